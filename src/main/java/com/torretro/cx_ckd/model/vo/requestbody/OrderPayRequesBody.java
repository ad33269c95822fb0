/*
 * Describes the payment of one order: the order id, total price, coupon id and business type, plus
 * the amount for each payment method, held as text. RzBuilder fills only the order id, the app and
 * Ali amounts, the balance amount and the coupon id. Its private constructor passes those through
 * the public setters. All other fields keep their defaults unless a setter is called afterwards.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class OrderPayRequesBody {
    private String orderId;
    /**
     * totalPrice is a primitive double, so it reads 0.0 until set and can never be null, unlike
     * the String amounts.
     */
    private double totalPrice;
    private String wechatPagePay;
    private String wechatAppPay;
    private String aliPay;
    /**
     * 余额支付
     */
    private String accountPay;
    /**
     * 优惠券ID
     */
    private String couponId;

    private String couponsPay;

    private String virtualCurrenvyPay;

    private String businessType;


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWechatPagePay() {
        return wechatPagePay;
    }

    public void setWechatPagePay(String wechatPagePay) {
        this.wechatPagePay = wechatPagePay;
    }

    public String getWechatAppPay() {
        return wechatAppPay;
    }

    public void setWechatAppPay(String wechatAppPay) {
        this.wechatAppPay = wechatAppPay;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getAccountPay() {
        return accountPay;
    }

    public void setAccountPay(String accountPay) {
        this.accountPay = accountPay;
    }

    public String getCouponsPay() {
        return couponsPay;
    }

    public void setCouponsPay(String couponsPay) {
        this.couponsPay = couponsPay;
    }

    public String getVirtualCurrenvyPay() {
        return virtualCurrenvyPay;
    }

    public void setVirtualCurrenvyPay(String virtualCurrenvyPay) {
        this.virtualCurrenvyPay = virtualCurrenvyPay;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public OrderPayRequesBody() {

    }

    /**
     * RzBuilder fields stay null until their methods are called, and build() copies them as they
     * are.
     */
    public static final class RzBuilder {
        private String orderId;
        private String wechatAppPay;
        private String aliPay;
        private String accountPay;
        private String couponId;

        public RzBuilder() {
        }

        public RzBuilder orderId(String val) {
            orderId = val;
            return this;
        }

        public RzBuilder wechatAppPay(double val) {
            // "" + val uses Double.toString, so 12.5 becomes "12.5" and 10 becomes "10.0". The
            // same applies to aliPay.
            wechatAppPay = "" + val;
            return this;
        }

        public RzBuilder aliPay(double val) {
            aliPay = "" + val;
            return this;
        }

        public RzBuilder accountPay(Double val) {
            // A null amount leaves accountPay as it was, which is null if it was never set.
            if (val != null)
                accountPay = "" + val;
            return this;
        }

        public RzBuilder couponId(Integer val) {
            // Coupon id 7 becomes "7", and null leaves couponId unchanged.
            if (val != null)
                couponId = "" + val;
            return this;
        }

        public OrderPayRequesBody build() {
            return new OrderPayRequesBody(this);
        }
    }

    /**
     * wechatPagePay, couponsPay, virtualCurrenvyPay, businessType and totalPrice are not covered
     * by the builder and keep their defaults.
     */
    private OrderPayRequesBody(RzBuilder builer) {
        setOrderId(builer.orderId);
        setWechatAppPay(builer.wechatAppPay);
        setAliPay(builer.aliPay);
        setAccountPay(builer.accountPay);
        setCouponId(builer.couponId);
    }
}
