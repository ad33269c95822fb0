/*
 * Shows a full-screen dimmed popup that reports whether a service cancellation succeeded, with an
 * icon and a message picked by the flag, and a button that closes it and then runs a registered
 * callback. The class extends PopupWindow, but its constructor builds, shows and keeps a separate
 * inner PopupWindow, and that inner window is the one shown and dismissed. The popup appears as
 * soon as it is constructed, so the listener can only be set afterwards, and the button does
 * nothing until it is set.
 */
package com.torretro.cx_ckd.widget.Popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torretro.cx_ckd.R;

public class CancelServicePopwindow extends PopupWindow{

    private View contentView;
    private LayoutInflater inflater;
    /**
     * Inner window that holds the inflated layout; the button handler dismisses this one, not the
     * outer instance.
     */
    private android.widget.PopupWindow popupWindow;

    private ImageView iconView;
    private TextView messageView;
    private Button cancelButton;

    OnCancelClickListener listener;

    public CancelServicePopwindow(Context context, View hanger, boolean issucced){

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.cancelservice_popwindow,null);
        // MATCH_PARENT in both directions makes the window cover the screen, so the translucent
        // background below acts as a backdrop.
        popupWindow = new android.widget.PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);

        // ARGB colour: 0xb0 alpha (176 of 255) over black gives a partly see-through dark overlay.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        // Shown before the views are filled in; this works because contentView is already inflated
        // and later changes show up in the visible window.
        popupWindow.showAtLocation(hanger, Gravity.CENTER_VERTICAL, 0, 0);

        iconView = (ImageView) contentView.findViewById(R.id.ex_p_l1_1_img);
        messageView = (TextView) contentView.findViewById(R.id.ex_p_l1_2_text);

        if (issucced){
            iconView.setImageResource(R.drawable.cancel_service_succed);
            messageView.setText("取消成功");
        }else{
            iconView.setImageResource(R.drawable.cancel_service_fail);
            messageView.setText("取消失敗");
        }

        bindCancelButton();
    }

    private void bindCancelButton(){
        cancelButton = (Button)contentView.findViewById(R.id.ex_p_l1_3_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal and callback both depend on a listener, so with none set the popup
                // stays open.
                if (listener != null){
                    popupWindow.dismiss();
                    listener.onCancel();
                }
            }
        });

    }

    public interface OnCancelClickListener{
        public void onCancel();
    }

    public void setOnCancelServiceButtonOnclickListen(OnCancelClickListener listener){
        this.listener = listener;
    }

}
