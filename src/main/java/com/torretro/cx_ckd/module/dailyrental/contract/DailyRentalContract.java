/*
 * Declares the view contract for daily-rental package loading: a view receives either the response
 * holding the package list or the API exception.
 */
package com.torretro.cx_ckd.module.dailyrental.contract;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.base.presenter.BaseView;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;

import java.util.List;

public class DailyRentalContract {
    public interface View2 extends BaseView{
        void onSuccess(BaseRespose<List<DailyRentalItemBean>> baseBeanData);
        void onError(ApiException e);
    }
}
