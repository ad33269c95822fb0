/*
 * Builds a confirm-style dialog with optional message text and up to two buttons, shown in a
 * fixed-size window. Callers set the content and the button texts with their listeners on
 * ActionDialogBuilder, then call create(). create() inflates the layout, binds it with the builder
 * as click handler, and hides any part left unset. Clicks come back to the builder's onClick,
 * which hands the created dialog and a Dialog.BUTTON_* code to the matching listener.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.AucherizedDialogBinding;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

/**
 * Adds nothing to Dialog beyond the themed constructor; all layout and button wiring lives in the
 * nested builder.
 */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 按钮点击监听事件
     */
    public interface ActionDialogListener {
        /**
         * which is Dialog.BUTTON_POSITIVE or Dialog.BUTTON_NEGATIVE as passed by the builder's
         * onClick, and dialog is the instance made by create().
         */
        public abstract void onButtonClick(Dialog dialog, int which);
    }

    public static class ActionDialogBuilder implements OnViewClickListener {
        private String content;
        private String positiveText;
        private String negativeText;
        private ActionDialogListener positiveListener;
        private ActionDialogListener negativeListener;
        /**
         * Assigned in create(); each call replaces it, so listeners receive the most recently
         * created dialog.
         */
        ActionDialog dialog;
        private Context context;
        private AucherizedDialogBinding binding;

        public ActionDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 确认按钮的监听
         */
        public ActionDialogBuilder setPositiveButton(String positiveButtonText, ActionDialogListener listener) {
            // A button is shown only when its text is non-empty and its listener is non-null; a
            // null listener hides the button at create() even if text is given.
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 取消按钮的监听
         */
        public ActionDialogBuilder setNegativeButton(String negativeButtonText, ActionDialogListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置对话框内容
         */
        public ActionDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Reads the builder fields at call time, so all setters must run first; each call inflates
         * a new layout and a new dialog.
         */
        public ActionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new ActionDialog(context, R.style.popup_dialog1);
            View layout = inflater.inflate(R.layout.aucherized_dialog, null);
            dialog.setContentView(layout);
            binding = DataBindingUtil.bind(layout);
            // Routes the layout's click bindings to onClick below.
            binding.setClick(this);
            if (!TextUtils.isEmpty(content)) {
                binding.contentText.setText(content);
            } else {
                binding.contentText.setVisibility(View.GONE);
            }
            // When the positive side is missing, the right button is hidden and the left button
            // takes the filled style, white text and a 30 dp bottom margin so it stands alone.
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                binding.rightButton.setText(positiveText);
            } else {
                // if no confirm button just set the visibility to GONE
                binding.rightButton.setVisibility(View.GONE);
                binding.leftButton.setBackgroundResource(R.drawable.bg_button_sure);
                binding.leftButton.setTextColor(ColorUtil.getColor(context, R.color.white));
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.leftButton.getLayoutParams();
                param.bottomMargin = (int) DensityUtils.dpToPx(context.getResources(), 30f);
                binding.leftButton.setLayoutParams(param);
            }

            // Same rule for the negative side, mirrored onto the right button; if both sides are
            // missing, both buttons are hidden and only the content remains.
            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                binding.leftButton.setText(negativeText);
            } else {
                // if no cancel button just set the visibility to GONE
                binding.leftButton.setVisibility(View.GONE);
                binding.rightButton.setBackgroundResource(R.drawable.bg_button_sure);
                binding.rightButton.setTextColor(ColorUtil.getColor(context, R.color.white));
            }
            dialog.setContentView(layout);
            // Touching outside the window does not close it; the buttons' listeners decide when to
            // dismiss.
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Fixed window size converted from dp: 300 dp wide and 355 dp high. On a density of
            // 2.0 that is 600 by 710 pixels.
            lp.height = (int) DensityUtils.dpToPx(context.getResources(), 355f);
            lp.width = (int) DensityUtils.dpToPx(context.getResources(), 300f);

            dialogWindow.setAttributes(lp);

            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Listeners are chosen by view id; a side with no listener ignores the click.
            switch (view.getId()) {

                case R.id.positiveButton:
                    if (positiveListener != null) positiveListener.onButtonClick(dialog, Dialog.BUTTON_POSITIVE);
                    break;
                case R.id.negativeButton:
                    if (negativeListener != null) negativeListener.onButtonClick(dialog, Dialog.BUTTON_NEGATIVE);
                    break;
            }
        }
    }
}
