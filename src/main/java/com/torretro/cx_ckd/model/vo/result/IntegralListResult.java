/*
 * Reads the points history: the inherited data is a list of entries, each with a name, a type, a
 * point count and a time in milliseconds, while sdata sits beside it with the totals. The two
 * parts are independent, and nothing here adds up the entries to check them against the totals.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

/**
 * 积分明细。sdata 是积分汇总
 */
public class IntegralListResult extends BaseRespose<List<IntegralListResult.DataBean>> {

    /**
     * Stays null until set, so callers check it before reading totals.
     */
    private SdataBean sdata;

    public SdataBean getSdata() {
        return sdata;
    }

    public void setSdata(SdataBean sdata) {
        this.sdata = sdata;
    }

    public static class DataBean {

        private String name;
        private int type;// 收支
        private int points;
        private long createDate;// 毫秒

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }

    public static class SdataBean {

        /**
         * Doubles, while each entry's points is an int; a total of 150 reads 150.0.
         */
        private double pointsAvailable;// 可用积分
        private double pointsSum;// 累计积分

        public double getPointsAvailable() {
            return pointsAvailable;
        }

        public void setPointsAvailable(double pointsAvailable) {
            this.pointsAvailable = pointsAvailable;
        }

        public double getPointsSum() {
            return pointsSum;
        }

        public void setPointsSum(double pointsSum) {
            this.pointsSum = pointsSum;
        }
    }
}
