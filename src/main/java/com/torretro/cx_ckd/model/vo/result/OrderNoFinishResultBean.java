/*
 * Holds a server response about an unfinished order: the current order's id, type, status and
 * route flags, plus a group of lastOrder fields that are only stored and returned. Two UI
 * decisions are derived from it. toUnFinishedOrder reads orderType and status. isToChoicesRoute
 * reads status, isCheckRoute and businessType. Set those fields before calling either method.
 * Unset int fields stay 0, and that value changes both results.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.util.OrderTypeEnum;

public class OrderNoFinishResultBean extends BaseRespose {

    /**
     * Only the value 1 lets isToChoicesRoute return true, so an unset value of 0 always hides the
     * prompt.
     */
    private int businessType;
    /**
     * isToChoicesRoute requires this to be 0. Because 0 is also the default, an unset value counts
     * as "not yet checked".
     */
    private int isCheckRoute;
    private String lastOrderAddress;
    private String lastOrderBusinessType;
    private String lastOrderEndAddress;
    private String lastOrderEndGps;
    private String lastOrderEndShortAddress;
    private String lastOrderGps;
    private String lastOrderOrderId;
    private int lastOrderSec;
    private String lastOrderShortAddress;
    private String lastOrderType;
    private String orderId;
    /**
     * Checked with OrderTypeEnum.isAirport in toUnFinishedOrder.
     */
    private int orderType;
    /**
     * Shared by both decision methods, which test it through OrderStatusEnum.
     */
    private int status;


    /**
     * 0、可以  1、不可以
     */
    public int toUnFinishedOrder() {
        // Returns 0 only when both tests pass together. For example, an order accepted by
        // isAirport but whose status fails isOrderReceiving gives 1.
        if (OrderTypeEnum.isAirport(orderType) &&
                OrderStatusEnum.isOrderReceiving(status)) {
            return 0;
        }
        return 1;
    }

    /**
     * 是否显示拼车选路规则提示框
     */
    public boolean isToChoicesRoute() {
        // The status gate comes first. If the status passes neither isOrderReceiving nor
        // isArriveDepart, the prompt stays hidden whatever the two flags say.
        if (!OrderStatusEnum.isOrderReceiving(status) &&
                !OrderStatusEnum.isArriveDepart(status)) {
            return false;
        }
        // Once the status is eligible, both flags must match. For example, isCheckRoute 1 with
        // businessType 1 gives false, while 0 with 1 gives true.
        return isCheckRoute == 0 && businessType == 1;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsCheckRoute() {
        return isCheckRoute;
    }

    public void setIsCheckRoute(int isCheckRoute) {
        this.isCheckRoute = isCheckRoute;
    }

    public String getLastOrderAddress() {
        return lastOrderAddress;
    }

    public void setLastOrderAddress(String lastOrderAddress) {
        this.lastOrderAddress = lastOrderAddress;
    }

    public String getLastOrderBusinessType() {
        return lastOrderBusinessType;
    }

    public void setLastOrderBusinessType(String lastOrderBusinessType) {
        this.lastOrderBusinessType = lastOrderBusinessType;
    }

    public String getLastOrderEndAddress() {
        return lastOrderEndAddress;
    }

    public void setLastOrderEndAddress(String lastOrderEndAddress) {
        this.lastOrderEndAddress = lastOrderEndAddress;
    }

    public String getLastOrderEndGps() {
        return lastOrderEndGps;
    }

    public void setLastOrderEndGps(String lastOrderEndGps) {
        this.lastOrderEndGps = lastOrderEndGps;
    }

    public String getLastOrderEndShortAddress() {
        return lastOrderEndShortAddress;
    }

    public void setLastOrderEndShortAddress(String lastOrderEndShortAddress) {
        this.lastOrderEndShortAddress = lastOrderEndShortAddress;
    }

    public String getLastOrderGps() {
        return lastOrderGps;
    }

    public void setLastOrderGps(String lastOrderGps) {
        this.lastOrderGps = lastOrderGps;
    }

    public String getLastOrderOrderId() {
        return lastOrderOrderId;
    }

    public void setLastOrderOrderId(String lastOrderOrderId) {
        this.lastOrderOrderId = lastOrderOrderId;
    }

    public int getLastOrderSec() {
        return lastOrderSec;
    }

    public void setLastOrderSec(int lastOrderSec) {
        this.lastOrderSec = lastOrderSec;
    }

    public String getLastOrderShortAddress() {
        return lastOrderShortAddress;
    }

    public void setLastOrderShortAddress(String lastOrderShortAddress) {
        this.lastOrderShortAddress = lastOrderShortAddress;
    }

    public String getLastOrderType() {
        return lastOrderType;
    }

    public void setLastOrderType(String lastOrderType) {
        this.lastOrderType = lastOrderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Formats every field, then appends super.toString() after the closing brace so the base
        // response state appears too.
        return "OrderNoFinishResultBean{" +
                "businessType='" + businessType + '\'' +
                ", isCheckRoute=" + isCheckRoute +
                ", lastOrderAddress='" + lastOrderAddress + '\'' +
                ", lastOrderBusinessType='" + lastOrderBusinessType + '\'' +
                ", lastOrderEndAddress='" + lastOrderEndAddress + '\'' +
                ", lastOrderEndGps='" + lastOrderEndGps + '\'' +
                ", lastOrderEndShortAddress='" + lastOrderEndShortAddress + '\'' +
                ", lastOrderGps='" + lastOrderGps + '\'' +
                ", lastOrderOrderId='" + lastOrderOrderId + '\'' +
                ", lastOrderSec='" + lastOrderSec + '\'' +
                ", lastOrderShortAddress='" + lastOrderShortAddress + '\'' +
                ", lastOrderType='" + lastOrderType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", status=" + status +
                "} " + super.toString();
    }
}
