/*
 * Screen that lets the user pick a city and returns it to the caller as an activity result. On
 * creation it asks for location permission and, if granted, starts a location request whose result
 * is shown as the located city in the picker view. Cached cities from the local CityStore are
 * shown at once, and a network fetch then replaces them when the server list differs in size.
 * Letter searches also go to the CityStore, and selecting a city closes the screen with the name
 * under the "_city" extra.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.bralevex.core.city.CityPickerView;
import com.bralevex.core.city.model.City;
import com.bralevex.core.city.store.CityStore;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.net.request.CharConverter;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.AllCityBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends BaseToolbarActivity implements AMapLocationListener, CityPickerView.OnCityPickerViewListener {
    CityPickerView cityPickerView;
    LocationHelper locationHelper;
    CityStore cityStore;


    /**
     * The caller gets the chosen city in onActivityResult under the given request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CityPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citypicker);
        setToolbarTitle("选择城市");

        cityPickerView = (CityPickerView) findViewById(R.id.view_citypick);
        cityPickerView.setOnCityPickerViewListener(this);

        locationHelper = new LocationHelper(this);
        locationHelper.setMapLocationListener(this);

        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // Location starts only when every requested permission is granted; otherwise a
                    // dialog that leads to the settings is shown and no location is set.
                    if (granted) {
                        locationHelper.startLocation(true);
                    } else {
                        DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_location));
                    }
                });

        cityStore = new CityStore(DApplication.getApplicationContext());

        List<City> cities = cityStore.getAllCities();
        // isGetNew stays true only when no cached cities exist, and it is passed to the
        // ApiSubscriber for the fetch.
        boolean isGetNew = true;
        if (cities != null && !cities.isEmpty()) {
            showCities(cities);
            isGetNew = false;
        }
        // The fetch runs even when the cache was shown, so cached data can still be refreshed.
        fetchCityList(cities, isGetNew);
    }

    private void fetchCityList(List<City> oldCities, boolean isGetNew) {
        new SysApi().getCitys(-1, new ApiSubscriber(this, isGetNew) {
            @Override
            public void onSuccess(Object o) {
                onCityLoaded((CityBean) o);
            }

            public void onCityLoaded(CityBean cityBeanP) {
                List<CityBean2> cityBeanList = cityBeanP.getArea();
                // A missing or empty area list keeps whatever is already shown.
                if (cityBeanList == null || cityBeanList.isEmpty())
                    return;
                // The list is rebuilt only when there was no cache or the city count changed, so a
                // response with the same count as the cache is neither shown nor saved. Example:
                // 120 cached cities and 121 returned triggers a rebuild.
                if (oldCities == null || cityBeanList.size() != oldCities.size()) {
                    List<City> cityList = new ArrayList<>();
                    City city;

                    for (CityBean2 cityBean2 : cityBeanList) {

                        city = new City();
                        city.setCity_id(cityBean2.getId());
                        city.setCity_name(cityBean2.getArea());
                        city.setService_open(cityBean2.getServiceOpen());
                        // The index letter is the first character of the converted city name.
                        city.setPinyin(CharConverter.convertFirstChar(cityBean2.getArea()).substring(0, 1));
                        cityList.add(city);
                    }

                    // The raw response, cast to AllCityBean, is stored through CityManager before
                    // the new list is shown.
                    CityManager.getInstance()
                            .saveAllCities((AllCityBean) cityBeanP);

                    showCities(cityList);
                }
            }
        });
    }

    private void showCities(List<City> cityList) {
        cityPickerView.setCities(cityList);
    }


    @Override
    public void onCitySelected(String city) {//已选择城市
        Intent data = new Intent();
        data.putExtra("_city", city);
        // The selected name goes back with RESULT_OK; leaving without a selection returns the
        // default canceled result with no data.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the window still exists, so it does not stay open after the
        // screen closes.
        hideKeyboard();
        super.finish();
    }

    @Override
    public List<City> searchCities(String letter) {
        return cityStore.searchCities(letter);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is ignored, and any nonzero error code is shown as a failed location.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {// 定位成功回调信息，设置相关消息
                String city = aMapLocation.getCity();
                // 888: located, 666: location failed
                cityPickerView.setLocation(888, city);
            } else {
                cityPickerView.setLocation(666, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null)
            locationHelper.destroy();
    }

    public void hideKeyboard() {
        // peekDecorView gives null when the window has no decor view yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
