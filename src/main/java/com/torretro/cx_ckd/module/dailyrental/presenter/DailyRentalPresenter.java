/*
 * Fetches the daily-rental packages for a city through RentApi and hands the outcome to the
 * attached View2: the response goes to onSuccess, and a failure goes to onError.
 */
package com.torretro.cx_ckd.module.dailyrental.presenter;

import android.content.Context;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.api.RentApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.base.presenter.BasePresenter;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;
import com.torretro.cx_ckd.module.dailyrental.contract.DailyRentalContract;

import java.util.List;

public class DailyRentalPresenter extends BasePresenter<DailyRentalContract.View2> {
    RentApi rzApi;
    public RentApi getRzApi() {
        // Returns the held rzApi, or a fresh RentApi on each call while the field is null.
        return rzApi==null?new RentApi():rzApi;
    }

    public void loadDailyRentalTypes(Context context,int cityId,boolean showLoading){
        getRzApi().getRentPackageTypes(cityId,new ApiSubscriber(context,showLoading){
            @Override
            public void onSuccess(Object data) {
                // The response is cast unchecked to the list type View2 expects; a payload of
                // another type throws ClassCastException here.
                notifySuccess((BaseRespose<List<DailyRentalItemBean>>)data);
            }
            public void notifySuccess(BaseRespose<List<DailyRentalItemBean>> baseBean){
                // A null view means nothing receives the result, so it is dropped.
                if(view != null){
                    view.onSuccess(baseBean);
                }
            }
            @Override
            public void handleError(ApiException e) {
                if(view != null){
                    view.onError(e);
                }
            }
        });
    }
}
