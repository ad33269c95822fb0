/*
 * Variant of the address board whose drop row picks a city instead of an address. The chosen
 * city's name and its id from CityManager are written into the trip's end address, and that name
 * is shown on boardPickup. initView runs from the parent constructor, so the city listener is
 * registered and the current city applied before this class's constructor body runs.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.data.TripBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

public class AddrCityBoardView extends AddrBoardView implements AddressPickPresenter.CitySelectListener {

    /**
     * Is still null while the parent constructor runs, so the initial city in initView is not
     * forwarded.
     */
    AddressPickPresenter.CitySelectListener cityListener;

    public AddrCityBoardView(Context context) {
        this(context, null);
    }

    public AddrCityBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddrCityBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // The picker already exists here, because super.initView created it.
        picker.setCitySelectListener(this);
        // Seeds the trip's end address with the current city, so a fresh board already has a
        // destination city.
        onCitySelected(CityManager.getInstance().getUse_cityName());
    }

    @Override
    public boolean onCitySelected(String city) {
        binding.boardPickup.setTitle(city);
        if (cityListener != null) cityListener.onCitySelected(city);

        if (trip == null) trip = new TripBean();
        // Keeps any existing end address and replaces only its city fields.
        AddrInfoBean info = trip.getEndAddr() == null ? new AddrInfoBean() : trip.getEndAddr();
        info.setAddrCityName(city);
        // The id is looked up by city name in CityManager.
        info.setAddrCityId(CityManager.getInstance().getCityId(city));
        trip.setEndAddr(info);
        return true;
    }

    @Override
    public void refreshTitles() {
        // The parent writes the end address text to boardPickup first, then the city name replaces
        // it when an end address exists.
        super.refreshTitles();
        if (trip != null && trip.getEndAddr() != null) {
            binding.boardPickup.setTitle(trip.getEndAddr().getAddrCityName());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.crv_addr_up:
                picker.selectAddress(AddrInfoBean.Type.UP,CityManager.getInstance().getUse_cityName());
                break;
            case R.id.crv_addr_drop:
                // The city picker's result comes back through onCitySelected.
                picker.openCityPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 设置城市选择监听
     */
    public void setCitySelectListener(AddressPickPresenter.CitySelectListener citySelectListener) {
        // Receives each city after this board has shown it, and before the trip is updated.
        this.cityListener = citySelectListener;
    }
}
