/*
 * Shows a configurable confirm dialog as a DialogFragment. A Builder collects title, content,
 * optional reason tags, button texts and listeners into a bean plus transient fields, and create
 * passes the Builder through the fragment arguments. onCreateView sets up a transparent, untitled
 * window that neither Back nor outside touches can close, then reads the Builder back;
 * onViewCreated shows or hides each view from it. Tag taps flow through SelectForwarder into
 * updateSelectedTexts, and button clicks arrive in onClick, which hands the fragment and, for the
 * cause listener, the selected texts to the caller; nothing here dismisses the dialog on a click.
 */
package com.torretro.cx_ckd.widget.dailog;

import android.app.DialogFragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.CommonStringDialogBinding;
import com.torretro.cx_ckd.widget.dailog.dialogbean.CommomDialogBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * 自定通用义的fragment
 *
 */
public class CommomDialogFragment extends DialogFragment implements OnViewClickListener{
    /**
     * Set in onCreateView from the arguments and read by onViewCreated, updateSelectedTexts and
     * onClick; null when the dialog was restored without its Context.
     */
    Builder builder;
    /**
     * Texts of the currently selected tags, rebuilt on each tag selection change and passed as
     * this same list to the cause listener on confirm.
     */
    ArrayList<String> selectedTexts=new ArrayList<>();
    private CommonStringDialogBinding binding;
    /**
     * Only entry point used by Builder.create; the fragment reads nothing from the Builder until
     * onCreateView.
     */
    public static CommomDialogFragment newInstance(Builder builder) {
        CommomDialogFragment fragment = new CommomDialogFragment();
        Bundle args = new Bundle();
        // The whole Builder is stored under "commomDialogBean"; its Context, texts and listeners
        // are transient and are left out when the arguments are serialized.
        // onCreateView reads it back with the same key, so the two keys must match.
        args.putSerializable("commomDialogBean", builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup runs here, before DialogFragment puts this view into its dialog, because
        // requestWindowFeature is accepted only before the dialog has content.
        View view = inflater.inflate(R.layout.comom_string_dialog, container, false);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置对话框总显示无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不可点击取消
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the two calls above, swallowing Back leaves closing the dialog to code or
        // to a button listener.
        getDialog().setOnKeyListener(BackKeyListener.getInstance());
        binding = DataBindingUtil.bind(view);
        // Click events from the bound layout come back to onClick below, which switches on the
        // view id.
        binding.setClick(this);
        builder = (Builder) getArguments().getSerializable("commomDialogBean");
        // A Builder read back from saved state has no Context, texts or listeners, so that
        // dialog is closed.
        if (builder != null && builder.context == null) {
            builder = null;
            dismissAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (builder != null) {
            // Title and content views are hidden when their text is null or empty, so the dialog
            // shrinks to what was set.
            if (!TextUtils.isEmpty(builder.commomDialogBean.getTexttitle())) {
                binding.dialogTitle.setText(builder.commomDialogBean.getTexttitle());
            } else {
                binding.dialogTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(builder.commomDialogBean.getContent())) {
                binding.dialogContent.setText(builder.commomDialogBean.getContent());
            } else {
                binding.dialogContent.setVisibility(View.GONE);
            }
            // A non-empty reason array replaces the plain content: the content view is hidden even
            // if content text was set, and each string becomes one tag inflated from R.layout.tv.
            if (builder.commomDialogBean.getContentArray() != null && builder.commomDialogBean.getContentArray().length >0) {
                binding.dialogContent.setVisibility(View.GONE);
                binding.tagFlowCause.setVisibility(View.VISIBLE);
                final TagFlowLayout  mFlowLayout=binding.tagFlowCause;
                final LayoutInflater mInflater = LayoutInflater.from(builder.context);
                mFlowLayout.setAdapter(new TagAdapter<String>(builder.commomDialogBean.getContentArray())
                {
                    @Override
                    public View getView(FlowLayout parent, int position, String s)
                    {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // Each selection change sends the full set of selected positions to
                // updateSelectedTexts through SelectForwarder.
                mFlowLayout.setOnSelectListener(SelectForwarder.create(this));
            }else {
                binding.tagFlowCause.setVisibility(View.GONE);
            }

            // The left button appears only with both a text and a negative listener; otherwise it
            // is hidden and the right button takes the filled background with white text, so a
            // lone button still looks primary.
            if (!TextUtils.isEmpty(builder.commomDialogBean.getNegativeButtonText()) && builder.negativeButtonClickListener!=null) {
                binding.textLeft.setText(builder.commomDialogBean.getNegativeButtonText());
            } else {
                binding.textLeft.setVisibility(View.GONE);
                binding.textRight.setBackground(builder.context.getDrawable(R.drawable.bg_button_sure));
                binding.textRight.setTextColor(builder.context.getColor(R.color.white));
            }
            // The right button needs its text plus at least one of the two positive listeners;
            // with neither it is hidden.
            if (!TextUtils.isEmpty(builder.commomDialogBean.getPositiveButtonText()) && (builder.positiveButtonClickListener!=null || builder.positiveClickCauseListener!=null)) {
                binding.textRight.setText(builder.commomDialogBean.getPositiveButtonText());
            } else {
                binding.textRight.setVisibility(View.GONE);
            }
        }
    }

    // 根据选中的标签位置记录对应的原因文本
    void updateSelectedTexts(Set selectPosSet) {
        // Clearing first makes the list mirror the current set exactly, so deselected tags drop
        // out. Example: contentArray {"A","B","C"} with positions {0,2} gives ["A ", "C "], each
        // text followed by a space, in the set's iteration order.
        selectedTexts.clear();
        for (Integer i :(Set<Integer>) selectPosSet) {
            selectedTexts.add(builder.commomDialogBean.getContentArray()[i]+" ");
        }
    }

    @Override
    public void onClick(View view) {
        // The positive button fires the plain listener first and then the cause listener with the
        // selected texts; both run if both were set. The fragment is passed in so the caller can
        // dismiss it.
        switch (view.getId()) {
            case R.id.positiveButton:
                if (builder.positiveButtonClickListener != null) {
                    builder.positiveButtonClickListener.onPositiveClick(this);
                }
                if (builder.positiveClickCauseListener!=null){
                    builder.positiveClickCauseListener.onConfirm(this,selectedTexts);
                }
                break;
            case R.id.negativeButton:
                if (builder.negativeButtonClickListener != null) {
                    builder.negativeButtonClickListener.onNegativeClick(this);
                }
                break;
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the fragment and the list of selected reason texts, each ending in a space; the
     * list is the fragment's own instance, not a copy.
     */
    public interface PositiveCauseListener {

        void onConfirm(DialogFragment dialog, ArrayList causes);
    }
    /**
     * 点击积极按钮后执行的方法
     */
    public interface PositiveClickListener {

        void onPositiveClick(DialogFragment dialog);
    }

    /**
     * 点击消极按钮后要执行的方法
     */
    public interface NegativeClickListener {

        void onNegativeClick(DialogFragment dialog);

    }

    /**
     * 链式建设者模式简化Builder
     */
    public static class Builder implements Serializable {

        /**
         * Listeners, Context and the bean are transient, so a Builder that goes through real
         * serialization comes back with all of them null; onCreateView uses the null Context to
         * detect that.
         */
        private transient PositiveClickListener positiveButtonClickListener;/*** 右侧积极按钮方法监听*/

        private transient NegativeClickListener negativeButtonClickListener;/*** 左侧消极按钮方法监听*/
        private transient PositiveCauseListener positiveClickCauseListener;/*** 选择原因积极监听*/
        private transient Context context;/*** 上下文对象*/
        private transient CommomDialogBean commomDialogBean;
        public Builder(Context context) {
            this.context = context;
            commomDialogBean=new CommomDialogBean();
        }

        /**
         * 设置弹窗标题
         *
         * @param title 弹窗标题文本
         */
        public Builder setTitle(String title) {
            commomDialogBean.setTexttitle(title);
            return this;
        }
        /**
         * 设置弹窗内容
         *
         * @param content 弹窗内容
         */
        public Builder setContent(String content) {
            commomDialogBean.setContent(content);
            return this;
        }
        /**
         * 设置弹窗选择原因
         */
        public Builder setContentArray(String[] contentArray) {
            commomDialogBean.setContentArray(contentArray);
            return this;
        }

        /**
         * 设置弹窗积极按钮内容（右侧）
         *
         * @param positiveButtonText     积极按钮内容文本
         * @param positiveButtonListener 点击积极按钮后执行的方法
         */
        public Builder setPositiveButton(String positiveButtonText, PositiveClickListener positiveButtonListener) {
            // setPositiveButton and setPositiveCauseButton write the same button text, so the
            // later call decides the label, while each keeps its own listener and both fire on
            // click.
            commomDialogBean.setPositiveButtonText(positiveButtonText);
            this.positiveButtonClickListener = positiveButtonListener;
            return this;
        }

        /**
         * 设置弹窗积极按钮内容（右侧）
         *
         * @param positiveButtonText     积极按钮内容文本
         * @param positiveButtonListener 点击积极按钮后执行的方法
         */
        public Builder setPositiveCauseButton(String positiveButtonText, PositiveCauseListener positiveButtonListener) {
            commomDialogBean.setPositiveButtonText(positiveButtonText);
            this.positiveClickCauseListener = positiveButtonListener;
            return this;
        }

        /**
         * 设置弹窗消极按钮内容（左侧）
         *
         * @param negativeButtonText     消极按钮内容文本
         * @param negativeButtonListener 点击消极按钮后执行的方法
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         NegativeClickListener negativeButtonListener) {
            commomDialogBean.setNegativeButtonText(negativeButtonText);
            this.negativeButtonClickListener = negativeButtonListener;
            return this;
        }

        /**
         * 创建CommomDialogFragment并返回
         */
        public CommomDialogFragment create() {
            return CommomDialogFragment.newInstance(this);
        }
    }

}
