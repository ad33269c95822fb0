/*
 * Types the payload as a DataBean holding the order id, coupon and account payments, package price
 * and a business type. It treats the codes "0", "8", "9" and "6" as success and exposes predicates
 * for single codes.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.math.BigDecimal;

public class NewOrderResultBean extends BaseRespose<NewOrderResultBean.DataBean> {

    @Override
    public boolean isSuccess() {
        return  "0".equals(success) || "8".equals(success) || "9".equals(success) || "6".equals(success);
    }

    /**
     * Matches both "8" and "9", so a "9" response is true here and in isPoorService; check
     * isPoorService first to tell them apart.
     */
    public boolean isPoorMan(){
        return "8".equals(success) || "9".equals(success);
    }

    public boolean isPoorService(){
        return "9".equals(success);
    }

    public boolean isServiceDue(){
        return "6".equals(success);
    }

    /**
     * "10" is not in the isSuccess set, so a response with this code is also reported as not
     * successful.
     */
    public boolean isCancelOrderLimit(){
        return "10".equals(success);
    }

    public static class DataBean {
        private String orderId;
        /**
         * couponId is a boxed Integer, so it reads as null rather than 0 when absent; the amounts
         * are BigDecimal and can be null too.
         */
        private Integer couponId;
        private BigDecimal couponPay;
        private BigDecimal accountPay;
        private BigDecimal packagePrice;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Declared after its accessors, which Java allows; as an int it reads as 0 when unset.
         */
        private int businessType;
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Integer getCouponId() {
            return couponId;
        }

        public void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }

        public BigDecimal getCouponPay() {
            return couponPay;
        }

        public void setCouponPay(BigDecimal couponPay) {
            this.couponPay = couponPay;
        }

        public BigDecimal getAccountPay() {
            return accountPay;
        }

        public void setAccountPay(BigDecimal accountPay) {
            this.accountPay = accountPay;
        }

        public BigDecimal getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(BigDecimal packagePrice) {
            this.packagePrice = packagePrice;
        }
    }



}
