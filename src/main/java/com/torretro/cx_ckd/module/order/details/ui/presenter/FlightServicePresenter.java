/*
 * Books and cancels airport services for an order. showFlightServiceDialog turns the order into
 * flight and terminal data, opens a bottom sheet and checks its input. It then creates the service
 * order through FlightApi and routes the result: reset the sheet, open the shortfall screen, or
 * report a booking. showCancelServiceDialog asks for confirmation, and the chain of
 * CancelServiceClickListener, ServiceCancelCallback and the popup listeners ends in the same
 * booked callback. setCallBack must be called before these flows succeed, because they call
 * callBack directly.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;
import com.torretro.cx_ckd.model.vo.result.NewServiceOrderResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.bottomview.FlightServiceBottomView;
import com.torretro.cx_ckd.widget.PopUpActivity.RemaindeFiciencyPopActivity;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;
import com.torretro.cx_ckd.widget.edittext.util.IdCardUtil;

import java.util.ArrayList;
import java.util.List;

public class FlightServicePresenter {

    /**
     * Package-visible so that ServiceCancelCallback can use it as the popup's context.
     */
    Context context;
    /**
     * Read directly by CancelConfirmListener and CancelDismissListener through
     * ServiceCancelCallback.presenter.
     */
    ServiceBookedCallback callBack;

    public FlightServicePresenter(Context context) {
        this.context = context;
    }

    public void setCallBack(ServiceBookedCallback callBack) {
        this.callBack = callBack;
    }

    public void showFlightServiceDialog(final OrderDetailRequestBean bean, AIR_SERVICE_TYPE serviceType) {
        AirInfoBean airInfoBean = buildAirInfo(bean, serviceType);
        // The factory result is cast, so it must build a FlightServiceBottomView for the
        // FlightService type.
        final FlightServiceBottomView serviceBottomView = (FlightServiceBottomView) BottomViewFactory.
                createWithAirInfo(context, BottomViewFactory.Type.FlightService, airInfoBean, serviceType);
        serviceBottomView.show2(true);
        serviceBottomView.setOnFlightServiceBottomViewListener(new FlightServiceBottomView.SubmitListener() {
            @Override
            public void onSubmit(String name, String indentity, List<ServicesBean> selectDataList) {
                // Checks run in a fixed order: selection, then ID number, then name. Each failure
                // shows a toast and leaves the sheet open for correction.
                if (selectDataList == null || selectDataList.isEmpty()) {
                    ToastUtil.show("");
                    return;
                }

                if (TextUtils.isEmpty(indentity)) {
                    ToastUtil.show("");
                    return;
                } else {
                    // Empty identity was rejected above, so the validator only sees non-empty
                    // input. Anything other than VALID stops the submit.
                    IdCardUtil idCardUtil = new IdCardUtil(indentity);
                    int result = idCardUtil.validate();
                    if (result != IdCardUtil.VALID) {
                        ToastUtil.show("");
                        return;
                    }
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("");
                    return;
                }
                List<String> selectStrList = new ArrayList<>();
                // Null entries are skipped. A list made only of nulls passes the first check but
                // is rejected below.
                for (ServicesBean servicebean : selectDataList) {
                    if (servicebean != null)
                        selectStrList.add(servicebean.getId());
                }

                if (selectStrList.isEmpty()) {
                    ToastUtil.show("");
                    return;
                }
                // Only the ids of the selected services are sent, together with the order id and
                // the passenger's name and ID number.
                new FlightApi().createServiceOrder(selectStrList, bean.getOrderId(), name, indentity, new ApiSubscriber(FlightServicePresenter.this.context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((NewServiceOrderResultBean) o);
                    }

                    public void handleResult(NewServiceOrderResultBean bean) {
                        // Service-due is checked first. The sheet is reset and kept open so the
                        // user can pick again.
                        if (bean.isServiceDue()) {
                            ToastUtil.show(bean.getMessage());
                            serviceBottomView.reset();
                        } else if (bean.isPoorMan() || bean.isPoorService()) {
                            serviceBottomView.dismiss();
                            RemaindeFiciencyPopActivity.start(FlightServicePresenter.this.context, bean.getMessage());
                        } else {
                            // Only a result that matches neither case counts as a booking and
                            // notifies callBack.
                            serviceBottomView.dismiss();
                            FlightServicePresenter.this.callBack.onServiceBooked();
                        }
                    }

                    @Override
                    public void handleError(ApiException ex) {
                        super.handleError(ex);
                    }
                });

            }
        });
    }

    /**
     * Builds the flight and terminal data shown in the sheet. It returns null for a null order,
     * and it reads the flight and both addresses without null checks.
     */
    public AirInfoBean buildAirInfo(OrderDetailRequestBean data, AIR_SERVICE_TYPE serviceType) {
        if (data == null) return null;
        AirInfoBean airInfoBean = new AirInfoBean();
        airInfoBean.setFlightNumber(data.getFlight().getFlightNo());
        airInfoBean.setDepartureTime(data.getFlight().getFlightDate());
        airInfoBean.setBookDate(data.getBookDate());
        AddrInfoBean addrInfoBean = new AddrInfoBean();
        // Drop-off uses the start address and any other type uses the end address. The same
        // address text fills both the addr and addrDetail fields.
        addrInfoBean.setAddr(serviceType == AIR_SERVICE_TYPE.DROP_OFF ? data.getStartAddr().getAddr() : data.getEndAddr().getAddr());
        addrInfoBean.setAddrDetail(serviceType == AIR_SERVICE_TYPE.DROP_OFF ? data.getStartAddr().getAddr() : data.getEndAddr().getAddr());
        // City id and name always come from the start address, whatever the service type.
        addrInfoBean.setAddrCityId(data.getStartAddr().getCityId());
        addrInfoBean.setAddrCityName(data.getStartAddr().getCity());
        airInfoBean.setTerminalAddr(addrInfoBean);
        return airInfoBean;


    }

    public void showCancelServiceDialog(OrderDetailRequestBean data, View view) {
        // No dialog opens when the order has no service order id.
        if (data == null || TextUtils.isEmpty(data.getServiceOrderId())) {
            return;
        }

        CommonDialog dialog = new CommonDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_cancle))
                .setContent("")
                .setPositiveButton(context.getString(R.string.dialog_button_cancle1), CancelServiceClickListener.create(this, data, view))
                .setNegativeButton(context.getString(R.string.dialog_button_momentcancle), DismissDialogListener.getInstance())
                .create();
        dialog.show();
    }

    public interface ServiceBookedCallback {
        void onServiceBooked();
    }

}
