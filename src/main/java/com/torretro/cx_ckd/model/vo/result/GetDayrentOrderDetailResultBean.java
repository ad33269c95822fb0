/*
 * Carries a day-rent order's details as plain mutable fields on top of BaseRespose: top-level
 * values for the order, the car, its user, the customer and the money, plus three static nested
 * holders for the package, the start address and the cancel record. Every getter and setter reads
 * or writes exactly one field with no checks or conversion. An unset primitive therefore reads as
 * 0 or false, and an unset String or nested holder reads as null. Callers must null-check
 * getDayRentOrderBean, getStartAddr and getDayRentOrderCancelRecodBean before reading through
 * them.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * <p>类描述：日租订单详情<P>
 *
 */
public class GetDayrentOrderDetailResultBean extends BaseRespose {

    /**
     * The date fields (callDate, bookDate, tranportStartDate) are kept as raw Strings and nothing
     * here parses them, so their format is whatever the response carried.
     */
    private String callDate;
    /**
     * Stored as an int code rather than a boolean, so any value the response sends is kept
     * unchanged; 0 is also what an absent value reads as.
     */
    private int forPeopleCallCar;
    private String ridemanPhone;
    private String orderId;
    private String carType;
    /**
     * orderType, payMethod, status and chargeType are bare int codes with no constants or
     * validation in this class; an absent code cannot be told apart from a real 0.
     */
    private int orderType;
    private String bookDate;
    private String brand;
    private String carUserPhone;
    private int payMethod;
    private String tranportStartDate;
    /**
     * totalPrice is a double, while planMoney and refundPrice below are ints, so only totalPrice
     * can keep a fractional amount.
     */
    private double totalPrice;
    /**
     * remainKilometre, remainDuration and remainTimen are stored independently of pacleftMileage
     * and pacleftMinute; none of them is computed from another here.
     */
    private double remainKilometre;
    private double remainDuration;
    private long remainTimen;
    private String carUserName;
    private String carNumber;
    private int status;
    private int chargeType;

    private String ridemanName;
    private String customerPhone;
    private String customerName;
    private DayRentOrderBeanBean dayRentOrderBean;
    private StartAddrBean startAddr;
    /**
     * carUserGrade and carUserGradeAvg are separate values; the average is taken as received and
     * is not derived from the grade.
     */
    private int carUserGrade;
    private double carUserGradeAvg;
    private String headPic;
    private DayRentOrderCancelRecodBeanBean dayRentOrderCancelRecodBean;
    private int planMoney;
    /**
     * gradeAble and complaintAble default to false, so a response that omits them disables both.
     */
    private boolean gradeAble;
    private boolean complaintAble;
    private int refundPrice;
    private int pacleftMileage;
    private int pacleftMinute;

    public double getRemainKilometre() {
        return remainKilometre;
    }

    public void setRemainKilometre(double remainKilometre) {
        this.remainKilometre = remainKilometre;
    }

    public double getRemainDuration() {
        return remainDuration;
    }

    public void setRemainDuration(double remainDuration) {
        this.remainDuration = remainDuration;
    }

    public long getRemainTimen() {
        return remainTimen;
    }

    public void setRemainTimen(long remainTimen) {
        this.remainTimen = remainTimen;
    }

    public boolean isGradeAble() {
        return gradeAble;
    }

    public void setGradeAble(boolean gradeAble) {
        this.gradeAble = gradeAble;
    }

    public boolean isComplaintAble() {
        return complaintAble;
    }

