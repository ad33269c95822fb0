/*
 * Reads the trips that can still be invoiced: the inherited data is a list whose entries each
 * carry the order id, two type codes, start and end places, the invoiceable amount and three times
 * in milliseconds. Entries are Serializable, so a chosen one can be stored or passed on whole.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * 可开票的行程
 */
public class OrderListForInvoiceResultBean extends BaseRespose<List<OrderListForInvoiceResultBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String orderId;
        private int orderType;
        private int businessType;
        private String startPlace;
        private String endPlace;
        /**
         * A primitive double, so summing several trips can carry binary rounding, as 0.1 plus 0.2
         * gives 0.30000000000000004; round before showing or sending a sum.
         */
        private double invoiceMoney;// 可开票金额
        /**
         * The call time, kept apart from bookDate and finishDate; each of the three reads 0 when
         * unset, which as a date is the epoch start.
         */
        private long callDate;// 毫秒
        private long bookDate;// 毫秒
        private long finishDate;// 毫秒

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

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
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

        public double getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(double invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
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

        public long getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(long finishDate) {
            this.finishDate = finishDate;
        }
    }
}
