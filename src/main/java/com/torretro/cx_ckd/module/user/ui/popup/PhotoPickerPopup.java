/*
 * A popup offering take photo, album and cancel buttons. The caller's listener is attached to the
 * photo and album buttons, while cancel and a tap above the button panel close the popup. It spans
 * the full width, wraps its height, takes focus and has a translucent dark background.
 */
package com.torretro.cx_ckd.module.user.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torretro.cx_ckd.R;

public class PhotoPickerPopup extends PopupWindow {

    private View contentView;
    private Button   takePhotoButton;
    private Button   albumButton;
    private Button   cancelButton;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param itemsOnClick  点击事件
     */
    public PhotoPickerPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.new_menu_information, null);
        takePhotoButton = (Button) this.contentView.findViewById(R.id.bt_paizhao);
        albumButton = (Button) this.contentView.findViewById(R.id.bt_xiangce);
        cancelButton = (Button) this.contentView.findViewById(R.id.bt_rxiao);
        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置按钮监听
        takePhotoButton.setOnClickListener(itemsOnClick);
        albumButton.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // An ARGB color of black with partial alpha, so the screen behind stays visible.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击弹出框上方的空白区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and the touch y are both measured within contentView, so y below
                // the top value means the tap landed above the panel; for example, with the panel
                // top at 600 a tap at y 300 closes the popup.
                int height = contentView.findViewById(R.id.pop_rlayout).getTop();
                int y = (int) event.getY();
                // Only a finger lift closes it, and returning true consumes every touch on the
                // content view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