    public void setComplaintAble(boolean complaintAble) {
        this.complaintAble = complaintAble;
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

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getPlanMoney() {
        return planMoney;
    }

    public void setPlanMoney(int planMoney) {
        this.planMoney = planMoney;
    }

    public int getCarId() {
        return carId;
    }

    /**
     * Declared after its getter, which is legal because Java field order does not affect access;
     * it starts at 0 like the other int fields.
     */
    private int carId;

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCarUserGrade() {
        return carUserGrade;
    }

    public void setCarUserGrade(int carUserGrade) {
        this.carUserGrade = carUserGrade;
    }

    public double getCarUserGradeAvg() {
        return carUserGradeAvg;
    }

    public void setCarUserGradeAvg(double carUserGradeAvg) {
        this.carUserGradeAvg = carUserGradeAvg;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRidemanName() {
        return ridemanName;
    }

    public void setRidemanName(String ridemanName) {
        this.ridemanName = ridemanName;
    }

    public StartAddrBean getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(StartAddrBean startAddr) {
        this.startAddr = startAddr;
    }

    public DayRentOrderBeanBean getDayRentOrderBean() {
        return dayRentOrderBean;
    }

    public void setDayRentOrderBean(DayRentOrderBeanBean dayRentOrderBean) {
        this.dayRentOrderBean = dayRentOrderBean;
    }

    public DayRentOrderCancelRecodBeanBean getDayRentOrderCancelRecodBean() {
        return dayRentOrderCancelRecodBean;
    }

    public void setDayRentOrderCancelRecodBean(DayRentOrderCancelRecodBeanBean dayRentOrderCancelRecodBean) {
        this.dayRentOrderCancelRecodBean = dayRentOrderCancelRecodBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public int getForPeopleCallCar() {
        return forPeopleCallCar;
    }

    public void setForPeopleCallCar(int forPeopleCallCar) {
        this.forPeopleCallCar = forPeopleCallCar;
    }

    public String getRidemanPhone() {
        return ridemanPhone;
    }

    public void setRidemanPhone(String ridemanPhone) {
        this.ridemanPhone = ridemanPhone;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarUserPhone() {
        return carUserPhone;
    }

    public void setCarUserPhone(String carUserPhone) {
        this.carUserPhone = carUserPhone;
    }

    public String getTranportStartDate() {
        return tranportStartDate;
    }

    public void setTranportStartDate(String tranportStartDate) {
        this.tranportStartDate = tranportStartDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCarUserName() {
        return carUserName;
    }

    public void setCarUserName(String carUserName) {
        this.carUserName = carUserName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
    /**
     * Holds the package terms. Being static, it can be created without an outer instance.
     * packagePrice is an int, unlike the outer totalPrice.
     */
    public static class DayRentOrderBeanBean {

        private int packageKilometre;
        private String endCity;
        private int packagePrice;
        /**
         * endCityId and endCity are set separately, and nothing checks that they describe the same
         * city.
         */
        private int endCityId;
        private int packageDuration;

        public int getPackageKilometre() {
            return packageKilometre;
        }

        public void setPackageKilometre(int packageKilometre) {
            this.packageKilometre = packageKilometre;
        }

        public int getPackageDuration() {
            return packageDuration;
        }

        public void setPackageDuration(int packageDuration) {
            this.packageDuration = packageDuration;
        }

        public int getEndCityId() {
            return endCityId;
        }

        public void setEndCityId(int endCityId) {
            this.endCityId = endCityId;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public int getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(int packagePrice) {
            this.packagePrice = packagePrice;
        }
    }

    /**
     * Holds the pickup location. lat and lon are primitive doubles, so a missing coordinate reads
     * as 0.0 and cannot be told apart from a real position at 0,0.
     */
    public static class StartAddrBean {

        private String city;
        private int cityId;
        private double lon;
        private String addrDetail;
        private double lat;
        private String addr;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public void setAddrDetail(String addrDetail) {
            this.addrDetail = addrDetail;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

    }

    /**
     * Holds the cancellation record, which is null on the outer bean unless one was set. cancelFee
     * is a whole-number int and cancelTime an unparsed String.
     */
    public static class DayRentOrderCancelRecodBeanBean {

        private int id;
        private int sourceType;
        private int cancelFee;
        private String cancelTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getCancelFee() {
            return cancelFee;
        }

        public void setCancelFee(int cancelFee) {
            this.cancelFee = cancelFee;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }
    }

    public int getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(int refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getPacleftMileage() {
        return pacleftMileage;
    }

    public void setPacleftMileage(int pacleftMileage) {
        this.pacleftMileage = pacleftMileage;
    }

    public int getPacleftMinute() {
        return pacleftMinute;
    }

    public void setPacleftMinute(int pacleftMinute) {
        this.pacleftMinute = pacleftMinute;
    }
}
