/*
 * Maps a Type value to a concrete bottom view, always with the BottomViewTheme_Defalut style.
 * create covers the plain views, and createWithAirInfo covers the one view that also needs flight
 * data and a service type. Callers must handle null, because a Type with no matching case yields
 * no view.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.content.Context;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.bottomview.FlightServiceBottomView;
import com.torretro.cx_ckd.module.invoice.ui.widget.InvoiceInfoView;
import com.torretro.cx_ckd.module.record.ui.view.RewardIntegralBottomView;
import com.torretro.cx_ckd.module.record.ui.view.RewardbottomView;

public class BottomViewFactory {

    /**
     * Cmment and FlightService have no case in create, so create returns null for them.
     * FlightService is built only by createWithAirInfo.
     */
    public static enum Type {
        Reward, RewardIntegral, Cmment, FlightService, TaxiPay, TailoredPay, Pay, CallCar, Share, ShareCourse, InvoiceInfo
    }

    public static BaseBottomView create(Context context, Type type) {
        BaseBottomView bottomView = null;
        switch (type) {
            case InvoiceInfo:
                bottomView = new InvoiceInfoView(context, R.style.BottomViewTheme_Defalut);
                break;
            case Reward:
                bottomView = new RewardbottomView(context, R.style.BottomViewTheme_Defalut);
                break;
            case TaxiPay:
                // Unlike the other cases, TaxiPay is obtained through a getInstance call rather
                // than a constructor.
                bottomView = PayBottomView2.getInstance(context, R.style.BottomViewTheme_Defalut);
                break;
            case TailoredPay:
                bottomView = new OrderPayDialog(context, R.style.BottomViewTheme_Defalut);
                break;
            case Pay:
                bottomView = new PayBottomView(context, R.style.BottomViewTheme_Defalut);
                break;
            case CallCar:
                bottomView = new CallCarBottomView(context, R.style.BottomViewTheme_Defalut);
                break;
            case Share:
                bottomView = new ShareBottomView(context, R.style.BottomViewTheme_Defalut);
                break;
            case ShareCourse:
                bottomView = new ShareCourseDialog(context, R.style.BottomViewTheme_Defalut);
                break;
            case RewardIntegral:
                bottomView = new RewardIntegralBottomView(context, R.style.BottomViewTheme_Defalut);
                break;
        }
        return bottomView;
    }

    /**
     * Returns a FlightServiceBottomView for FlightService and null for every other type. airInfo
     * and airType are passed straight to that view's constructor.
     */
    public static BaseBottomView createWithAirInfo(Context context, Type type,
        AirInfoBean airInfo, AIR_SERVICE_TYPE airType) {
        create(context, type);
        BaseBottomView bottomView = null;
        switch (type) {
            case FlightService:
                bottomView = new FlightServiceBottomView(context, R.style.BottomViewTheme_Defalut,
                    airInfo, airType);
                break;
        }
        return bottomView;
    }

}
