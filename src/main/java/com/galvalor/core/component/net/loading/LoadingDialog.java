/*
 * Shows a transparent, cancelable loading dialog and returns a Dismisser that closes exactly that
 * dialog. show returns null for a null context or a finishing Activity, so callers must check for
 * null. CustomLoadingDialog inflates its layout in onCreate and shows the tips text only when it
 * is non-empty. On cancel it stops any animation and notifies the CancelListener.
 */
package com.galvalor.core.component.net.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvalor.core.R;

/**
 *
 * Custom Dialog
 *
 */
public class LoadingDialog {

    public interface Dismisser {
        void dismiss();
    }

    public interface CancelListener {
        void onLoadingCancel();
    }

    public static Dismisser show(Context context, final CancelListener dialogCancelListener, String tips) {
        if (context == null) {
            return null;
        } else if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
            return null;
        } else {
            final CustomLoadingDialog customLoadingDialog = new CustomLoadingDialog(context, tips);
            customLoadingDialog.setDialogCancelListener(dialogCancelListener);
            // Back press cancels the dialog and fires the cancel listener; touches outside it are
            // ignored.
            customLoadingDialog.setCanceledOnTouchOutside(false);
            customLoadingDialog.setCancelable(true);
            customLoadingDialog.show();

            // Callers close the dialog through this closure without holding the AlertDialog
            // itself.
            return new Dismisser() {
                @Override
                public void dismiss() {
                    customLoadingDialog.dismiss();
                }
            };
        }
    }

    public static class CustomLoadingDialog extends AlertDialog {

        private Context context;
        private String tips;

        private AnimationDrawable animationDrawable;
        private CancelListener cancelListener;


        public CustomLoadingDialog(Context context, String tips) {
            super(context, R.style.TransparentDialogStyle);
            this.context = context;
            this.tips = tips;
        }


        @Override
        protected void onCreate(Bundle arg0) {
            super.onCreate(arg0);
            // Inflated here rather than in the constructor because onCreate runs only once the
            // dialog is first shown.
            View view =  LayoutInflater.from(context).inflate(R.layout.dialog_loading_custom_layout, null);
            if (!TextUtils.isEmpty(tips)) {
                TextView tvTips = (TextView) view.findViewById(R.id.dialog_loading_custom_tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(tips);
            }
            Window dialogWindow = getWindow();
            dialogWindow.setContentView(view);
            // Fires on cancel, here the back key; a plain dismiss() through the Dismisser does not
            // call it.
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(animationDrawable != null){
                        animationDrawable.stop();
                    }
                    if(cancelListener != null)
                        cancelListener.onLoadingCancel();
                }
            });

        }


        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // Restarts the animation on every focus change, but only when one has been assigned.
            if(animationDrawable != null){
                animationDrawable.start();
            }
        }

        public CancelListener getDialogCancelListener() {
            return cancelListener;
        }

        public void setDialogCancelListener(CancelListener dialogCancelListener) {
            this.cancelListener = dialogCancelListener;
        }

    }
}
