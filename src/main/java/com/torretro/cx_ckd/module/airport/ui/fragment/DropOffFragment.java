/*
 * Configures the shared airport service fragment for drop-off. isPickUp returns false and the
 * service type is DROP_OFF. getAirInfoData builds an AirInfoBean from serviceBean's flight number,
 * departure time, booking date and addresses.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.os.Bundle;

import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;

public class DropOffFragment extends AirPickServiceBaseFragment {
    private final AIR_SERVICE_TYPE serviceType = AIR_SERVICE_TYPE.DROP_OFF;

    public static DropOffFragment newInstance() {
        DropOffFragment fragment = new DropOffFragment();
        Bundle args = new Bundle();
        // An empty arguments Bundle is attached; no values are put in it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPickUp() {
        return false;
    }

    @Override
    protected AIR_SERVICE_TYPE getTransterType() {
        return serviceType;
    }

    @Override
    public AirInfoBean getAirInfoData() {

        AirInfoBean infoBean = new AirInfoBean();
        infoBean.setFlightNumber(serviceBean.getFlightNumber());
        infoBean.setDepartureTime(serviceBean.getDepartureTime());
        infoBean.setBookDate(serviceBean.getBookDate());
        /*送机起终点与接机相反*/
        infoBean.setTerminalAddr(serviceBean.getEndAddr());
        infoBean.setEntangleAddr(serviceBean.getStartAddr());
        return infoBean;
    }
}
