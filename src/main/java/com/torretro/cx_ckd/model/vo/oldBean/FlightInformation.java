/*
 * Holds the result of a flight lookup: a status inherited from BaseRespose, plus one flight's
 * number, state, category, scheduled times, and departure and arrival city, airport and terminal.
 * Every value, the times included, is kept as the string the response carries, so callers parse or
 * format these values themselves.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 航班信息
 */
public class FlightInformation extends BaseRespose {

    /**
     * The flight number is stored as given, with no change of case or spacing.
     */
    private String flightNo;// 航班号
    /**
     * This is free text from the response, not a code that this class checks or maps.
     */
    private String flightState;// 航班状态
    /**
     * fcategory is stored untouched; this class defines no set of values for it.
     */
    private String fcategory;// 航班类别
    /**
     * Both times are strings with no parsing here, so their format is whatever the response
     * carries.
     */
    private String deptime;// 起飞时间
    private String arrtime;// 到达时间
    private String flightDep;// 出发城市
    private String flightDepAirport;// 出发机场
    /**
     * The departure terminal is flightHTerminal and the arrival terminal is flightTerminal, so the
     * two are easy to swap when reading or setting them.
     */
    private String flightHTerminal;// 出发航站楼
    private String flightArr;// 到达城市
    private String flightArrAirport;// 到达机场
    private String flightTerminal;// 到达航站楼

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightState() {
        return flightState;
    }

    public void setFlightState(String flightState) {
        this.flightState = flightState;
    }

    public String getFcategory() {
        return fcategory;
    }

    public void setFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    public String getDeptime() {
        return deptime;
    }

    public void setDeptime(String deptime) {
        this.deptime = deptime;
    }

    public String getArrtime() {
        return arrtime;
    }

    public void setArrtime(String arrtime) {
        this.arrtime = arrtime;
    }

    public String getFlightDep() {
        return flightDep;
    }

    public void setFlightDep(String flightDep) {
        this.flightDep = flightDep;
    }

    public String getFlightDepAirport() {
        return flightDepAirport;
    }

    public void setFlightDepAirport(String flightDepAirport) {
        this.flightDepAirport = flightDepAirport;
    }

    public String getFlightHTerminal() {
        return flightHTerminal;
    }

    public void setFlightHTerminal(String flightHTerminal) {
        this.flightHTerminal = flightHTerminal;
    }

    public String getFlightArr() {
        return flightArr;
    }

    public void setFlightArr(String flightArr) {
        this.flightArr = flightArr;
    }

    public String getFlightArrAirport() {
        return flightArrAirport;
    }

    public void setFlightArrAirport(String flightArrAirport) {
        this.flightArrAirport = flightArrAirport;
    }

    public String getFlightTerminal() {
        return flightTerminal;
    }

    public void setFlightTerminal(String flightTerminal) {
        this.flightTerminal = flightTerminal;
    }
}
