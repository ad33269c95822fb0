/*
 * Shows a two-button dialog styled as an activity. Builder fills a CommomDialogBean and stores the
 * button listeners in static fields. create() launches the activity with the bean as a parcelable
 * extra, and onCreate reads it back and binds the icon, text and button labels. Either button runs
 * its listener, if one is set, and then finishes the activity.
 */
package com.torretro.cx_ckd.widget.PopUpActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.CommonDialogActivityBinding;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.dailog.dialogbean.CommomDialogBean;

public class  CommonDialogActivity extends BaseToolbarActivity {
    /**
     * These are static, so all instances share one listener per button; each Builder call replaces
     * the previous listener, and it stays set after the activity closes.
     */
    static PositiveListener positiveListener;
    static NegativeListener negativeListener;

    /**
     * Reassigned in every onCreate; bindDialog reads it, so bindDialog must run after
     * setContentView.
     */
    private static CommonDialogActivityBinding binding;

    public static void start(Context context, CommomDialogBean commomDialogBean) {
        Intent intent = new Intent();
        intent.setClass(context, CommonDialogActivity.class);
        intent.putExtra("commomDialogBean", commomDialogBean);
        // NEW_TASK lets callers launch this from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.common_dialog_acitivity);
        // bindDialog dereferences the bean, so the activity must be launched with this extra, as
        // start() does.
        CommomDialogBean commomDialogBean = getIntent().getParcelableExtra("commomDialogBean");
        bindDialog(commomDialogBean);
    }

    private void bindDialog(final CommomDialogBean commomDialogBean) {
        binding.icon.setBackgroundResource(commomDialogBean.getImgtitle());
        // Null or empty content keeps the layout's own text, and the style is applied only when
        // text is set.
        if (!TextUtils.isEmpty(commomDialogBean.getContent())) {
            binding.text.setText(commomDialogBean.getContent());
            TextStyleUtil.applyStyle(binding.text);
        }
        binding.toRechargeText.setText(commomDialogBean.getPositiveButtonText());
        binding.waitText.setText(commomDialogBean.getNegativeButtonText());
        binding.toRechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one is set.
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }
                CommonDialogActivity.this.finish();
            }
        });
        binding.waitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
                CommonDialogActivity.this.finish();
            }
        });
    }

    public interface PositiveListener {
        void onPositiveClick();
    }

    public interface NegativeListener {
        void onNegativeClick();
    }

    public static class Builder {
        private Context Builder;
        private CommomDialogBean dialogBean;

        public Builder(Context Context) {
            this.Builder = Context;
            dialogBean = new CommomDialogBean();
        }

        public Builder setImgTitle(int resId) {
            dialogBean.setImgtitle(resId);
            return this;
        }

        public Builder setContent(String Content) {
            dialogBean.setContent(Content);
            return this;
        }

        /**
         * The listener goes straight into the static field, not into the bean, because only the
         * bean travels in the intent.
         */
        public Builder setPositiveButton(String PositiveButtonText, PositiveListener positiveListener) {
            dialogBean.setPositiveButtonText(PositiveButtonText);
            CommonDialogActivity.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, NegativeListener neListener) {
            dialogBean.setNegativeButtonText(negativeButtonText);
            CommonDialogActivity.negativeListener = neListener;
            return this;
        }

        public CommonDialogActivity create() {
            // The dialog appears through this activity launch, so the bean must be fully built
            // before this call.
            start(Builder, dialogBean);
            return new CommonDialogActivity();
        }
    }
}
