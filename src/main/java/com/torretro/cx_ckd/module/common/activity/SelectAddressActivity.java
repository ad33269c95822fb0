/*
 * Lets the user pick an address for an order and returns it to the caller with result code 200, as
 * an AddrInfoBean under "EXTRA_DATA". onCreate closes the page when no account is logged in.
 * Otherwise initCity reads the "city" and "type" extras and fills the home and office rows,
 * initFragment creates or restores the SelectAddressFragment that lists and searches addresses,
 * and initLocation asks for location permission and starts positioning. Text typed in the search
 * bar goes to the fragment, and each successful location fix triggers a nearby search. A saved
 * home or office address goes through CrossCityChecker, whose callbacks either finish with the
 * address or show a tip dialog.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.presenter.PoiPresenter;
import com.torretro.cx_ckd.databinding.ActivitySelAddressBinding;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.selectaddress.SelectAddressFragment;
import com.torretro.cx_ckd.module.common.widget.SelAddressView;
import com.torretro.cx_ckd.module.home.ui.launch.CrossCityChecker;
import com.torretro.cx_ckd.module.user.ui.activity.SelectAddActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.ChannelHelper;
import com.torretro.cx_ckd.component.toast.ToastUtil;

/**
 * 功能:(选择地址)
 */
public class SelectAddressActivity extends BaseAppCompatActivity implements AMapLocationListener, OnViewClickListener, SelAddressView.AddrInputListener, CrossCityChecker.CrossCityListener {

    ActivitySelAddressBinding binding;
    LocationHelper locationHelper;
    private SelectAddressFragment selAddressFragment;
    CrossCityChecker addressPresenter;
    private UserBean user;
    /**
     * Kept from onCreate so initFragment, which runs later, can look up the fragment stored under
     * "mSelAddressFragment".
     */
    private Bundle savedState;
    /**
     * Parsed from the "type" extra in initCity. It sets the search hint, hides the home/office
     * buttons for TERMINAL, is passed to the fragment and is set on saved addresses before they
     * are checked.
     */
    private AddrInfoBean.Type addrType;
    /**
     * The page's working city: the "city" extra if it is non-empty, otherwise CityManager's use
     * city. onCrossCityClosed compares it with the chosen address's city name.
     */
    String city = "";

    /**
     * Opens the page for a result. type is an AddrInfoBean.Type value; an empty city makes
     * initCity fall back to CityManager's city.
     */
    public static void start(Activity activity, int requestCode, int type, String city) {//需要结果
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        user = UserManager.getInstance().getAccount();
        // With no logged-in account the page closes before any view is set up, since initCity and
        // the click handlers read user.
        if (user == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sel_address);

        binding.setClick(this);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fragment reference so a recreated activity reuses the same instance instead of
        // building a new one in initFragment.
        getSupportFragmentManager().putFragment(outState, "mSelAddressFragment", selAddressFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (data != null && resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // 1001 and 1002 answer SelectAddActivity after a home or office address is saved.
                // The account is read again so later clicks see the new collect address.
                case 1001:

                    if (resultCode == Activity.RESULT_OK) {
                        user = UserManager.getInstance().getAccount();

                        AddrInfoBean homeAddrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                        setHomeAddress(homeAddrInfoBean.getAddr());
                    }
                    break;
                case 1002:
                    if (resultCode == Activity.RESULT_OK) {
                        user = UserManager.getInstance().getAccount();
                        AddrInfoBean officeAddrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                        setOfficeAddress(officeAddrInfoBean.getAddr());
                    }
                    break;
                // Any other request code is handled as a city change. The "_city" extra, as set by
                // SelectStartCityActivity, updates the search bar and the fragment, which then
                // reloads and lists nearby addresses.
                default:
                    String city = data.getStringExtra("_city");
                    binding.selAddress.setCity(TextUtils.isEmpty(city) ? "" : city);
                    selAddressFragment.setCity(city);
                    selAddressFragment.refreshAddresses();
                    selAddressFragment.showNearAddresses();
                    break;
            }
        }
    }


    /**
     * The order matters: initCity sets city and addrType, which initFragment needs, and the
     * fragment must exist before a location fix reaches onLocationChanged.
     */
    private void initViews() {
        initCity();
        initFragment();
        initListeners();
        initLocation();
    }

