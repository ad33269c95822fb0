/*
 * Configures the shared airport service fragment for pick-up. isPickUp returns true and the type
 * is PICK_UP. getAirInfoData copies the flight fields from serviceBean into a new AirInfoBean.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;

public class PickUpFragment extends AirPickServiceBaseFragment {
    private final AIR_SERVICE_TYPE serviceType = AIR_SERVICE_TYPE.PICK_UP;

    public static PickUpFragment newInstance() {
        // Unlike DropOffFragment, no arguments Bundle is attached.
        return new PickUpFragment();
    }

    @Override
    protected boolean isPickUp() {
        return true;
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
        // The terminal address is the trip's start. AdditionalServiceView uses its city when it
        // queries services.
        infoBean.setTerminalAddr(serviceBean.getStartAddr());
        infoBean.setEntangleAddr(serviceBean.getEndAddr());
        return infoBean;
    }
}
