/*
 * Builds lists of AddrInfoBean choices for one address role, fixed by the Type given at
 * construction, and passes them to an AddrListener. Keyword and nearby searches go through MapApi,
 * and each response is turned into beans in the shared addrList. Saved addresses are read from or
 * written to an AddressStore that is chosen by the type and created on first use. Terminal lists
 * use an in-memory store per city and request FlightApi when that store has nothing, saving the
 * response into the store. setListener must be called before any search or load, because every
 * result path calls the listener directly.
 */
package com.torretro.cx_ckd.module.common.address2;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.galvalor.core.component.net.exception.ApiException;
import com.bralevex.core.statelayout.StateLayoutHelper;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.api.MapApi;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.PoiBean;
import com.torretro.cx_ckd.model.vo.oldBean.DerminalInformation;
import com.torretro.cx_ckd.model.vo.result.GetAirportTerminalResultBean;
import com.torretro.cx_ckd.model.vo.result.MapKeywordSearchResultBean;
import com.torretro.cx_ckd.model.vo.result.NearAddressResulBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.address.AddressDbStore;
import com.torretro.cx_ckd.module.common.address.AddressFileStore;
import com.torretro.cx_ckd.module.common.address.AddressMemoryStore;
import com.torretro.cx_ckd.module.common.address.AddressPrefStore;
import com.torretro.cx_ckd.module.common.address.AddressSqlStore;
import com.torretro.cx_ckd.module.common.address.AddressStore;
import com.torretro.cx_ckd.util.PrefixUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchPresenter {
    private Context context;
    /**
     * Address role: it picks the store in selectAddr and loadAddrList, turns searchPoi off for
     * TERMINAL, and is copied into every bean built here.
     */
    private AddrInfoBean.Type type;
    StateLayoutHelper stateLayout;
    MapApi poiApi;
    /**
     * Buffer shared by both search paths. Each non-null response clears and refills it, and the
     * same list object goes to the listener, so a later response changes a list the listener
     * already received.
     */
    private List<AddrInfoBean> addrList;
    private AddrListener listener;
    /**
     * Created by the first select or load call and kept afterwards. For TERMINAL it is replaced
     * whenever the requested city changes.
     */
    private AddressStore addrLoader;
    /**
     * City that the current AddressMemoryStore was built for.
     */
    private String terminalCity;

    public AddressSearchPresenter(Context context, AddrInfoBean.Type type) {
        this.context = context;
        this.type = type;
        addrList = new ArrayList<>();
    }

    /**
     * Does nothing for TERMINAL; every other type searches by keyword and reports through
     * onSearchResult.
     */
    public void searchPoi(String keyWord, String city) {
        if (type != AddrInfoBean.Type.TERMINAL) {
            // A blank city falls back to the city currently in use. If that is also blank, the
            // search stops with a toast.
            if (TextUtils.isEmpty(city))
                city = CityManager.getInstance().getUse_cityName();

            int cityId = CityManager.getInstance().getCityId(city);
            if (TextUtils.isEmpty(city)) {
                ToastUtil.show("");
                return;
            }

            // The state helper and API client are created once and shared with searchNearby.
            if (stateLayout == null)
                stateLayout = new StateLayoutHelper();
            if (poiApi == null)
                poiApi = new MapApi();

            poiApi.searchKeywords(keyWord, city, cityId, new ApiSubscriber<MapKeywordSearchResultBean>(stateLayout) {
                @Override
                public void onSuccess(MapKeywordSearchResultBean data) {
                    handleKeywordResult(data);
                }

                // A null response leaves addrList and the listener untouched. Every bean takes its
                // city name and id from the response as a whole, not from the individual poi, and
                // uses the poi name as both address and detail.
                public void handleKeywordResult(MapKeywordSearchResultBean mapKeywordSearchResultBean) {
                    if (mapKeywordSearchResultBean != null) {
                        addrList.clear();
                        for (PoiBean poi : mapKeywordSearchResultBean.getPois()) {
                            AddrInfoBean addrInfo = new AddrInfoBean();
                            addrInfo.setAddr(poi.getName());
                            addrInfo.setAddrDetail(poi.getName());
                            addrInfo.setAddrCityName(mapKeywordSearchResultBean.getCity());
                            addrInfo.setAddrCityId(mapKeywordSearchResultBean.getCityIdInt());
                            addrInfo.setAddrLat(poi.getLat());
                            addrInfo.setAddrLot(poi.getLon());
                            addrInfo.setType(type);
                            addrInfo.setDataSocurce(AddrInfoBean.DataSocurcesType.SEARCH);
                            addrList.add(addrInfo);
                        }
                        listener.onSearchResult(addrList);
                    }
                }
            });
        }
    }

    /**
     * Runs for any type, TERMINAL included, and reports through onNearResult rather than
     * onSearchResult.
     */
    public void searchNearby(double latitude, double longitude) {
        LatLonPoint latLng = new LatLonPoint(latitude, longitude);

        if (stateLayout == null)
            stateLayout = new StateLayoutHelper();
        if (poiApi == null)
            poiApi = new MapApi();

        poiApi.getNearByPoi(latLng, new ApiSubscriber<NearAddressResulBean>(stateLayout) {
            @Override
            public void onSuccess(NearAddressResulBean data) {
                handleNearResult(data);
            }

            public void handleNearResult(NearAddressResulBean nearAddressResulBean) {
                if (nearAddressResulBean != null) {
                    addrList.clear();
                    for (NearAddressResulBean.PoisBean poi : nearAddressResulBean.getPois()) {
                        AddrInfoBean addrInfo = new AddrInfoBean();
                        addrInfo.setAddr(poi.getName());
                        addrInfo.setAddrDetail(PrefixUtils.prependPrefix(poi.getAddress(), poi.getName()));
                        addrInfo.setAddrCityName(poi.getCityname());
                        // Here the city id is looked up for each poi from its own city name,
                        // unlike the keyword search.
                        addrInfo.setAddrCityId(CityManager.getInstance().getCityId(poi.getCityname()));
                        // location holds longitude, then latitude. For "116.40,39.90", lot becomes
                        // "116.40" and lat becomes "39.90".
                        String[] location = poi.getLocation().split(",");
                        addrInfo.setAddrLot(location[0]);
                        addrInfo.setAddrLat(location[1]);
                        addrInfo.setType(type);
                        addrInfo.setDataSocurce(AddrInfoBean.DataSocurcesType.NEARADDR);
                        addrList.add(addrInfo);
                    }
                    listener.onNearResult(addrList);
                }
            }
        });
    }

    /**
     * Saves a picked address to the store for this type: UP to AddressSqlStore, DROP to
     * AddressDbStore, HOME to AddressPrefStore and OFFICE to AddressFileStore. TERMINAL and any
     * type not listed save nothing.
     */
    public void selectAddr(AddrInfoBean addrInfoBean) {
        switch (type) {
            case UP:
                selectUpAddr(addrInfoBean);
                break;
            case DROP:
                selectDropAddr(addrInfoBean);
                break;
            case TERMINAL:
                break;
            case HOME:
                selectHomeAddr(addrInfoBean);
                break;
            case OFFICE:
                selectOfficeAddr(addrInfoBean);
                break;
        }
    }

    /**
     * Sends the saved list for this type through onSearchResult. A blank city only shows a toast,
     * and the listener is not called.
     */
    public void loadAddrList(String city) {
        if (TextUtils.isEmpty(city))
            ToastUtil.show("");
        else {
            switch (type) {
                case UP:
                    loadUpList(city);
                    break;
                case DROP:
                    loadDropList(city);
                    break;
                case TERMINAL:
                    loadTerminalList(city);
                    break;
                case HOME:
                    loadHomeList(city);
                    break;
                case OFFICE:
                    loadOfficeList(city);
                    break;
            }
        }
    }


    /**
     * Each select and load helper builds its store only when none exists yet, so the presenter
     * keeps whichever store the first call created.
     */
    private void selectUpAddr(AddrInfoBean addrInfoBean) {
        if (addrLoader == null)
            addrLoader = new AddressSqlStore(context);
        addrLoader.saveAddress(addrInfoBean);
    }

    private void selectDropAddr(AddrInfoBean addrInfoBean) {
        if (addrLoader == null)
            addrLoader = new AddressDbStore(context);
        addrLoader.saveAddress(addrInfoBean);
    }

    private void selectHomeAddr(AddrInfoBean addrInfoBean) {
        if (addrLoader == null)
            addrLoader = new AddressPrefStore(context);
        addrLoader.saveAddress(addrInfoBean);
    }

    private void selectOfficeAddr(AddrInfoBean addrInfoBean) {
        if (addrLoader == null)
            addrLoader = new AddressFileStore(context);
        addrLoader.saveAddress(addrInfoBean);
    }

    private void loadUpList(String city) {
        if (addrLoader == null)
            addrLoader = new AddressSqlStore(context);
        listener.onSearchResult(addrLoader.getAddresses());
    }

    private void loadDropList(String city) {
        if (addrLoader == null)
            addrLoader = new AddressDbStore(context);
        listener.onSearchResult(addrLoader.getAddresses());
    }

    private void loadHomeList(String city) {
        if (addrLoader == null)
            addrLoader = new AddressPrefStore(context);
        listener.onSearchResult(addrLoader.getAddresses());
    }

    private void loadOfficeList(String city) {
        if (addrLoader == null)
            addrLoader = new AddressFileStore(context);
        listener.onSearchResult(addrLoader.getAddresses());
    }

    private void loadTerminalList(final String city) {
        // The memory store belongs to one city. A different city discards it and starts a new one,
        // while the same city reuses it.
        if (addrLoader == null || !city.equals(terminalCity)) {
            addrLoader = new AddressMemoryStore(city);
            terminalCity = city;
        }
        // Captured so the response is saved into the store for this request's city, even if a
        // later call has replaced addrLoader for another city.
        final AddressStore cityStore = addrLoader;
        final List<AddrInfoBean> list = addrLoader.getAddresses();
        // A non-null list from the store is returned at once, without a server request.
        if (list != null) {
            listener.onSearchResult(list);
        } else {
            if (TextUtils.isEmpty(city)) {
                ToastUtil.show("");
                listener.onSearchResult(list);
            } else {
                // The store has no terminals yet, so they are requested from the server
                Integer cityId = CityManager.getInstance().getCityId(city);
                // An unknown city id ends the load with no listener call.
                if (cityId != null) {
                    final Integer finalCityId = cityId;
                    new FlightApi().getAirportTerminal(cityId, new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object data) {
                            handleTerminalResult((GetAirportTerminalResultBean) data);
                        }

                        public void handleTerminalResult(GetAirportTerminalResultBean resultBean) {
                            if (resultBean != null) {
                                List<AddrInfoBean> beanList = new ArrayList<>();
                                List<DerminalInformation> derminalInformations = resultBean.getLists();
                                // A response without a list still gives the listener an empty
                                // list, plus a toast, and nothing is saved.
                                if (derminalInformations == null) {
                                    listener.onSearchResult(beanList);
                                    ToastUtil.show("");
                                    return;
                                }
                                for (DerminalInformation information : derminalInformations) {
                                    AddrInfoBean infoBean = new AddrInfoBean();
                                    infoBean.setAddrDetail(information.getName());
                                    infoBean.setAddr(information.getName());
                                    infoBean.setAddrLat(information.getLat());
                                    infoBean.setAddrLot(information.getLon());
                                    infoBean.setType(type);
                                    // City name and id come from the request, not from the
                                    // response.
                                    infoBean.setAddrCityName(city);
                                    infoBean.setAddrCityId(finalCityId);

                                    beanList.add(infoBean);
                                }
                                // The listener is told first; the list is then saved into the
                                // captured store for later loads of this city.
                                listener.onSearchResult(beanList);
                                cityStore.saveAddresses(beanList);
                            } else {
                                // A null response gives a toast only, and the listener is not
                                // called.
                                ToastUtil.show("");
                            }
                        }

                        @Override
                        public void handleError(ApiException ckdApiError) {
                            super.handleError(ckdApiError);
                        }
                    });
                }
            }
        }
    }

    public void setListener(AddrListener listener) {
        this.listener = listener;
    }

    /**
     * Keyword results, saved lists and terminals arrive through onSearchResult; nearby results
     * arrive through onNearResult.
     */
    public interface AddrListener {
        void onSearchResult(List<AddrInfoBean> addrInfoBeans);

        void onNearResult(List<AddrInfoBean> addrInfoBeans);
    }
}
