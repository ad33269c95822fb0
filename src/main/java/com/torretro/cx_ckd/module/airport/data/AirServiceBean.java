/*
 * Parcelable trip record for an airport service: flight number, departure time, car type, booking
 * date, a time-widget string, and start and end addresses. update fills it from an AirInfoBean,
 * assigning that bean's terminal and entangle addresses to start and end according to the service
 * type. clearAdrData then drops one end by type code. writeToParcel and the Parcel constructor
 * share one field order.
 */
package com.torretro.cx_ckd.module.airport.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;

public class AirServiceBean implements Parcelable {


    //航班号
    private String flightNumber;
    //出发时间
    private String departureTime;
    /**
     * Changed only through setCarType or a parcel; update leaves it alone.
     */
    private int carType;
    private String bookDate;
    private String timeWidget;


    private AddrInfoBean startAddr;//起点地址
    private AddrInfoBean endAddr;//终点地址

    public AirServiceBean() {
    }

    /**
     * 用机场数据中非空的字段更新当前实体，起终点按服务类型分配
     */
    public AirServiceBean update(AirInfoBean airInfo, AIR_SERVICE_TYPE serviceType) {
        // Both arguments must be non-null, or this is returned unchanged.
        if (airInfo != null && serviceType != null) {
            if (!TextUtils.isEmpty(airInfo.getFlightNumber())) {
                this.flightNumber = airInfo.getFlightNumber();
            }
            if (!TextUtils.isEmpty(airInfo.getDepartureTime())) {
                this.departureTime = airInfo.getDepartureTime();
            }
            // timeWidget is copied only together with a non-empty bookDate, and in that case it is
            // taken even when the incoming value is null.
            if (!TextUtils.isEmpty(airInfo.getBookDate())) {
                this.bookDate = airInfo.getBookDate();
                this.timeWidget = airInfo.getTimeWidget();
            }
            // For PICK_UP the terminal becomes the start and entangleAddr the end; every other
            // type swaps them. A null incoming address never overwrites an existing one.
            if (serviceType == AIR_SERVICE_TYPE.PICK_UP) {
                if (airInfo.getTerminalAddr() != null) {
                    this.startAddr = airInfo.getTerminalAddr();
                }
                if (airInfo.getEntangleAddr() != null) {
                    this.endAddr = airInfo.getEntangleAddr();
                }
            } else  {
                if (airInfo.getEntangleAddr() != null) {
                    this.startAddr = airInfo.getEntangleAddr();
                }
                if (airInfo.getTerminalAddr() != null) {
                    this.endAddr = airInfo.getTerminalAddr();
                }
            }
        }

        return this;
    }
    /**
     * Takes a raw int code. -1 and 2 clear nothing; otherwise a code equal to PICK_UP's value
     * nulls endAddr, one equal to DROP_OFF's value nulls startAddr, and any other code does
     * nothing. Returns this for chaining.
     */
    public AirServiceBean clearAdrData(int airServerType) {
        if (airServerType != -1 && airServerType != 2) {
            if (AIR_SERVICE_TYPE.PICK_UP.value == airServerType) {
                this.endAddr = null;
            } else if (AIR_SERVICE_TYPE.DROP_OFF.value == airServerType) {
                this.startAddr = null;
            }
        }
        return this;
    }

    public String getTimeWidget() {
        return timeWidget;
    }

    public void setTimeWidget(String timeWidget) {
        this.timeWidget = timeWidget;
    }

    public AddrInfoBean getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(AddrInfoBean endAddr) {
        this.endAddr = endAddr;
    }

    public AddrInfoBean getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(AddrInfoBean startAddr) {
        this.startAddr = startAddr;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these fields in this exact sequence.
        dest.writeString(this.flightNumber);
        dest.writeString(this.departureTime);
        dest.writeInt(this.carType);
        dest.writeString(this.bookDate);
        dest.writeString(this.timeWidget);
        // Null addresses are written as null and come back null on read.
        dest.writeParcelable(this.startAddr, flags);
        dest.writeParcelable(this.endAddr, flags);
    }

    /**
     * Mirrors writeToParcel's order; the nested addresses are rebuilt with AddrInfoBean's class
     * loader.
     */
    protected AirServiceBean(Parcel in) {
        this.flightNumber = in.readString();
        this.departureTime = in.readString();
        this.carType = in.readInt();
        this.bookDate = in.readString();
        this.timeWidget = in.readString();
        this.startAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
        this.endAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
    }

    /**
     * Parcelable factory that delegates to the protected Parcel constructor.
     */
    public static final Creator<AirServiceBean> CREATOR = new Creator<AirServiceBean>() {
        @Override
        public AirServiceBean createFromParcel(Parcel source) {
            return new AirServiceBean(source);
        }

        @Override
        public AirServiceBean[] newArray(int size) {
            return new AirServiceBean[size];
        }
    };
}
