/*
 * Shows a bottom sheet where the user picks extra flight services, types a name and ID card number
 * and submits them. The constructor stores the flight info and service type, then initViews locks
 * the embedded AdditionalServiceView and starts its service query. Every selection change from
 * that view is kept in selectedServices, totalled into the sum label and used to show or hide the
 * identity inputs. The submit button passes name, ID card and selection to the SubmitListener only
 * after a chain of checks: a reported selection, a non-empty ID card that IdCardUtil validates,
 * and a non-empty name.
 */
package com.torretro.cx_ckd.module.airport.ui.bottomview;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.widget.AdditionalServiceView;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;
import com.torretro.cx_ckd.widget.edittext.util.IdCardUtil;
import com.torretro.cx_ckd.widget.edittext.phone.IdcareEditText;
import com.torretro.cx_ckd.widget.edittext.phone.NameEditText;

import java.util.List;

public class FlightServiceBottomView extends BaseBottomView {
    private TextView protocolTextView;
    private TextView rechargeButton;
    private TextView sumTextView;
    private LinearLayout buyLayout, identityLayout;
    private TextView identityRemindView;
    private IdcareEditText idCardEditText;
    private NameEditText nameEditText;
    /**
     * Context from the constructor, used for string lookups and for opening the protocol page.
     */
    private Context context2;
    private AdditionalServiceView additionalServiceView;
    /**
     * Stays null until AdditionalServiceView first reports a change. After that it is that view's
     * own selection list, so later changes made there show through here.
     */
    private List<ServicesBean> selectedServices;
    private String orderId;
    private View view;
    private AirInfoBean airInfo;
    private AIR_SERVICE_TYPE serviceType;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Flight info and type must be stored before initViews, because initViews starts the service
     * query with them. Every view lookup goes through view, so it is read first.
     */
    public FlightServiceBottomView(Context context, int themeResId, AirInfoBean info, AIR_SERVICE_TYPE type) {
        super(context, themeResId, R.layout.flightservicebottomview);
        view = getView();
        this.context2 = context;
        this.airInfo = info;
        this.serviceType = type;
        setAnimation(R.style.BottomToTopAnim);
        initViews();
    }

    private void initViews() {
        protocolTextView = (TextView) view.findViewById(R.id.tv_protocol);
        rechargeButton = (TextView) view.findViewById(R.id.btn_recharge);
        buyLayout = (LinearLayout) view.findViewById(R.id.ly_buy);
        identityLayout = (LinearLayout) view.findViewById(R.id.ll_again_indentity);
        idCardEditText = (IdcareEditText) view.findViewById(R.id.ed_cet_indentity);
        nameEditText = (NameEditText) view.findViewById(R.id.ed_name_indentity);
        identityRemindView = (TextView) view.findViewById(R.id.tv_indentity_remind);
        // Starts without focus. The touch listener below gives the ID field focus on the first
        // touch.
        idCardEditText.clearFocus();
        //需要在onTouch之后获取焦点
        idCardEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!idCardEditText.isFocused()) {
                    idCardEditText.setFocusable(true);
                    idCardEditText.setFocusableInTouchMode(true);
                    idCardEditText.requestFocus();
                }
                // Returning false lets the edit text still handle the touch itself after focus is
                // requested.
                return false;
            }
        });

        sumTextView = (TextView) view.findViewById(R.id.tv_sum);
        // Before any selection the sum label shows the money format with an empty amount.
        sumTextView.setText(String.format(context2.getString(R.string.common_money), ""));
        additionalServiceView = (AdditionalServiceView) view.findViewById(R.id.asv_content);
        // Locking before loading makes the list show every service and hides its expand row,
        // header and reminder (see getVisibleServices).
        additionalServiceView.lock();
        additionalServiceView.loadServices(airInfo, serviceType);
        additionalServiceView.setOnAdditionServiceListener(new AdditionalServiceView.ServiceListener() {
            @Override
            public void getFlight() {
            }

            @Override
            public void onServicesChanged(List<ServicesBean> selectDataList) {
                FlightServiceBottomView.this.selectedServices = selectDataList;
                if (selectDataList != null && !selectDataList.isEmpty()) {
                    sumTextView.setVisibility(View.VISIBLE);
                    identityLayout.setVisibility(View.VISIBLE);
                    identityRemindView.setVisibility(View.VISIBLE);

                    // Charges are parsed as floats and added. For example, "20" and "15" give
                    // 35.0, shown as "35.0" because the float is turned into a string. A charge
                    // that fails to parse, including null, is skipped by the catch.
                    float sum = 0;
                    for (ServicesBean bean : selectDataList) {
                        try {
                            sum += Float.parseFloat(bean.getCharge());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    sumTextView.setText(String.format(context2.getString(R.string.common_money), sum + ""));
                    TextStyleUtil.setSizeSpan(sumTextView, sumTextView.getText().toString(), 1.5f);
                } else {
                    sumTextView.setVisibility(View.GONE);
                    identityLayout.setVisibility(View.GONE);
                    identityRemindView.setVisibility(View.GONE);
                }
            }
        });
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing. The checks run in order and stop at
                // the first failure, each failure showing a toast.
                if (submitListener != null) {
                    if (selectedServices == null) {
                        ToastUtil.show("");
                    } else {
                        final String idCardStr = idCardEditText.getIdCard();
                        String idName = nameEditText.getName();
                        if (TextUtils.isEmpty(idCardStr)) {
                            ToastUtil.show("");
                        } else {
                            IdCardUtil cardUtil = new IdCardUtil(idCardStr);
                            // Anything other than IdCardUtil.VALID rejects the entered number
                            // before the name is checked.
                            int valid = cardUtil.validate();
                            if (valid != IdCardUtil.VALID){
                                ToastUtil.show("");
                            } else if (TextUtils.isEmpty(idName)) {
                                ToastUtil.show("");
                            } else {
                                submitListener.onSubmit(idName, idCardStr, selectedServices);
                            }

                        }
                    }


                }
            }
        });
        protocolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the flight service protocol for the context given to the constructor.
                ProtocolNavigator.openFlightServiceProtocol(context2);
            }
        });
    }

    /**
     * Reloads the services through onRetry and hides the identity inputs. The sum label is not
     * changed here.
     */
    public void reset() {
        additionalServiceView.onRetry();
        identityLayout.setVisibility(View.GONE);
        identityRemindView.setVisibility(View.GONE);
    }

    public void setOnFlightServiceBottomViewListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * Set through setOnFlightServiceBottomViewListener. It is read on each submit click.
     */
    SubmitListener submitListener;

    /**
     * Receives the entered name, the validated ID card number and the selection list held at click
     * time.
     */
    public interface SubmitListener {
        void onSubmit(String name, String idCard, List<ServicesBean> selectDataList);
    }
}
