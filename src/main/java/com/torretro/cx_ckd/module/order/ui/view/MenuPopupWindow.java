/*
 * A full-width popup menu with two configurable action buttons and a cancel button, shown over a
 * translucent backdrop. The caller's single listener receives clicks on both action buttons and
 * must tell them apart by view id. Cancel, and a lifted touch above the pop_rlayout panel, dismiss
 * the window.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torretro.cx_ckd.R;

public class MenuPopupWindow extends PopupWindow {

    private View contentView;

    private Button lookForButton;
    private Button deleteButton;
    private Button cancelButton;

    public MenuPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // Empty labels keep both buttons visible with the texts from the layout.
        this(context, "", "", itemsOnClick);
    }

    public MenuPopupWindow(Activity context, String parma1, String parma2, View.OnClickListener itemsOnClick) {
        super(context);
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_pop_window_menu, null);
        lookForButton = (Button) contentView.findViewById(R.id.bt_lookfor_image);
        deleteButton = (Button) contentView.findViewById(R.id.bt_delete_immage);
        // A null label hides its button, while an empty label only leaves the layout text in
        // place, and any other value replaces that text. For example, passing null and "Delete"
        // shows only the second button, labelled Delete.
        if (parma1 == null) {
            lookForButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(parma1)) {
            lookForButton.setText(parma1);
        }
        if (parma2 == null) {
            deleteButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(parma2)) {
            deleteButton.setText(parma2);
        }
        cancelButton = (Button) contentView
                .findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lookForButton.setOnClickListener(itemsOnClick);
        deleteButton.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge, compared below against event.getY(), marks where the
                // backdrop area ends.
                int height = contentView.findViewById(R.id.pop_rlayout)
                        .getTop();
                int y = (int) event.getY();
                // Only a finished touch counts. Lifting the finger at y = 120 with the panel top
                // at 400 dismisses the window, while touches at or below the edge do nothing here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches contentView itself, including
                // touches below the edge.
                return true;
            }
        });
    }

}
