/*
 * Parcelable record of flight details: flight number, departure time, booking date, a time-widget
 * string, a shuttle type code and two AddrInfoBean addresses. update merges non-empty values from
 * another instance into this one. parserAirServiceBean builds a new instance from an
 * AirServiceBean and a service type. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.torretro.cx_ckd.module.airport.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;

/**
 * 机场数据
 */
public class AirInfoBean implements Parcelable {
    //航班号
    private String flightNo;
    //出发时间
    private String flightDate;
    private String bookDate;//预约日期

    /**
     * Set only by its setter, parserAirServiceBean or a parcel; update never copies it, and the
     * same holds for flightShuttle.
     */
    private String timeWidget;

    //航班类型
    private int flightShuttle;

    /**
     * Both addresses may be null; update replaces them only with a non-null incoming address and
     * stores that same object rather than a copy.
     */
    private AddrInfoBean terminalAddr;
    private AddrInfoBean entangleAddr;
    public AirInfoBean() {
    }

    /**
     * 用传入实体中非空的字段更新当前实体
     */
    public AirInfoBean update(AirInfoBean airInfo) {

        // A null argument leaves this unchanged. Strings are taken only when non-empty, so an
        // incoming null never clears a value; for example, flightNo "A1" with an incoming null
        // stays "A1". Returns this so calls can chain.
        if (airInfo!= null) {
            if (!TextUtils.isEmpty(airInfo.getFlightNumber())) {
                this.flightNo = airInfo.getFlightNumber();
            }
            if (!TextUtils.isEmpty(airInfo.getDepartureTime())) {
                this.flightDate = airInfo.getDepartureTime();
            }
            if (!TextUtils.isEmpty(airInfo.getBookDate())) {
                this.bookDate = airInfo.getBookDate();
            }

            if (airInfo.getTerminalAddr() != null) {
                this.terminalAddr = airInfo.getTerminalAddr();
            }

            if (airInfo.getEntangleAddr() != null) {
                this.entangleAddr = airInfo.getEntangleAddr();
            }
        }
        return this;
    }

    /**
     * 服务转实体
     */
    public static AirInfoBean parserAirServiceBean(AIR_SERVICE_TYPE airServiceType, AirServiceBean airServiceBean){
        // Returns null if either argument is null. Addresses are not carried over, so the result
        // starts with both addresses null; flightShuttle takes the enum's value field.
        AirInfoBean airInfoBean = null;
        if (airServiceBean != null && airServiceType != null) {
            airInfoBean = new AirInfoBean();
            airInfoBean.setFlightNumber(airServiceBean.getFlightNumber());
            airInfoBean.setDepartureTime(airServiceBean.getDepartureTime());
            airInfoBean.setBookDate(airServiceBean.getBookDate());
            airInfoBean.setFlightShuttle(airServiceType.value);
            airInfoBean.setTimeWidget(airServiceBean.getTimeWidget());
        }
        return airInfoBean;
    }

    public String getTimeWidget() {
        return timeWidget;
    }

    public void setTimeWidget(String timeWidget) {
        this.timeWidget = timeWidget;
    }

    /**
     * 航班类型
     */
    public int getFlightShuttle() {
        return flightShuttle;
    }

    /**
     * 航班类型
     */
    public void setFlightShuttle(int flightShuttle) {
        this.flightShuttle = flightShuttle;
    }

    public String getDepartureTime() {
        return flightDate;
    }

    public void setDepartureTime(String departureTime) {
        this.flightDate = departureTime;
    }

    public String getFlightNumber() {
        return flightNo;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNo = flightNumber;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public AddrInfoBean getEntangleAddr() {
        return entangleAddr;
    }

    public void setEntangleAddr(AddrInfoBean entangleAddr) {
        this.entangleAddr = entangleAddr;
    }

    public AddrInfoBean getTerminalAddr() {
        return terminalAddr;
    }

    public void setTerminalAddr(AddrInfoBean terminalAddr) {
        this.terminalAddr = terminalAddr;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field.
        dest.writeString(this.flightNo);
        dest.writeString(this.flightDate);
        dest.writeString(this.bookDate);
        dest.writeString(this.timeWidget);
        dest.writeInt(this.flightShuttle);
        // writeParcelable records the class name, so a null address is written as null and read
        // back as null.
        dest.writeParcelable(this.terminalAddr, flags);
        dest.writeParcelable(this.entangleAddr, flags);
    }

    /**
     * Reads in the same sequence as writeToParcel; the nested addresses are rebuilt with
     * AddrInfoBean's class loader through its CREATOR.
     */
    protected AirInfoBean(Parcel in) {
        this.flightNo = in.readString();
        this.flightDate = in.readString();
        this.bookDate = in.readString();
        this.timeWidget = in.readString();
        this.flightShuttle = in.readInt();
        this.terminalAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
        this.entangleAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
    }

    /**
     * Parcelable factory that delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AirInfoBean> CREATOR = new Parcelable.Creator<AirInfoBean>() {
        @Override
        public AirInfoBean createFromParcel(Parcel source) {
            return new AirInfoBean(source);
        }

        @Override
        public AirInfoBean[] newArray(int size) {
            return new AirInfoBean[size];
        }
    };
}
