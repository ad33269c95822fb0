/*
 * Confirmation dialog made by a nested Builder: setters store the title, content and two button
 * texts with their listeners, and create inflates the layout, shows or hides each part and returns
 * a fixed-size dialog. The Builder also receives the layout's clicks and forwards them to the
 * matching listener together with the dialog from the last create call, so create must run before
 * any click can arrive.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.MakeSureDialogBinding;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

public class MakeSureDialog extends Dialog {


    public MakeSureDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Called with the dialog and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public interface ButtonClickListener {
        void onButtonClick(Dialog dialog, int which);
    }


    public static class Builder implements OnViewClickListener {

        private Context context;
        private MakeSureDialogBinding binding;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private ButtonClickListener positiveListener;
        private ButtonClickListener negativeListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String positiveButtonText, ButtonClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, ButtonClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Set by create and passed to button listeners; each create call replaces both it and the
         * binding.
         */
        MakeSureDialog dialog;

        public MakeSureDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.make_sure_dialog, null);
            binding = (MakeSureDialogBinding) android.databinding.DataBindingUtil.bind(view);
            binding.setClick(this);

            // A missing title is made invisible and keeps its space, while missing content below
            // is removed from the layout.
            if (title != null) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(title);
            } else {
                // no title
                binding.titleText.setVisibility(View.INVISIBLE);
            }

            // Content counts as missing when null or empty, whereas the title is shown even when
            // empty, since only null hides it.
            if (!TextUtils.isEmpty(content)) {
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setText(content);
                TextStyleUtil.applyStyle(binding.contentText);
            } else {
                // no content
                binding.contentText.setVisibility(View.GONE);
            }

            // The positive text goes into cancelText and the negative text into confirmText. A
            // button is shown only when it has both text and a listener; if one is dropped, the
            // other takes the single-button background and white text.
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                binding.cancelText.setText(positiveText);
            } else {
                binding.cancelText.setVisibility(View.GONE);
                binding.confirmText.setBackgroundResource(R.drawable.dialog_one_btn_bg);
                binding.confirmText.setTextColor(context.getResources().getColor(R.color.white));
            }

            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                binding.confirmText.setText(negativeText);
            } else {
                // Example: with only setPositiveButton called, confirmText is gone and cancelText
                // keeps the positive text in the single-button style.
                binding.confirmText.setVisibility(View.GONE);
                binding.cancelText.setBackgroundResource(R.drawable.dialog_one_btn_bg);
                binding.cancelText.setTextColor(context.getResources().getColor(R.color.white));
            }


            dialog = new MakeSureDialog(context, R.style.popup_dialog1);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The size is fixed at 260 by 200 dp, converted to pixels for the device's density.
            lp.height = (int) DensityUtils.dpToPx(context.getResources(), 200);
            lp.width = (int) DensityUtils.dpToPx(context.getResources(), 260);
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.positiveButton:
                    // Each listener is optional here; a click on a button with no listener does
                    // nothing and the dialog stays open.
                    if (positiveListener != null) {
                        positiveListener.onButtonClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    break;

                case R.id.negativeButton:
                    if (negativeListener != null) {
                        negativeListener.onButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    break;
            }
        }
    }
}
