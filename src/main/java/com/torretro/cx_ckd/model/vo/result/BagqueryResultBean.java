/*
 * Holds a wallet-style query reply: beside the fields inherited from the raw BaseRespose, it
 * carries a nested balance block, a coupon count and a text note as top-level members, not inside
 * the inherited data slot.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;

public class BagqueryResultBean extends BaseRespose implements Serializable{

    /**
     * Null until set, so callers must check it before reading the balance values.
     */
    private MyBagOtherRetBean myBagOtherRet;
    private int couponsNum;
    private String addDescribe;

    public MyBagOtherRetBean getMyBagOtherRet() {
        return myBagOtherRet;
    }

    public void setMyBagOtherRet(MyBagOtherRetBean myBagOtherRet) {
        this.myBagOtherRet = myBagOtherRet;
    }

    public int getCouponsNum() {
        return couponsNum;
    }

    public void setCouponsNum(int couponsNum) {
        this.couponsNum = couponsNum;
    }

    public Object getAddDescribe() {
        return addDescribe;
    }

    public void setAddDescribe(String addDescribe) {
        this.addDescribe = addDescribe;
    }

    public static class MyBagOtherRetBean {

        private double balance;
        /**
         * Kept as a String, unlike the two double amounts beside it.
         */
        private String pointsAvailable;
        private double virtualCurrenvyAvial;

        public double getBalance() {
            return balance;
        }

        /**
         * Takes an int and widens it to double in the same field as the double overload, so 5 is
         * stored and read back as 5.0.
         */
        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getPointsAvailable() {
            return pointsAvailable;
        }

        public void setPointsAvailable(String pointsAvailable) {
            this.pointsAvailable = pointsAvailable;
        }

        public double getVirtualCurrenvyAvial() {
            return virtualCurrenvyAvial;
        }

        public void setVirtualCurrenvyAvial(double virtualCurrenvyAvial) {
            this.virtualCurrenvyAvial = virtualCurrenvyAvial;
        }
    }
}
