/*
 * Lets the user pick an address for the type passed in the intent, combining an address input
 * view, an address list fragment and device location. Set-up runs in order: city and type first,
 * then the fragment (restored or created from them), then the input listener, then location once
 * permission is granted. Typed text is forwarded to the fragment as a search, clearing the input
 * reloads nearby addresses, and a location fix in a city whose state is 0 updates the city and
 * searches around that point. A result from a started screen carrying a _city extra switches the
 * city when it differs from the current one.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.presenter.PoiPresenter;
import com.torretro.cx_ckd.databinding.ActivitySelectAddBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.selectaddress.SelectAddressFragment;
import com.torretro.cx_ckd.module.common.widget.SelAddressView;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

public class SelectAddActivity extends BaseAppCompatActivity implements AMapLocationListener,
        SelAddressView.AddrInputListener {
    ActivitySelectAddBinding binding;
    String city = "";
    LocationHelper mapHelper;
    private SelectAddressFragment addressFragment;
    private Bundle                savedState;
    private AddrInfoBean.Type     addrType;

    /**
     * The type is sent as an int under "type" and read back in initCityAndType, with DEFAULT as
     * the fallback.
     */
    public static void start(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, SelectAddActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initFragment, which runs after the layout is set, can restore the saved
        // fragment.
        savedState = savedInstanceState;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_add);
        initComponents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment under the key initFragment reads back when the activity is
        // recreated.
        getSupportFragmentManager().putFragment(outState, "mSelAddressFragment", addressFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no data leaves the city and the list unchanged.
        if (data == null || resultCode == RESULT_CANCELED) {
            return;
        }
        String city = data.getStringExtra("_city");
        // The local city shadows the field, and the field is updated here. A later result is
        // therefore compared against the latest city.
        if (!city.equals(this.city)) {
            this.city = city;
            binding.selAddress.setCity(TextUtils.isEmpty(city) ? "" : city);
            addressFragment.setCity(city);
        }
        // The list is reloaded and nearby addresses are shown even when the city did not change.
        addressFragment.refreshAddresses();
        addressFragment.showNearAddresses();
    }

    /**
     * 初始化
     */
    private void initComponents() {
        // initFragment reads addrType and city, so initCityAndType must run first; the fragment
        // exists before location starts, as onLocationChanged calls into it.
        initCityAndType();
        initFragment();
        bindAddrListener();
        initLocation();
    }

    private void initLocation() {
        mapHelper = new LocationHelper(this);
        mapHelper.setMapLocationListener(this);
        // RxPermissions emits true only when both location permissions are granted; otherwise a
        // dialog points the user to settings and no location is started.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        mapHelper.startLocation(true);
                    } else {
                        DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_location));
                    }
                });
    }

    private void initFragment() {
        if (savedState != null) {
            addressFragment = (SelectAddressFragment) getSupportFragmentManager()
                    .getFragment(savedState, "mSelAddressFragment");
        }
        // A fragment is created only when none was restored; either way it is then placed in the
        // container with replace.
        if (addressFragment == null) {
            addressFragment = SelectAddressFragment.newInstance(addrType.value,
                    TextUtils.isEmpty(city) ? getString(R.string.common_city) : city);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, addressFragment).commit();
    }

    private void initCityAndType() {
        city = CityManager.getInstance().getUse_cityName();
        binding.selAddress.setCity(TextUtils.isEmpty(city) ? getString(R.string.common_city) : city);
        int type = getIntent().getIntExtra("type", AddrInfoBean.Type.DEFAULT.value);
        addrType = AddrInfoBean.Type.getType(type);
        binding.selAddress.setHint(addrType);
    }

    private void bindAddrListener() {
        binding.selAddress.setAddrListener(this);
    }

    @Override
    public void search(String address) {
        if (addressFragment != null) {
            addressFragment.searchAddress(address);
        }
    }

    @Override
    public void clear() {
        // Unlike search, this does not check addressFragment for null.
        addressFragment.refreshAddresses();
        addressFragment.showNearAddresses();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // The city field takes the located city even when its state is not 0, so a later
        // onActivityResult compares against it.
        city = aMapLocation.getCity();
        PoiPresenter p = new PoiPresenter(null);
        // Only a city whose state is 0 updates the fragment, the input view and the nearby search.
        if (p.getCityState(city) == 0) {
            addressFragment.setCity(city);
            addressFragment.refreshAddresses();
            binding.selAddress.setCity(city);
            addressFragment.searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapHelper is null if the activity is destroyed before initLocation ran.
        if (mapHelper != null) {
            mapHelper.destroy();
        }
    }
}
