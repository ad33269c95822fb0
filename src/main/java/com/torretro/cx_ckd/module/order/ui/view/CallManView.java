/*
 * Lets the user book for themselves or for a picked contact, and choose who pays when booking for
 * someone else. The contact row shows the user's phone or the picked contact, and the pay row
 * opens a bottom dialog offering caller or rider. Each mode change is reported through
 * SubstitutePayListener. Contact picks arrive in onResult from ContactPicker, which is created
 * only when the context is a BaseAppCompatActivity. substituteCall and substitutePay are the state
 * callers read; rideContactBean is non-null only while a contact other than the user is picked.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.presenter.ContactPicker;
import com.torretro.cx_ckd.databinding.CallManBinding;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.widget.bottomview.IOSSelectDialog;

public class CallManView extends LinearLayout implements OnViewClickListener, Callback<ContactBean> {

    ContactPicker contactPicker; //联系人选择
    TextView contactTextView;
    TextView actionTextView; //右侧代人叫车、谁来约单
    TextView payTextView; //谁来付款 左侧 打车人 乘车人
    CallManBinding binding;
    IOSSelectDialog bottomSelectView;
    boolean substituteCall; //是否代叫
    boolean substitutePay = true;
    SubstitutePayListener substitutePayListener;
    /**
     * Request code handed to ContactPicker for the contact pick.
     */
    final int requestCode = 10031;
    ContactBean rideContactBean;
    ContactBean callManBean;

    public CallManView(Context context) {
        this(context, null);
    }

    public CallManView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallManView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_callman, this, true);
        this.binding.setClick(this);
        initViews();
    }

    private void initViews() {
        contactTextView = binding.contactItem.getTitleView();
        actionTextView = binding.contactItem.getRightTextView();
        payTextView = binding.callItem.getTitleView();

        contactTextView.setMaxLines(1);
        payTextView.setMaxLines(1);
        if (getContext() instanceof BaseAppCompatActivity) {
            contactPicker = new ContactPicker((BaseAppCompatActivity) getContext(), requestCode);
            contactPicker.setOnSelectListener(this);
        }
        // Posted so it runs after construction returns; a SubstitutePayListener set right after
        // construction is then in place when showSelfContact notifies it.
        payTextView.post(() -> showSelfContact());
    }

    /**
     * Resets to booking for oneself. Order matters: setSubstituteCall(false) reports true to the
     * listener, and setSubstitutePay(true) then reports nothing because substituteCall is already
     * false.
     */
    public void showSelfContact() {
        contactTextView.setText(UserManager.getInstance().getPhone());
        actionTextView.setText("代人叫车");
        actionTextView.setTextColor(ColorUtil.getColor(R.color.airport_word_bg));
        /** 取消代叫，即是乘客自己 */
        setSubstituteCall(false);
        setSubstitutePay(true);
    }

    private void setSubstituteCall(boolean isSubstitute) {
        substituteCall = isSubstitute;
        // When booking for someone else, the listener gets the current payer choice; otherwise it
        // gets true regardless of substitutePay. In both branches callItem ends up GONE and only
        // the split contact view and action text swap visibility.
        if (substituteCall) {
            if (substitutePayListener != null) {
                substitutePayListener.onSubstitutePayChanged(substitutePay);
            }
            binding.spitContactView.setVisibility(VISIBLE);
            binding.callItem.setVisibility(GONE);
            actionTextView.setVisibility(GONE);
        } else {
            if (substitutePayListener != null) {
                substitutePayListener.onSubstitutePayChanged(true);
            }
            binding.spitContactView.setVisibility(GONE);
            binding.callItem.setVisibility(GONE);
            actionTextView.setVisibility(VISIBLE);
        }
    }

    private void setSubstitutePay(boolean isSubstitute) {
        substitutePay = isSubstitute;
        if (substitutePayListener != null && substituteCall) { //代私人叫车 才会有置换
            substitutePayListener.onSubstitutePayChanged(isSubstitute);
        }
        // true selects the caller-pays hint and false the rider-pays hint; the text updates even
        // when the listener is not notified.
        String payInfo = getContext().getString(isSubstitute ? R.string.order_substitute_pay_caller_hint : R.string.order_substitute_pay_rider_hint);
        payTextView.setText(payInfo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crv_contact: {
                contactPicker.pickContact();
                break;
            }
            case R.id.crv_pay: {
                // The dialog is built once on first tap and reused. Position 0 sets caller pays
                // (true), and any other position sets rider pays (false).
                if (bottomSelectView == null) {
                    bottomSelectView = new IOSSelectDialog(getContext(), R.style.BottomViewTheme_Defalut);
                    bottomSelectView.setIOSSelectViewListener(new IOSSelectView.IOSSelectListener() {
                        @Override
                        public void onCancel() {
                            bottomSelectView.dismiss();
                        }

                        @Override
                        public void onItemSelected(int position) {
                            bottomSelectView.dismiss();
                            if (position == 0) { //代付方 打车人
                                setSubstitutePay(true);
                            } else { //代付方 乘车人
                                setSubstitutePay(false);
                            }
                        }
                    });
                }
                if (bottomSelectView != null) {
                    bottomSelectView.show2(true);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResult(ContactBean contactBean) {
        // A null result is ignored. Picking oneself clears rideContactBean and resets the view;
        // any other contact becomes the rider, and substitute calling is switched on after the
        // contact text is set.
        if (contactBean != null) {
            if (contactBean.isMe()) {
                rideContactBean = null;
                showSelfContact();
            } else {
                rideContactBean = contactBean;
                if (TextUtils.isEmpty(contactBean.getName())) {
                    contactTextView.setText(contactBean.getPhone());
                } else {
                    String name = contactBean.getName();
                    // Names over five characters are cut to five plus an ellipsis: a
                    // seven-character name shows its first five characters followed by three dots.
                    if (contactBean.getName().length() > 5) {
                        name = contactBean.getName().substring(0, 5) + "...";
                    }
                    String contactInfo = String.format(getContext().getString(R.string.order_substitute_contact_with_phone), name, contactBean.getPhone());
                    SpannableString msp = new SpannableString(contactInfo);
                    // Both spans cover everything after the first space of the formatted text,
                    // shrinking it to 0.8 size and turning it grey. If the text has no space,
                    // indexOf gives -1, so the spans start at 0 and cover the whole string.
                    msp.setSpan(new RelativeSizeSpan(0.8f), contactInfo.indexOf(" ") + 1,
                            contactInfo.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), contactInfo.indexOf(" ") + 1,
                            contactInfo.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contactTextView.setText(msp);

                }
                setSubstituteCall(true);
            }
        }
    }


    public boolean isSubstituteCall() {
        return substituteCall;
    }

    public boolean isSubstitutePay() {
        return substitutePay;
    }

    public ContactBean getRideContactBean() {
        return rideContactBean;
    }

    /**
     * Built lazily from UserManager on first call and cached, so later changes to the user's name
     * or phone are not picked up by this instance.
     */
    public ContactBean getCallManBean() {
        if(callManBean == null){
            callManBean = new ContactBean();
            callManBean.setPhone(UserManager.getInstance().getPhone());
            callManBean.setName(UserManager.getInstance().getName());
        }
        return callManBean;
    }

    public void setSubstitutePayChangeListen(SubstitutePayListener substitutePayChangeListen) {
        this.substitutePayListener = substitutePayChangeListen;
    }

    public interface SubstitutePayListener {
        void onSubstitutePayChanged(boolean isSubstitutePay);
    }
}
