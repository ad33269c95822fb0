/*
 * Resolves a map coordinate for the caller through two requests. It first asks the backend for
 * recommended boarding points; if some exist they go to onRecommendPoints. Otherwise it falls back
 * to a reverse-geocode POI request and builds an AddrInfoBean for onAddressResolved. Errors from
 * either request reach onError without a toast. It also checks a city name against the opened-city
 * list taken from CityManager when the presenter is built. The state layout and MapApi are created
 * on first use and reused.
 */
package com.torretro.cx_ckd.component.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.galvalor.core.component.net.exception.ApiException;
import com.bralevex.core.statelayout.StateLayoutHelper;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MapApi;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.PoiBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;
import com.torretro.cx_ckd.model.vo.result.MapPoiResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class PoiPresenter {
    OnPoiPresenterListener listener;

    StateLayoutHelper stateLayout;
    MapApi api;
    private List<CityBean2> dredgeCityList;

    public PoiPresenter(OnPoiPresenterListener onPoiPresenterListener) {
        this.listener = onPoiPresenterListener;
        // getCityState uses this list; if it is null or empty, every lookup returns -1.
        this.dredgeCityList = CityManager.getInstance().getDredgecity_list();
    }

    public void requestAddress(final LatLonPoint latLonPoint) {
        requestAddress(latLonPoint, true);
    }

    /**
     * A null point does nothing, so no callback fires. isToNearest is only passed through to
     * onRecommendPoints.
     */
    public void requestAddress(final LatLonPoint latLonPoint, final boolean isToNearest) {
        if (latLonPoint != null) {

            // Created lazily and kept, so repeated calls share one layout helper and one API
            // instance.
            if (stateLayout == null) {
                stateLayout = new StateLayoutHelper();
            }

            if (api == null) {
                api = new MapApi();
            }

            api.getRecommendCheckPoint(latLonPoint, new ApiSubscriber(stateLayout) {

                boolean needMapFallback;

                @Override
                public void onSuccess(Object o) {
                    handleRecommendPoints((AboardPointResultBean) o);
                }

                public void handleRecommendPoints(AboardPointResultBean recommendPointResultBean) {
                    needMapFallback = true;
                    // An unsuccessful result, or a missing listener, stops here: neither callback
                    // nor the fallback request runs.
                    if (recommendPointResultBean != null && recommendPointResultBean.isSuccess()
                            && listener != null) {
                        if (recommendPointResultBean.getData() != null
                                && recommendPointResultBean.getData().size() > 0) {
                            listener.onRecommendPoints(recommendPointResultBean, isToNearest);//上车点
                            needMapFallback = false;
                        }

                        // The fallback runs only when the recommendation list is null or empty;
                        // any non-empty list suppresses it.
                        if (needMapFallback) {
                            api.getPoi(latLonPoint, new ApiSubscriber(stateLayout) {
                                @Override
                                public void onSuccess(Object o) {
                                    handleMapPoiResult((MapPoiResultBean) o);
                                }

                                public void handleMapPoiResult(MapPoiResultBean mapPoiResultBean) {
                                    if (mapPoiResultBean != null && mapPoiResultBean.getRegeocode() != null) {
                                        MapPoiResultBean.RegeocodeBean regeocodeBean = mapPoiResultBean.getRegeocode();

                                        if (regeocodeBean == null) {
                                            handleError(new ApiException(new NullPointerException("RegeocodeBean is null!"), 1005));
                                        } else {

                                            PoiBean poiBean = null;
                                            // Only the first POI is used; with none, the name
                                            // falls back to the formatted address.
                                            if (regeocodeBean.getPois() != null && !regeocodeBean.getPois().isEmpty()) {
                                                poiBean = regeocodeBean.getPois().get(0);
                                            }

                                            AddrInfoBean addrInfoBean = new AddrInfoBean();
                                            // For example, a first POI named "Gate 3" gives addr
                                            // "Gate 3", while addrDetail stays the full formatted
                                            // address. The coordinates stored are the query
                                            // point's, such as latitude 31.5 becoming "31.5", not
                                            // the POI's.
                                            addrInfoBean.setAddr(poiBean == null ?
                                                    regeocodeBean.getFormatted_address() : poiBean.getName());
                                            addrInfoBean.setAddrDetail(regeocodeBean.getFormatted_address());
                                            addrInfoBean.setAddrCityName(regeocodeBean.getCity());
                                            addrInfoBean.setAddrCityId(regeocodeBean.getCityIdInt());
                                            addrInfoBean.setAddrLat("" + latLonPoint.getLatitude());
                                            addrInfoBean.setAddrLot("" + latLonPoint.getLongitude());

                                            if (listener != null) {
                                                listener.onAddressResolved(addrInfoBean);//非上车点
                                            }

                                            // The inner subscription ends once the address is
                                            // delivered.
                                            unsubscribe();
                                        }
                                    } else {
                                        handleError(new ApiException(new NullPointerException("MapPoiResultBean is null!"), 1005));//直接走报错
                                    }
                                }

                                // Empty, so a failed POI lookup shows no toast; handleError passes
                                // it to the listener instead.
                                @Override
                                protected void showErrorToast(ApiException apiException) {

                                }

                                // The base handling runs first, then the error goes to onError.
                                @Override
                                public void handleError(ApiException error) {
                                    super.handleError(error);
                                    if (listener != null) {
                                        listener.onError(error);
                                    }
                                }
                            });
                        }
                    }
                }

                // Empty, so recommendation errors are silent to the user and reported only through
                // onError.
                @Override
                protected void showErrorToast(ApiException apiException) {

                }

                @Override
                public void handleError(ApiException error) {
                    super.handleError(error);
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    }

    /**
     * Only state 1 blocks and shows the no-service toast. State -1 (empty city or no list) is
     * treated as serviceable.
     */
    public boolean isServiceable(String city) {
        if (getCityState(city) == 1) {
            ToastUtil.show(DApplication.getApplicationContext().getString(R.string.no_service));
            return false;
        }
        return true;
    }


    /**
     * 获取城市状态
     *
     * @param addr 城市名
     * @return -1：城市为空或未配置城市列表；0：开通；1：未开通
     */
    public int getCityState(String addr) {
        // Matching is exact and case-sensitive on getArea. With areas "A" and "B", "B" returns 0,
        // "C" returns 1 and "" returns -1.
        if (!TextUtils.isEmpty(addr) && dredgeCityList != null && !dredgeCityList.isEmpty()) {
            for (CityBean2 entry : dredgeCityList) {
                if (addr.equals(entry.getArea())) {
                    return 0;
                }
            }
        } else {
            return -1;
        }

        return 1;
    }

    public void setOnPoiPresenterListener(OnPoiPresenterListener onPoiPresenterListener) {
        this.listener = onPoiPresenterListener;
    }

    public interface OnPoiPresenterListener {
        void onAddressResolved(AddrInfoBean addrInfo);

        void onRecommendPoints(AboardPointResultBean recommendPoints, boolean isToNearest);

        void onError(Throwable error);
    }
}
