/*
 * Models the detail reply for one complaint. The nested DataBean carries the complaint, appeal,
 * processing and order fields, plus start and end AddrInfoBean addresses. Every member is a plain
 * getter and setter pair except two: getCarName returns an abbreviated form, and toString prints
 * the raw values.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

/**
 * Passing DataBean as the type argument means getData yields a DataBean with no cast.
 */
public class ComplaintDetailResultBean extends BaseRespose<ComplaintDetailResultBean.DataBean> {

    /**
     * Mutable holder with no validation. A field that is never set stays null for objects and 0
     * for numbers, so callers cannot tell an absent int from a real 0.
     */
    public static class DataBean {
        private String appealDescription;
        private String appealPhone;
        /**
         * All date fields here are plain strings, and nothing in this class parses or checks their
         * format.
         */
        private String bookDate;
        private String callDate;
        /**
         * carId and carName sit together, but only carName has a transformed getter.
         */
        private int carId;
        private String carName;
        /**
         * complaintDate, complaintDescription, complaintImage and complaintPhone describe the
         * complaint itself. complaintImage is a single string, not a list.
         */
        private String complaintDate;
        private String complaintDescription;
        private String complaintImage;
        private String complaintPhone;
        /**
         * endAddr and startAddr stay null unless set, so reading through them needs a null check.
         */
        private AddrInfoBean endAddr;
        private int id;
        /**
         * isProcess, status, orderStatus and processUser are raw ints whose values this class does
         * not interpret.
         */
        private int isProcess;
        /**
         * orderId is textual, while id, carId and processUser are ints.
         */
        private String orderId;
        private int orderType;
        /**
         * processDate and processDescription are only read back through their getters, and this
         * class never fills them itself.
         */
        private String processDate;
        private String processDescription;
        private int processUser;
        private AddrInfoBean startAddr;
        private int status;
        private int type;
        /**
         * orderStatus is separate from status, and nothing here keeps the two consistent.
         */
        private int orderStatus;

        public String getAppealDescription() {
            return appealDescription;
        }

        public void setAppealDescription(String appealDescription) {
            this.appealDescription = appealDescription;
        }

        public String getAppealPhone() {
            return appealPhone;
        }

        public void setAppealPhone(String appealPhone) {
            this.appealPhone = appealPhone;
        }

        public String getBookDate() {
            return bookDate;
        }

        public void setBookDate(String bookDate) {
            this.bookDate = bookDate;
        }

        public String getCallDate() {
            return callDate;
        }

        public void setCallDate(String callDate) {
            this.callDate = callDate;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarName() {
            // This does not return the raw name. Null or empty becomes an empty string. Otherwise only the
            // first UTF-16 char is kept and the fixed suffix 师傅 is appended, so "ABC" becomes
            // "A师傅". Callers that need the full name have no getter for it.
            return carName == null || carName.isEmpty() ? "" : carName.substring(0,1)+"师傅";
        }

        /**
         * Stores the full value. Only getCarName shortens it, and toString prints this stored
         * value unchanged.
         */
        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getComplaintDate() {
            return complaintDate;
        }

        public void setComplaintDate(String complaintDate) {
            this.complaintDate = complaintDate;
        }

        public String getComplaintDescription() {
            return complaintDescription;
        }

        public void setComplaintDescription(String complaintDescription) {
            this.complaintDescription = complaintDescription;
        }

        public String getComplaintImage() {
            return complaintImage;
        }

        public void setComplaintImage(String complaintImage) {
            this.complaintImage = complaintImage;
        }

        public String getComplaintPhone() {
            return complaintPhone;
        }

        public void setComplaintPhone(String complaintPhone) {
            this.complaintPhone = complaintPhone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsProcess() {
            return isProcess;
        }

        public void setIsProcess(int isProcess) {
            this.isProcess = isProcess;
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

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getProcessDescription() {
            return processDescription;
        }

        public void setProcessDescription(String processDescription) {
            this.processDescription = processDescription;
        }

        public int getProcessUser() {
            return processUser;
        }

        public void setProcessUser(int processUser) {
            this.processUser = processUser;
        }

        /**
         * Returns the raw int, with no mapping to text here.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int, including negatives, with no range enforced.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the stored reference itself, so edits to the returned object change this bean.
         */
        public AddrInfoBean getEndAddr() {
            return endAddr;
        }

        public void setEndAddr(AddrInfoBean endAddr) {
            this.endAddr = endAddr;
        }

        public AddrInfoBean getStartAddr() {
            return startAddr;
        }

        public void setStartAddr(AddrInfoBean startAddr) {
            this.startAddr = startAddr;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Lists every DataBean field, with orderStatus printed before status and type. carName
         * appears as stored, not in the getter's abbreviated form, so "ABC" prints as
         * carName='ABC'.
         */
        @Override
        public String toString() {
            // A null string prints as null inside the quotes, for example bookDate='null'.
            return "DataBean{" +
                    "appealDescription='" + appealDescription + '\'' +
                    ", appealPhone='" + appealPhone + '\'' +
                    ", bookDate='" + bookDate + '\'' +
                    ", callDate='" + callDate + '\'' +
                    ", carId=" + carId +
                    ", carName='" + carName + '\'' +
                    ", complaintDate='" + complaintDate + '\'' +
                    ", complaintDescription='" + complaintDescription + '\'' +
                    ", complaintImage='" + complaintImage + '\'' +
                    ", complaintPhone='" + complaintPhone + '\'' +
                    ", endAddr=" + endAddr +
                    ", id=" + id +
                    ", isProcess=" + isProcess +
                    ", orderId='" + orderId + '\'' +
                    ", orderType=" + orderType +
                    ", processDate='" + processDate + '\'' +
                    ", processDescription='" + processDescription + '\'' +
                    ", processUser=" + processUser +
                    ", startAddr=" + startAddr +
                    ", orderStatus=" + orderStatus +
                    ", status=" + status +
                    ", type=" + type +
                    '}';
        }
    }
}
