/*
 * Gives JavaScript two native entry points that act on the current activity: one opens the
 * future-cost wallet screen with the host intent's bookDate extra, the other opens a city picker
 * and reports the chosen city back as an event.
 */
package com.torretro.cx_ckd.component.rn.module.common;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.component.rn.common.RNMoudle;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyFutureExcellentCosttActivty;

/**
 * rn --> andrpid 的通用moudle
 */
public class NavigationRNMoudle extends RNMoudle {

    public NavigationRNMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void openMyFutureExcellentCost() {
        String bookDate = null;
        // bookDate stays null if the host activity has no intent or the intent has no such extra.
        if (getCurrentActivity().getIntent() != null) {
            bookDate = getCurrentActivity().getIntent().getStringExtra("bookDate");
        }
        MyFutureExcellentCosttActivty.start(getCurrentActivity(), 2, bookDate);
    }

    @ReactMethod
    public void openCitySelect() {
        // Without an ActivityResultHost as the current activity the call does nothing and no event
        // is sent.
        if (getCurrentActivity() instanceof ActivityResultHost) {
            AddressPickPresenter addrSelectPresenter = new AddressPickPresenter((ActivityResultHost) getCurrentActivity(), 1002);
            addrSelectPresenter.setCitySelectListener((city) -> {
                //发送消息给react-native
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putString("city", city);
                // JavaScript receives event_select_city with the chosen name under the city key,
                // and the picker is closed only after that.
                sendEvent("event_select_city", writableMap);
                addrSelectPresenter.closeCityPicker();
                return true;
            });
            addrSelectPresenter.openCityPicker();
        }
    }


}
