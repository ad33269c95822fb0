/*
 * Records a flight number with a long creation time. It is serializable with a fixed version id
 * and prints both fields in toString.
 */
package com.torretro.cx_ckd.model.vo.db;

import java.io.Serializable;

public class FlightInfo implements Serializable{

    /**
     * Fixing the id keeps already serialized instances readable after the class changes. Changing
     * it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 4994580705927844960L;
    private String flightNum;
    private long createTime;

    public FlightInfo() {
    }

    public FlightInfo(String flightNum, long createTime) {
        this.flightNum = flightNum;
        this.createTime = createTime;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "FlightInfo{" +
                "flightNum='" + flightNum + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
