/*
 * Flat Parcelable airport trip record that keeps two addresses as separate fields (a terminal side
 * and an entangle side, each with text, detail, latitude, longitude, city id and city name), plus
 * flight number, departure time, booking date and a transfer type code. Apart from accessors and
 * parceling, its only logic is isPickUpTranster, which reads the transfer type. Because writeInt
 * needs a primitive, a null city id is written as -1, so after a round trip that id comes back as
 * -1 rather than null.
 */
package com.torretro.cx_ckd.module.airport.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AirServiceBean_copy implements Parcelable {

    //出发时间
    private String departureTime;
    //航班号
    private String flightNumber;
    //航站楼地址
    private String terminal;
    /**
     * Latitude and longitude are stored as strings; nothing in this class parses them.
     */
    private String terminalDetail;
    private String terminalLat, terminalLot;
    /**
     * After a parcel round trip a null id becomes -1, so code reading a rebuilt instance should
     * test for -1, not null.
     */
    private Integer terminalCityId;
    private String terminalCityName;
    private String entangleAddr;
    /**
     * The entangle-side fields parallel the terminal-side ones and are parceled in the same
     * pattern.
     */
    private String entangleAddrDetail, entangleAddrLat, entangleAddrLot;
    private Integer entangleAddrCityId;
    private String entangleAddrCityName;
    private String bookDate;
    //1：起飞，2：到达
    private int  transterType;

    /**
     * True only for code 2; 1, the default 0 and any other value give false.
     */
    public boolean isPickUpTranster() {
        return transterType == 2;
    }



    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getEntangleAddrCityName() {
        return entangleAddrCityName;
    }

    public void setEntangleAddrCityName(String entangleAddrCityName) {
        this.entangleAddrCityName = entangleAddrCityName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getTerminalDetail() {
        return terminalDetail;
    }

    public void setTerminalDetail(String terminalDetail) {
        this.terminalDetail = terminalDetail;
    }

    public Integer getEntangleAddrCityId() {
        return entangleAddrCityId;
    }

    public void setEntangleAddrCityId(Integer entangleAddrCityId) {
        this.entangleAddrCityId = entangleAddrCityId;
    }

    public String getEntangleAddrLot() {
        return entangleAddrLot;
    }

    public void setEntangleAddrLot(String entangleAddrLot) {
        this.entangleAddrLot = entangleAddrLot;
    }

    public String getEntangleAddrDetail() {
        return entangleAddrDetail;
    }

    public void setEntangleAddrDetail(String entangleAddrDetail) {
        this.entangleAddrDetail = entangleAddrDetail;
    }

    public String getEntangleAddrLat() {
        return entangleAddrLat;
    }

    public void setEntangleAddrLat(String entangleAddrLat) {
        this.entangleAddrLat = entangleAddrLat;
    }

    public String getEntangleAddr() {
        return entangleAddr;
    }

    public void setEntangleAddr(String entangleAddr) {
        this.entangleAddr = entangleAddr;
    }

    public String getTerminalCityName() {
        return terminalCityName;
    }

    public void setTerminalCityName(String terminalCityName) {
        this.terminalCityName = terminalCityName;
    }

    public Integer getTerminalCityId() {
        return terminalCityId;
    }

    public void setTerminalCityId(Integer terminalCityId) {
        this.terminalCityId = terminalCityId;
    }

    public String getTerminalLot() {
        return terminalLot;
    }

    public void setTerminalLot(String terminalLot) {
        this.terminalLot = terminalLot;
    }

    public String getTerminalLat() {
        return terminalLat;
    }

    public void setTerminalLat(String terminalLat) {
        this.terminalLat = terminalLat;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public int getTransterType() {
        return transterType;
    }

    public void setTransterType(int transterType) {
        this.transterType = transterType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // transterType goes first and bookDate last; the Parcel constructor must read in this
        // exact sequence or every later field shifts.
        dest.writeInt(this.transterType);
        dest.writeString(this.flightNumber);
        dest.writeString(this.departureTime);
        dest.writeString(this.terminal);
        dest.writeString(this.terminalDetail);
        dest.writeString(this.terminalLat);
        dest.writeString(this.terminalLot);
        // writeInt cannot take null, so a missing id is written as -1.
        dest.writeInt(this.terminalCityId==null?-1:this.terminalCityId);
        dest.writeString(this.terminalCityName);
        dest.writeString(this.entangleAddr);
        dest.writeString(this.entangleAddrDetail);
        dest.writeString(this.entangleAddrLat);
        dest.writeString(this.entangleAddrLot);
        // Same -1 encoding for the entangle city id.
        dest.writeInt(this.entangleAddrCityId == null ? -1 : this.entangleAddrCityId);
        dest.writeString(this.entangleAddrCityName);
        dest.writeString(this.bookDate);
    }

    /**
     * Leaves every reference field null and transterType at 0, so isPickUpTranster returns false.
     */
    public AirServiceBean_copy() {
    }

    /**
     * readInt results are auto-boxed into the Integer ids, so the ids are never null after
     * reading.
     */
    protected AirServiceBean_copy(Parcel in) {
        this.transterType = in.readInt();
        this.flightNumber = in.readString();
        this.departureTime = in.readString();
        this.terminal = in.readString();
        this.terminalDetail = in.readString();
        this.terminalLat = in.readString();
        this.terminalLot = in.readString();
        this.terminalCityId = in.readInt();
        this.terminalCityName = in.readString();
        this.entangleAddr = in.readString();
        this.entangleAddrDetail = in.readString();
        this.entangleAddrLat = in.readString();
        this.entangleAddrLot = in.readString();
        this.entangleAddrCityId = in.readInt();
        this.entangleAddrCityName = in.readString();
        this.bookDate = in.readString();
    }

    /**
     * Parcelable factory that delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AirServiceBean_copy> CREATOR = new Parcelable.Creator<AirServiceBean_copy>() {
        @Override
        public AirServiceBean_copy createFromParcel(Parcel source) {
            return new AirServiceBean_copy(source);
        }

        @Override
        public AirServiceBean_copy[] newArray(int size) {
            return new AirServiceBean_copy[size];
        }
    };
}
