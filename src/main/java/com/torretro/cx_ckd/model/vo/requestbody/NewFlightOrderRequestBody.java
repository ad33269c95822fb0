/*
 * Holds the fields of a car order request on top of the additional-service data it inherits: start
 * and end addresses, pricing, customer contact, booking times, and flight number and date.
 * setStartAddr and setEndAddr each fill several address fields at once from an AddrInfoBean, and
 * only the start address also sets the city name and id. getCarTypeStr turns a set of selected car
 * types into one string for the car type field. invalid() runs the parent's checks first, then
 * requires a booking date, and returns 0 only when every check passes.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import android.text.TextUtils;

import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.item.AdditionalServiceBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.ui.fragment.AirPickServiceBaseFragment;

import java.util.HashSet;
import java.util.Iterator;

public class NewFlightOrderRequestBody extends AdditionalServiceBean {
    /**
     * businessType starts as an empty string, and this class has no getter or setter for it, so it
     * keeps that value here.
     */
    private String businessType = "";
    private Integer orderType;
    private String city;
    private Integer cityId;
    private String startPlace;
    /**
     * startGps and endGps hold longitude followed by latitude as one string, written by
     * setStartAddr and setEndAddr.
     */
    private String startGps;
    private String shortStartPlace;
    private String endPlace;
    private String endGps;
    private String shortEndPlace;
    private String carType;
    /**
     * carNumber starts at 1, orderSource at 0 and deviceType at 3, and none of them has an
     * accessor in this class, so these defaults are what the object carries.
     */
    private Integer carNumber = 1;
    private String customerName;
    private String customerPhone;
    private Double expectedPrice;
    private Double expectedKm;
    private String callDate;
    private String bookDate;
    private Integer orderSource = 0;
    private String channelId;
    private String channelPhone;
    private Integer deviceType = 3;
    private Double increasePrice;
    private String callbackPhone;
    private Integer chargeType;
    private Double planMoney;

    //----------接机----------//

    private Integer flightShuttle;

    /**
     * 航班日期
     */
    private String flightDate;
    /**
     * 航班号
     */
    private String flightNo;

    public NewFlightOrderRequestBody() {
    }

    public String getShortEndPlace() {
        return shortEndPlace;
    }

    public void setShortEndPlace(String shortEndPlace) {
        this.shortEndPlace = shortEndPlace;
    }

    public String getShortStartPlace() {
        return shortStartPlace;
    }

    public void setShortStartPlace(String shortStartPlace) {
        this.shortStartPlace = shortStartPlace;
    }

    public Double getPlanMoney() {
        return planMoney;
    }

    public void setPlanMoney(Double planMoney) {
        this.planMoney = planMoney;
    }


    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public Integer getFlightShuttle() {
        return flightShuttle;
    }

    public void setFlightShuttle(Integer flightShuttle) {
        this.flightShuttle = flightShuttle;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public Double getIncreasePrice() {
        return increasePrice;
    }

    public void setIncreasePrice(Double increasePrice) {
        this.increasePrice = increasePrice;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelPhone() {
        return channelPhone;
    }

    public void setChannelPhone(String channelPhone) {
        this.channelPhone = channelPhone;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCallbackPhone() {
        return callbackPhone;
    }

    public void setCallbackPhone(String callbackPhone) {
        this.callbackPhone = callbackPhone;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Double getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(Double expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public Double getExpectedKm() {
        return expectedKm;
    }

    public void setExpectedKm(Double expectedKm) {
        this.expectedKm = expectedKm;
    }

    public String getEndGps() {
        return endGps;
    }

    public void setEndGps(String endGps) {
        this.endGps = endGps;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getStartGps() {
        return startGps;
    }

    public void setStartGps(String startGps) {
        this.startGps = startGps;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * @param selectCarTypes 选中的车型们
     */
    public static String getCarTypeStr(HashSet<AirPickServiceBaseFragment.CAR_TYPE> selectCarTypes) {
        // The result is the weight of each selected type appended with nothing in between, in
        // HashSet iteration order, which is not defined: weights 1 and 3 give either "13" or "31".
        // Either branch of the if appends the weight the same way. A null or empty set returns an
        // empty string.
        String carTypes = "";
        if (selectCarTypes != null && !selectCarTypes.isEmpty()) {
            Iterator<AirPickServiceBaseFragment.CAR_TYPE> iterator = selectCarTypes.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(carTypes)) {
                    carTypes = carTypes + "" + iterator.next().weight;
                } else {
                    carTypes = carTypes + "" + iterator.next().weight;
                }
            }
        }
        return carTypes;
    }

    /**
     * Copies the detail address, coordinates, short address, city name and city id from startAddr.
     * A null argument leaves all five fields as they were.
     */
    public void setStartAddr(AddrInfoBean startAddr) {
        if (null != startAddr) {
            setStartPlace(startAddr.getAddrDetail());
            // Longitude comes first and latitude second, joined into a single string.
            setStartGps(startAddr.getAddrLot() + "" + startAddr.getAddrLat());
            setShortStartPlace(startAddr.getAddr());
            setCity(startAddr.getAddrCityName());
            setCityId(startAddr.getAddrCityId());
        }
    }

    /**
     * Fills only the three end-address fields, so the city name and id stay the ones taken from
     * the start address.
     */
    public void setEndAddr(AddrInfoBean endAddr) {
        if (null != endAddr) {
            setEndPlace(endAddr.getAddrDetail());
            setEndGps(endAddr.getAddrLot() + "" + endAddr.getAddrLat());
            setShortEndPlace(endAddr.getAddr());
        }
    }

    /**
     * Returns the code of the first failed check: parent code 1, then 3, then 2, then 4 for a
     * missing booking date, otherwise 0. Each failure shows a toast before it returns. A parent
     * code other than 1, 2 or 3 is not passed on and falls through to the booking-date check.
     * super.invalid() is evaluated once for each comparison, so it can run up to three times.
     */
    @Override
    public int invalid() {
        if (super.invalid() == 1) {
            ToastUtil.show("");
            return 1;
        }
        if (super.invalid() == 3) {
            ToastUtil.show("");
            return 3;
        }
        if (super.invalid() == 2) {
            ToastUtil.show("");
            return 2;
        }


        // TextUtils.isEmpty treats null and an empty string alike, so a booking date that was
        // never set fails here with code 4.
        if (TextUtils.isEmpty(getBookDate())) {
            ToastUtil.show("");
            return 4;
        }


        return 0;
    }
}
