/*
 * Builds a settings row whose right side is an EditText, using CommonJmpView's attributes and bean
 * plus a hint read from index 4. After inflating and binding, findViews caches the EditText and
 * clears its focus. When the right text is updated, a posted task later moves the cursor to the
 * end of the text and clears focus again.
 */
package com.torretro.cx_ckd.module.user.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;

public class CommonEditTextView extends CommonJmpView {
    public CommonEditTextView(Context context) {
        this(context, null);
    }

    public CommonEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
        if (typedArray != null) {
            this.icon = typedArray.getDrawable(0);
            this.title = typedArray.getString(1);
            this.imageUrl = typedArray.getString(2);
            this.rightText = typedArray.getString(3);
            // Only this subclass reads index 4; initView copies it into the bean's rightTextHint.
            this.rightTextHint = typedArray.getString(4);
            this.arrowVisibility = typedArray.getInteger(5, 0);
            typedArray.recycle();
        }
        // The row super() inflated goes, so the screen shows one row, the one this class keeps.
        removeAllViews();
        // The parent constructor already ran this override before rightTextHint was assigned, so
        // only this call binds the hint.
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_commonedititext, this, true);
        viewBean = new CommonJmpViewBean();
        viewBean.icon = icon;
        viewBean.title = title;
        viewBean.imageUrl = imageUrl;
        viewBean.rightText = rightText;
        viewBean.rightTextHint = rightTextHint;
        viewBean.arrowVisibility = arrowVisibility;
        binding.setVariable(2, viewBean);
        findViews();
    }

    public EditText editText;
    protected String rightTextHint;

    /**
     * Runs on every initView, so editText always points at the field in the latest layout; if
     * et_content is absent, clearFocus throws NullPointerException.
     */
    public void findViews() {
        editText = (EditText) binding.getRoot().findViewById(R.id.et_content);
        editText.clearFocus();
    }

    @Override
    public void updateRightText(String rightText, int arrowVisibility) {
        // The parent stores the text in the bean and rebinds it; arrowVisibility is passed through
        // unchanged.
        super.updateRightText(rightText, arrowVisibility);
        if (editText != null) {
            // The task is posted rather than run inline, so it reads the field's text only when it
            // runs, after this call returns. With text "abc" the cursor moves to position 3; an
            // empty field is left alone.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    if (editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setSelection(editText.getText().toString().length());
                        editText.clearFocus();
                    }
                }
            });
        }
    }
}
