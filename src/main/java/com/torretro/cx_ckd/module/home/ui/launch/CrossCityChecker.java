/*
 * Decides whether a destination may lie in another city: it fetches the opened-city list through
 * SysApi and reports open or closed to one of two listener interfaces. Only DROP addresses trigger
 * the request; any other type is reported open at once, synchronously, inside the call. The reply
 * is searched for an area whose name equals the given city, and a crossCityOpen value of 1 means
 * open. A non-empty reply is also stored in CityManager. The constructor used decides which
 * listener is set, so checkCrossCity needs the CrossCityListener constructor and
 * checkCrossCityType needs the AddrTypeListener one.
 */
package com.torretro.cx_ckd.module.home.ui.launch;

import android.util.Log;

import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

/**
 * 跨城市开关校验,目前在目的地使用
 */

public class CrossCityChecker {
    /**
     * Set only by the CrossCityListener constructor and called only from checkCrossCity.
     */
    private CrossCityListener listener;
    /**
     * Set only by the AddrTypeListener constructor and called only from checkCrossCityType.
     */
    private AddrTypeListener typeListener;

    public CrossCityChecker(CrossCityListener listener) {
        this.listener = listener;
    }

    public CrossCityChecker(AddrTypeListener listener) {
        this.typeListener = listener;
    }

    /**
     * 请求最新城市开通列表并过滤城市
     *
     * @param city 城市名称
     */
    public void checkCrossCity(final String city, final AddrInfoBean addrInfoBean) {
        // Only a drop-off address needs the cross-city switch, so only DROP goes to the network.
        if (addrInfoBean.getType() == AddrInfoBean.Type.DROP) {
            Log.d("CrossBorder", "请求最新的跨城市开关");
            SysApi sysApi = new SysApi();
            // The answer arrives later in onSuccess, so the listener is called from the request
            // callback, not before this method returns.
            sysApi.getCitys(1, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    // The cast assumes the subscriber for getCitys is handed a CityBean.
                    handleCityResult((CityBean) o);
                }

                public void handleCityResult(CityBean cityBean) {
                    // Records a match so that the closed fallback below is not sent a second time
                    // after a match.
                    boolean found = false;
                    if (cityBean != null && cityBean.getArea() != null && !cityBean.getArea().isEmpty()) {
                        for (int i = 0; i < cityBean.getArea().size(); i++) {
                            // Names must match exactly; for example, an entry for the given city
                            // with crossCityOpen 1 gives onCrossCityOpen, and with 0 gives
                            // onCrossCityClosed.
                            if (cityBean.getArea().get(i).getArea().equals(city)) {
                                found = true;
                                if (cityBean.getArea().get(i).getCrossCityOpen() == 1) {
                                    listener.onCrossCityOpen(addrInfoBean);
                                } else {
                                    listener.onCrossCityClosed(addrInfoBean);
                                }
                                // Stops at the first match, so if a name appears twice only the
                                // first entry counts.
                                break;
                            }
                        }
                        // Here the list is stored after the listener has already been called, so a
                        // listener that reads CityManager still sees the older list.
                        CityManager.getInstance().setDredgecity_list(cityBean);
                    }
                    // A city missing from the list, or an empty list, counts as closed.
                    if (!found) {
                        listener.onCrossCityClosed(addrInfoBean);
                    }
                }
            });
        } else {
            // Pickup and other non-DROP types are always treated as open.
            listener.onCrossCityOpen(addrInfoBean);
        }
    }

    /**
     * 请求最新城市开通列表并过滤城市
     *
     * @param city 城市名称
     */
    public void checkCrossCityType(final String city, final AddrInfoBean.Type type) {
        // Same rule as checkCrossCity: only DROP asks the server, and every other type is reported
        // open.
        if (type == AddrInfoBean.Type.DROP) {
            SysApi sysApi = new SysApi();
            sysApi.getCitys(1, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleCityResult((CityBean) o);
                }

                public void handleCityResult(CityBean cityBean) {
                    if (cityBean != null && cityBean.getArea() != null && !cityBean.getArea().isEmpty()) {
                        // Unlike checkCrossCity, the list is stored before matching, so the
                        // listener already sees the new list in CityManager.
                        CityManager.getInstance().setDredgecity_list(cityBean);
                        for (int i = 0; i < cityBean.getArea().size(); i++) {
                            if (cityBean.getArea().get(i).getArea().equals(city)) {
                                if (cityBean.getArea().get(i).getCrossCityOpen() == 1) {
                                    typeListener.onCityOpen(city, type);
                                } else {
                                    typeListener.onCityClosed(city, type);
                                }
                                // Returning here keeps the closed fallback below from also firing
                                // after a match.
                                return;
                            }
                        }
                    }
                    // A city missing from the list, or an empty list, counts as closed.
                    typeListener.onCityClosed(city, type);
                }
            });
        } else {
            // Called synchronously, before any network work.
            typeListener.onCityOpen(city, type);
        }
    }


    public interface CrossCityListener {
        void onCrossCityOpen(AddrInfoBean addrInfoBean);

        void onCrossCityClosed(AddrInfoBean addrInfoBean);
    }

    public interface AddrTypeListener {
        void onCityOpen(String city, AddrInfoBean.Type type);

        void onCityClosed(String city, AddrInfoBean.Type type);
    }

}
