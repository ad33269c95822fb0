/*
 * Builds a plain Dialog with title, content, an optional time line and up to two buttons, using
 * the same data-binding layout as the fragment dialog. Setters on Builder only store values;
 * create inflates the layout, fills or hides each view, and returns a new CommonDialog each call.
 * Button clicks come back to the Builder's onClick, which passes the last created dialog and a
 * Dialog button constant to the matching listener.
 */
package com.torretro.cx_ckd.widget.dailog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.CommonStringDialogBinding;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnButtonClickListener {
        // 对话框中的按钮点击事件
        void onButtonClick(Dialog dialog, int which);
    }

    public static class Builder implements OnViewClickListener{
        private CommonStringDialogBinding binding;
        private Context context;
        private String title;
        private String content;
        private String contentTime;
        private String positiveText;
        private String negativeText;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        /**
         * Assigned by create and read by onClick, so a listener receives the most recently created
         * dialog.
         */
        CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentTime(String contentTime) {
            this.contentTime = contentTime;
            return this;
        }


        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and rebinds, replacing the binding and dialog fields.
         */
        public CommonDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CommonDialog(context, R.style.popup_dialog1);
            View layout = inflater.inflate(R.layout.comom_string_dialog, null);
            dialog.setContentView(layout);
            binding= DataBindingUtil.bind(layout);
            binding.setClick(this);
            // Only a null title hides the title view; an empty string keeps it visible with no
            // text, unlike content and time, which use isEmpty.
            if (title != null) {
                binding.dialogTitle.setText(title);
            } else {
                binding.dialogTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content)) {
                binding.dialogContent.setText(content);
                TextStyleUtil.applyStyle(binding.dialogContent);
            } else {
                binding.dialogContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contentTime)) {
                binding.dialogContentTime.setText(contentTime);
                binding.dialogContentTime.setVisibility(View.VISIBLE);
            } else {
                binding.dialogContentTime.setVisibility(View.GONE);
            }

            // A button is shown only when it has both text and a listener. Example:
            // setPositiveButton("OK", null) leaves no right button.
            if (!TextUtils.isEmpty(positiveText)&&positiveListener!=null) {
                binding.textRight.setText(positiveText);
            } else {
                binding.textRight.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)&&negativeListener!=null) {
                binding.textLeft.setText(negativeText);
            } else {
                // Without a left button the right one gets the filled background and white text,
                // matching the single-button look in CommomDialogFragment.
                binding.textLeft.setVisibility(View.GONE);
                binding.textRight.setBackgroundResource(R.drawable.bg_button_sure);
                binding.textRight.setTextColor(ColorUtil.getColor(context,R.color.white));
            }

            dialog.setContentView(layout);
            // 点击对话框外部不关闭对话框
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        @Override
        public void onClick(View view) {
            // The dialog is not dismissed here; each listener gets the dialog plus BUTTON_POSITIVE
            // or BUTTON_NEGATIVE and decides itself.
            switch (view.getId()) {
                case R.id.positiveButton:
                     if (positiveListener!=null) {
                        positiveListener.onButtonClick(dialog,Dialog.BUTTON_POSITIVE); //也可以返回一个常量
                    }
                    break;
                case R.id.negativeButton:
                    if (negativeListener!=null) {
                        negativeListener.onButtonClick(dialog,Dialog.BUTTON_NEGATIVE);
                    }
                    break;
            }
        }
    }

}
