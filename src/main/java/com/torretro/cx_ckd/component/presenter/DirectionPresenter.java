/*
 * Requests a route between two points for a business type and passes the result to the listener
 * set through setOnPoiPresenterListener. Nothing is requested unless both points are non-null.
 */
package com.torretro.cx_ckd.component.presenter;

import com.galvalor.core.component.net.exception.ApiException;
import com.bralevex.core.statelayout.StateLayoutHelper;
import com.torretro.cx_ckd.api.MapApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.LatLonPoint;
import com.torretro.cx_ckd.model.vo.result.GetDirectionBean;

public class DirectionPresenter {

    MapApi directionApi;
    StateLayoutHelper stateLayout;
    DirectionListener listener;

    public interface DirectionListener {
        void onDirectionLoaded(GetDirectionBean result);
    }

    public void loadDirection(LatLonPoint start, LatLonPoint end, int bussinessType) {
        if (start != null && end != null) {
            if (stateLayout == null) stateLayout = new StateLayoutHelper();
            if (directionApi == null) directionApi = new MapApi();
            // The API client is created on the first call and reused by later ones.
            directionApi.getDirection(start, end,bussinessType, new ApiSubscriber() {

                @Override
                public void onSuccess(Object o) {
                    handleDirection((GetDirectionBean) o);
                }

                public void handleDirection(GetDirectionBean result) {
                    if (listener != null) listener.onDirectionLoaded(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }

                // Overridden empty, so a failed route request shows no error toast; onError only
                // delegates to the base handling, and the listener is not called.
                @Override
                protected void showErrorToast(ApiException e) {
                }

            });
        }
    }

    public void setOnPoiPresenterListener(DirectionListener onDirectionPresenterListener) {
        this.listener = onDirectionPresenterListener;
    }
}
