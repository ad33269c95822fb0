/*
 * Reads the passenger's trip list: the inherited data is a list of trips, each with its id, a type
 * code and its display name, a status code, start and end places, a price, call and booking times
 * in milliseconds, and a flag for whether a route must still be picked. Entries are Serializable,
 * so one can be passed on whole when a trip is opened.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * 行程列表
 */
public class OrderListResultBean extends BaseRespose<List<OrderListResultBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String orderId;
        private int orderType;
        /**
         * Ready-made text for the type, so showing it needs no lookup from orderType.
         */
        private String orderTypeName;// 类型名称
        /**
         * A plain int, unlike the boxed status in the order status result, so reading it needs no
         * null guard; unset, it reads 0.
         */
        private int status;
        private String startPlace;
        private String endPlace;
        /**
         * Boxed, so a trip with no price yet can hold null; check it before formatting.
         */
        private Double totalPrice;
        private long callDate;// 毫秒
        private long bookDate;// 毫秒
        /**
         * Read through isToChoicesRoute; false when unset.
         */
        private boolean toChoicesRoute;// 是否需要选择路线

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

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public long getCallDate() {
            return callDate;
        }

        public void setCallDate(long callDate) {
            this.callDate = callDate;
        }

        public long getBookDate() {
            return bookDate;
        }

        public void setBookDate(long bookDate) {
            this.bookDate = bookDate;
        }

        public boolean isToChoicesRoute() {
            return toChoicesRoute;
        }

        public void setToChoicesRoute(boolean toChoicesRoute) {
            this.toChoicesRoute = toChoicesRoute;
        }
    }
}
