/*
 * Launches the address, terminal and city pickers through the host activity and routes their
 * results to three optional listeners. Each picker is started with its own request code.
 * onActivityResult matches the incoming code against those codes to decide which listener, if any,
 * gets the parcelable address or the city name. Before an address picker opens, PoiPresenter
 * checks can stop the launch or send it to SelectStartCityActivity instead. Listeners must be set
 * before a result comes back, because a missing listener means the result is dropped.
 */
package com.torretro.cx_ckd.component.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.component.presenter.activityresult.ActivityResultPresenter;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.common.activity.SelectAddressActivity;
import com.torretro.cx_ckd.module.common.activity.SelectStartCityActivity;

public class AddressPickPresenter extends ActivityResultPresenter implements ActivityResultListener {
    public interface TerminalSelectListener {
        boolean onTerminalSelected(AddrInfoBean address, int requestCode);
    }
    public interface CitySelectListener{
        boolean onCitySelected(String cityName);
    }

    public interface AddrSelectListener {
        boolean onAddrSelected(AddrInfoBean address, int requestCode);
    }

    AddrSelectListener addrSelectListener;
    TerminalSelectListener terminalSelectListener;
    CitySelectListener citySelectListener;

    /**
     * Default request codes. The constructors or setRequestCode can replace the address and
     * terminal codes, but nothing replaces the city code. onActivityResult tests the address code
     * first, so if both were set to 1010 a terminal result would reach the address listener.
     */
    int requestCode = 1010;
    int terminalRequestCode = 2010;
    int cityRequestCode = 3010;

    public void setRequestCode(int code) {
        requestCode = code;
    }

    public AddressPickPresenter(ActivityResultHost iActivityResult, int requestCode) {
        super(iActivityResult);
        this.requestCode = requestCode;
    }

    public AddressPickPresenter(ActivityResultHost iActivityResult, int requestCode, int requestCodeTerminal) {
        super(iActivityResult);
        this.requestCode = requestCode;
        this.terminalRequestCode = requestCodeTerminal;
    }

    /**
     * For a drop-off type the launch is abandoned when the city is not serviceable. For a pick-up
     * type, a city state of 1 opens the start-city picker instead. In every other case, including
     * other types, SelectAddressActivity opens with the given city.
     */
    public void selectAddress(AddrInfoBean.Type type, String city) {
        if (getActivity() != null) {
            if (AddrInfoBean.Type.DROP.value == type.value) {  //目的地
                PoiPresenter temPoiPresenter = new PoiPresenter(null);
                if (!temPoiPresenter.isServiceable(city)) {
                    return;
                }
            } else if (AddrInfoBean.Type.UP.value == type.value) {  //上车点
                PoiPresenter tempPoiPresenter2 = new PoiPresenter(null);
                if (tempPoiPresenter2.getCityState(city) == 1) {
                    SelectStartCityActivity.start(getActivity(), requestCode, false, type.value);
                    return;
                }
            }
            SelectAddressActivity.start(getActivity(), requestCode, type.value, city);
        }
    }

    /**
     * Both checks use the city from CityManager. The serviceability check applies only when both
     * flags are false, and the start-city check only when both are true.
     */
    public void selectTerminalAddress(boolean isUp, boolean isPickUp) {
        if (getActivity() != null) {
            if (!isPickUp && !isUp&&!new PoiPresenter(null).isServiceable(CityManager.getInstance().getUse_cityName())) {
                return;
            }
            if (isPickUp && isUp) {
                PoiPresenter tempPoiPresenter2 = new PoiPresenter(null);
                if (tempPoiPresenter2.getCityState(CityManager.getInstance().getUse_cityName()) == 1) {
                    SelectStartCityActivity.start(getActivity(), terminalRequestCode, false, AddrInfoBean.Type.TERMINAL.value);
                    return;
                }

            }
            // The picker type is TERMINAL when the two flags are equal. Otherwise isPickUp chooses
            // DROP and its absence chooses UP, so isPickUp true with isUp false gives DROP. Unlike
            // selectAddress, no city is passed.
            SelectAddressActivity.start(getActivity(), terminalRequestCode, isPickUp && isUp || !isPickUp && !isUp ? AddrInfoBean.Type.TERMINAL.value : (isPickUp ? AddrInfoBean.Type.DROP.value : AddrInfoBean.Type.UP.value), null);
            DLog.info("航站楼：" + (isPickUp && isUp || !isPickUp && !isUp) + "，地址：" + (isPickUp ? AddrInfoBean.Type.DROP.value : AddrInfoBean.Type.UP.value));
        }
    }
    public void openCityPicker() {
        if (getActivity() != null) {
            CityPickerActivity.start(getActivity(), cityRequestCode);
        }
    }

    /**
     * Stops listening to the host once the city picker has answered.
     */
    public void closeCityPicker() {
        if (getIActivityResult() != null) {
            getIActivityResult().removeListener(this);
        }
    }
    /**
     * Returns true for a cancelled city pick, or when the address or terminal listener returns
     * true. A chosen city reaches citySelectListener, but its return value is not used and the
     * method returns false. A code matching none of the three also returns false, as does a
     * missing-data result for a non-city code.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isReturn = false;
        if (data == null && requestCode == cityRequestCode) {
            //用户取消选择
            isReturn = true;
        } else if (data != null) {
            if (requestCode == this.requestCode) {
                // The address and terminal pickers both return their AddrInfoBean under the same
                // EXTRA_DATA key.
                AddrInfoBean addr = data.getParcelableExtra("EXTRA_DATA");
                if (addrSelectListener != null) {
                    Log.d("CrossBorder", "上车地址改变");
                    isReturn = addrSelectListener.onAddrSelected(addr, requestCode);
                }
            } else if (requestCode == terminalRequestCode) {
                AddrInfoBean addr = data.getParcelableExtra("EXTRA_DATA");
                if (terminalSelectListener != null) {
                    isReturn = terminalSelectListener.onTerminalSelected(addr, requestCode);
                }
            }else if (requestCode == cityRequestCode){
                // data is already non-null here, so only resultCode 0 counts as a cancel. A cancel
                // that returns no data is handled before this branch and yields true.
                if (data == null || resultCode == Activity.RESULT_CANCELED) {
                    //用户取消选择
                    isReturn =  true;
                }else {
                    String cityName = data.getStringExtra("_city");
                    if (citySelectListener != null){
                        citySelectListener.onCitySelected(cityName);
                    }

                }
            }
        }
        return isReturn;
    }

    public void setAddrSelectListener(AddrSelectListener listener) {
        this.addrSelectListener = listener;
    }

    public void setTerminalSelectListener(TerminalSelectListener listener) {
        this.terminalSelectListener = listener;
    }
    public void setCitySelectListener(CitySelectListener citySelectListener){
        this.citySelectListener = citySelectListener;
    }
}