    private void initLocation() {
        locationHelper = new LocationHelper(this);
        locationHelper.setMapLocationListener(this);
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // Positioning still starts after a refusal when
                    // ChannelHelper.isLocationAllowed returns true. The toast appears only when
                    // both the permission and that check fail.
                    if (!granted && !ChannelHelper.isLocationAllowed(getBaseContext())) {
                        ToastUtil.show(this, getString(R.string.permissions_location));
                    } else {
                        locationHelper.startLocation(true);
                    }
                });

    }

    private void initFragment() {
        // After recreation, the fragment saved in onSaveInstanceState is looked up first; a new
        // one is made only if none is found.
        if (savedState != null) {
            selAddressFragment = (SelectAddressFragment) getSupportFragmentManager().getFragment(savedState, "mSelAddressFragment");
        }
        if (selAddressFragment == null) {
            // An empty city becomes the common_city string for the fragment, which matches what
            // initCity puts in the search bar.
            selAddressFragment = SelectAddressFragment.newInstance(addrType.value,
                    TextUtils.isEmpty(city) ? getString(R.string.common_city) : city
            );
        }
        // replace removes whatever fragment is in fl_fragment before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, selAddressFragment).commit();
    }

    private void initCity() {

        // A non-empty "city" extra wins; otherwise the city comes from CityManager. With no
        // intent, city keeps its initial "".
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
                city = getIntent().getStringExtra("city");
            } else {
                city = CityManager.getInstance().getUse_cityName();
            }
        }
        Log.d("locationCity", city);
        binding.selAddress.setCity(TextUtils.isEmpty(city) ? getString(R.string.common_city) : city);

        // A missing "type" extra defaults to DEFAULT.
        int type = getIntent().getIntExtra("type", AddrInfoBean.Type.DEFAULT.value);
        addrType = AddrInfoBean.Type.getType(type);
        binding.selAddress.setHint(addrType);
        if (addrType == AddrInfoBean.Type.TERMINAL) {//航站楼地址不显示家和公司按钮
            binding.layoutContent.setVisibility(View.GONE);
        }
        // With no saved home name, the row shows the add-home hint and hides its description;
        // otherwise setHomeAddress shows the saved name. The office row below works the same way.
        if (user.getCollectAddress() == null || TextUtils.isEmpty(user.getCollectAddress().getHomeName())) {
            binding.addressViewFrom.setRightText(getString(R.string.user_profile_hint_home));
            binding.addressViewFrom.setVisibilityTitleDesc(View.GONE);
        } else {
            setHomeAddress(user.getCollectAddress().getHomeName());
        }
        if (user.getCollectAddress() == null || TextUtils.isEmpty(user.getCollectAddress().getOfficeName())) {
            binding.addressViewTo.setRightText(getString(R.string.user_profile_hint_office));
            binding.addressViewTo.setVisibilityTitleDesc(View.GONE);
        } else {
            setOfficeAddress(user.getCollectAddress().getOfficeName());
        }
    }


    private void initListeners() {
        binding.selAddress.setAddrListener(this);
        // Built with this activity as its CrossCityListener, so checkCrossCity answers through
        // onCrossCityOpen or onCrossCityClosed.
        addressPresenter = new CrossCityChecker(this);
    }


    /**
     * Called by SelAddressView as the user types, and forwarded to the fragment once it exists.
     */
    @Override
    public void search(String content) {
        if (selAddressFragment != null) {
            selAddressFragment.searchAddress(content);
        }
    }

    /**
     * Clearing the input sends the list back to nearby addresses.
     */
    @Override
    public void clear() {
        selAddressFragment.refreshAddresses();
        selAddressFragment.showNearAddresses();
    }


    @Override
    public void onClick(View view) {
        // For either button, when nothing is saved, SelectAddActivity opens to create the entry,
        // and the reply comes back to onActivityResult under 1001 or 1002. When an entry is saved,
        // its fields are copied into a new AddrInfoBean tagged with addrType and sent for the
        // cross-city check.
        switch (view.getId()) {
            case R.id.btn_home://家庭地址
                if (user.getCollectAddress() == null || TextUtils.isEmpty(user.getCollectAddress().getHomeName())) {
                    SelectAddActivity.start(this, 1001, AddrInfoBean.Type.HOME.value);
                } else {
                    UserBean.CollectAddress collectAddress = user.getCollectAddress();
                    if (collectAddress != null) {
                        AddrInfoBean addrInfoBean = new AddrInfoBean();
                        addrInfoBean.setAddr(collectAddress.getHomeName());
                        addrInfoBean.setAddrDetail(collectAddress.getHomeAddress());
                        addrInfoBean.setAddrCityName(collectAddress.getHomeCityName());
                        addrInfoBean.setAddrCityId(collectAddress.getHomeCityId());
                        addrInfoBean.setAddrLot(collectAddress.getHomeAddressGpsLon());
                        addrInfoBean.setAddrLat(collectAddress.getHomeAddressGpsLat());
                        addrInfoBean.setType(addrType);
                        submitAddress(addrInfoBean);
                    }
                }
                break;
            case R.id.btn_office://公司地址
                if (user.getCollectAddress() == null || TextUtils.isEmpty(user.getCollectAddress().getOfficeName())) {
                    SelectAddActivity.start(this, 1002, AddrInfoBean.Type.OFFICE.value);
                } else {
                    UserBean.CollectAddress collectAddress = user.getCollectAddress();
                    if (collectAddress != null) {
                        AddrInfoBean addrInfoBean = new AddrInfoBean();
                        addrInfoBean.setAddr(collectAddress.getOfficeName());
                        addrInfoBean.setAddrDetail(collectAddress.getOfficeAddress());
                        addrInfoBean.setAddrCityName(collectAddress.getOfficeCityName());
                        addrInfoBean.setAddrCityId(collectAddress.getOfficeCityId());
                        addrInfoBean.setAddrLot(collectAddress.getOfficeAddressGpsLon());
                        addrInfoBean.setAddrLat(collectAddress.getOfficeAddressGpsLat());
                        addrInfoBean.setType(addrType);
                        submitAddress(addrInfoBean);
                    }
                }
                break;
        }
    }

    /**
     * Checks the address against the page's city; the result comes back through the
     * CrossCityListener callbacks.
     */
    private void submitAddress(AddrInfoBean addrInfoBean) {
        addressPresenter.checkCrossCity(city, addrInfoBean);
    }

    /**
     * Shows a saved name in the home row and hides the hint text. It is used both at start-up and
     * after a home address is saved; setOfficeAddress does the same for the office row.
     */
    private void setHomeAddress(String addr) {
        binding.addressViewFrom.setTitleDesc(addr);
        binding.addressViewFrom.setVisibilityTitleDesc(View.VISIBLE);
        binding.addressViewFrom.setVisibilityRightText(View.GONE);
    }

    private void setOfficeAddress(String addr) {
        binding.addressViewTo.setTitleDesc(addr);
        binding.addressViewTo.setVisibilityTitleDesc(View.VISIBLE);
        binding.addressViewTo.setVisibilityRightText(View.GONE);
    }

    /**
     * Only a fix with error code 0 is used, and the fragment searches near its latitude and
     * longitude only when PoiPresenter.getCityState returns 0 for the current city. Any other
     * error code starts positioning again, so each failed fix leads to another attempt.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.d("location_info", aMapLocation.toStr());
                PoiPresenter poiPresenter = new PoiPresenter(null);
                if (poiPresenter.getCityState(city) == 0) {
                    selAddressFragment.refreshAddresses();
                    selAddressFragment.searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            } else {
                Log.d("location_info", aMapLocation.toStr());
                Log.d("location_info", "locationg again");
                locationHelper.startLocation(true);
            }
        }
    }

    /**
     * Cross-city orders are allowed, so the chosen address is returned with code 200 whatever its
     * city.
     */
    @Override
    public void onCrossCityOpen(AddrInfoBean addrInfoBean) {
        Log.d("CrossBorder", "允许跨城市下单");
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", addrInfoBean);
        setResult(200, intent);
        finish();
    }

    @Override
    public void onCrossCityClosed(AddrInfoBean addrInfoBean) {
        Log.d("CrossBorder", "不允许跨城市下单");
        // Cross-city orders are off, so the address is returned only when its city name equals
        // city exactly. Otherwise a tip dialog appears and the page stays open for another choice.
        if (city.equals(addrInfoBean.getAddrCityName())) {
            Log.d("CrossBorder", "同城市，可下单");
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DATA", addrInfoBean);
            setResult(200, intent);
            finish();
        } else {
            DialogHelper.showTipDialog(this, "暂不支持跨城市订单，请重新输入下车地址");
        }
    }
}
