/*
 * Collects the inputs of a fare estimate: who asks, the service and ride type, the city, the time,
 * and the start and end points. Callers fill it through setters and nothing is checked, so unset
 * int fields stay 0, which for usage and orderType already reads as taxi and real-time. The two
 * points share one shape, since the end type only extends the start type.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

/**
 * 预估价
 */
public class GetPriceRequestBody {

    private String phone;
    private int usage;// 0 出租车 1 专车 2 接送机
    /**
     * Boxed, so an unknown city can stay null rather than 0.
     */
    private Integer cityId;
    private int type;
    private String date;// 用车时间
    private int orderType;// 0 实时 1 预约
    private StartAddrBean startAddr;
    private EndAddrBean endAddr;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public StartAddrBean getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(StartAddrBean startAddr) {
        this.startAddr = startAddr;
    }

    public EndAddrBean getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(EndAddrBean endAddr) {
        this.endAddr = endAddr;
    }

    /**
     * A point as latitude and longitude in doubles; both read 0.0 until set.
     */
    public static class StartAddrBean {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    /** The destination point: the same shape as the start. */
    public static class EndAddrBean extends StartAddrBean {
    }
}
