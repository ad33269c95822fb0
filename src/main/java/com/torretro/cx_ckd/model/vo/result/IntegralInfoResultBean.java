/*
 * Types the payload as a DataBean holding an integral sum, a list of Strings, a point maximum and
 * a point value, all received as Strings. Only the sum is converted, and that happens on every
 * read.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

public class IntegralInfoResultBean extends BaseRespose<IntegralInfoResultBean.DataBean> {

    public static class DataBean {

        private String integralSum;
        private List<String> integralList;
        /**
         * pointMax and pointValue stay as unparsed Strings, unlike integralSum.
         */
        private String pointMax;
        private String pointValue;

        /**
         * Parses the stored String on each call, so "12.5" yields 12.5 boxed. A null field throws
         * NullPointerException and non-numeric text throws NumberFormatException, so
         * setIntegralSum must receive a number in text form before this is read.
         */
        public Double getIntegralSum() {
            return Double.parseDouble(integralSum);
        }

        public void setIntegralSum(String integralSum) {
            this.integralSum = integralSum;
        }

        public List<String> getIntegralList() {
            return integralList;
        }

        public void setIntegralList(List<String> integralList) {
            this.integralList = integralList;
        }

        public String getPointMax() {
            return pointMax;
        }

        public void setPointMax(String pointMax) {
            this.pointMax = pointMax;
        }

        public String getPointValue() {
            return pointValue;
        }

        public void setPointValue(String pointValue) {
            this.pointValue = pointValue;
        }
    }
}
