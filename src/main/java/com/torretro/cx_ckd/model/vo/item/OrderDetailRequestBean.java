/*
 * Holds the full detail of one ride order as a serializable set of fields: the order itself, route
 * and price, the assigned car and driver, the customer and rider, whether the user may still rate,
 * complain or tip, and nested flight, payment-breakdown and sub-order objects. Most accessors
 * store and return values unchanged. A few getters derive display values instead: they default
 * missing driver grades to zero, shorten the driver name, and read through to the sub-order with
 * fallbacks when there is none. toString prints the raw fields, so its output can differ from what
 * those getters return.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.model.vo.result.FlightBean;

import java.io.Serializable;

/**
 * Implements Serializable, so any non-null nested object held in a field (AddressBean, FlightBean,
 * PayMoneyBean, ServiceOrderBean) must be serializable too for an instance to be written out.
 */
public class OrderDetailRequestBean implements Serializable {
    private String orderId;                 // 订单号
    private Integer orderType;              // 订单类型
    /**
     * Stored as a nullable Integer, but getStatus returns a primitive int.
     */
    private Integer status;                 // 订单状态

    /**
     * Both times are kept as strings and never parsed here, so their format is whatever the setter
     * received.
     */
    private String callDate;                // 开始时间
    private String bookDate;                // 预计开始使用时间
    private AddressBean startAddr;          // 开始地址
    private AddressBean endAddr;            // 结束地址
    private Integer chargeType;             // 计价方式
    private Double planMoney;               // 预估金额
    private Double totalPrice;              // 实际总金额

    private Integer carId;                  // 车辆id
    /**
     * Holds the full name as set; getCarUserName never returns it unchanged, only toString shows
     * it whole.
     */
    private String carUserName;             // 司机姓名
    private String carNumber;               // 车牌号
    private String carColor;                // 车辆颜色
    private String companyName;             // 公司名称
    private String vehicleType;             // 车辆类型
    /**
     * The grade fields may be null; their getters substitute 0, so callers of the getters never
     * see null.
     */
    private Integer carUserGrade;           // 司机评价等级
    private Double carUserGradeAvg;         // 司机等级平均分
    private String carUserPhone;            // 司机电话
    private String carType;                 // 车型详情
    private String headPic;                 // 司机头像
    private Integer businessType;           // 业务类型

    private String tips;                    // 小贴士

    /**
     * carUserChannel, forPeopleCallCar and payMethod are raw Integer codes; this class gives them
     * no meaning and does no range check.
     */
    private Integer carUserChannel;         // 被呼叫车的途径

    private Integer forPeopleCallCar;       // 是否代人用车

    private Integer payMethod;              // 用车方支付方式

    private String customerPhone;           // 客户电话
    private String customerName;            // 客户真实姓名

    private String ridemanPhone;            // 乘车人电话
    private String ridemanName;             // 乘车人姓名

    /**
     * These flags are nullable Booleans returned as they are, so a caller that unboxes one in a
     * condition must handle null itself.
     */
    private Boolean gradeAble;              // 可否评价
    private String carUserEvaluate;         // 司机评价
    private Boolean complaintAble;          // 可否投诉
    private Boolean tipAble;                // 可否小费
    private FlightBean flight;              // 接机航班信息
    private PayMoneyBean payMoney;          // 费用明细
    /**
     * May be null; getServiceOrderId and getServiceOrderStatus handle that case, while
     * getServiceOrder returns the null as it is.
     */
    private ServiceOrderBean serviceOrder;  // 子订单

    private String shareUrl;                // 分享链接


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

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Returns 0 for a driver with no grade set, otherwise the stored grade unchanged.
     */
    public Integer getCarUserGrade() {
        return carUserGrade == null ? 0 : carUserGrade;
    }

    public void setCarUserGrade(Integer carUserGrade) {
        this.carUserGrade = carUserGrade;
    }

    /**
     * The int 0 and the Double share one conditional, so the null branch yields 0.0. A stored 4.6
     * comes back as 4.6.
     */
    public Double getCarUserGradeAvg() {
        return carUserGradeAvg == null ? 0 : carUserGradeAvg;
    }

    public void setCarUserGradeAvg(Double carUserGradeAvg) {
        this.carUserGradeAvg = carUserGradeAvg;
    }

    /**
     * Keeps only the first character of the name and appends the honorific "师傅", e.g. "ABC"
     * becomes "A师傅". A null or empty name gives "", so the result is never null.
     */
    public String getCarUserName() {
        return carUserName == null || carUserName.isEmpty() ? "" : carUserName.substring(0, 1) + "师傅";
    }

    public void setCarUserName(String carUserName) {
        this.carUserName = carUserName;
    }

    public String getCarUserPhone() {
        return carUserPhone;
    }

    public void setCarUserPhone(String carUserPhone) {
        this.carUserPhone = carUserPhone;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public Boolean getComplaintAble() {
        return complaintAble;
    }

    public void setComplaintAble(Boolean complaintAble) {
        this.complaintAble = complaintAble;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setFlight(FlightBean flight) {
        this.flight = flight;
    }

    public Integer getForPeopleCallCar() {
        return forPeopleCallCar;
    }

    public void setForPeopleCallCar(Integer forPeopleCallCar) {
        this.forPeopleCallCar = forPeopleCallCar;
    }

    public FlightBean getFlight() {
        return flight;
    }

    public Boolean getGradeAble() {
        return gradeAble;
    }

    public void setGradeAble(Boolean gradeAble) {
        this.gradeAble = gradeAble;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public PayMoneyBean getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(PayMoneyBean payMoney) {
        this.payMoney = payMoney;
    }

    public Double getPlanMoney() {
        return planMoney;
    }

    public void setPlanMoney(Double planMoney) {
        this.planMoney = planMoney;
    }

    public String getRidemanName() {
        return ridemanName;
    }

    public void setRidemanName(String ridemanName) {
        this.ridemanName = ridemanName;
    }

    public String getRidemanPhone() {
        return ridemanPhone;
    }

    public void setRidemanPhone(String ridemanPhone) {
        this.ridemanPhone = ridemanPhone;
    }

    public ServiceOrderBean getServiceOrder() {
        return serviceOrder;
    }

    /**
     * Returns the string "0" when there is no sub-order. Otherwise it returns the sub-order's own
     * id, which may itself be null.
     */
    public String getServiceOrderId() {
        return serviceOrder == null ? "0" : serviceOrder.getServiceOrderId();
    }

    /**
     * Returns 0 when there is no sub-order. Otherwise it unboxes the sub-order's Integer status,
     * so that status needs to be set whenever a sub-order is attached.
     */
    public int getServiceOrderStatus() {
        return serviceOrder == null ? 0 : serviceOrder.getServiceOrderStatus();
    }

    public void setServiceOrder(ServiceOrderBean serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getTipAble() {
        return tipAble;
    }

    /**
     * Unboxes the stored Integer with no default, so status must be set before this is called,
     * unlike the grade getters which fall back to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setTipAble(Boolean tipAble) {
        this.tipAble = tipAble;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Integer getCarUserChannel() {
        return carUserChannel;
    }

    public void setCarUserChannel(Integer carUserChannel) {
        this.carUserChannel = carUserChannel;
    }

    public AddressBean getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(AddressBean startAddr) {
        this.startAddr = startAddr;
    }

    public AddressBean getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(AddressBean endAddr) {
        this.endAddr = endAddr;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCarUserEvaluate() {
        return carUserEvaluate;
    }

    public void setCarUserEvaluate(String carUserEvaluate) {
        this.carUserEvaluate = carUserEvaluate;
    }

    @Override
    public String toString() {
        // Prints raw field values, not the derived getter values: the full driver name, a null
        // grade as "null", and nested beans through their own toString.
        return "OrderDetailRequestBean{" +
                "complaintAble=" + complaintAble +
                ", tipAble=" + tipAble +
                ", gradeAble=" + gradeAble +
                ", orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", status=" + status +
                ", callDate='" + callDate + '\'' +
                ", bookDate='" + bookDate + '\'' +
                ", startAddr=" + startAddr +
                ", endAddr=" + endAddr +
                ", chargeType=" + chargeType +
                ", planMoney=" + planMoney +
                ", totalPrice=" + totalPrice +
                ", carId=" + carId +
                ", carUserName='" + carUserName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", carUserGrade=" + carUserGrade +
                ", carUserGradeAvg=" + carUserGradeAvg +
                ", carUserPhone='" + carUserPhone + '\'' +
                ", carType='" + carType + '\'' +
                ", headPic='" + headPic + '\'' +
                ", businessType=" + businessType +
                ", tips='" + tips + '\'' +
                ", carUserChannel=" + carUserChannel +
                ", forPeopleCallCar=" + forPeopleCallCar +
                ", payMethod=" + payMethod +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerName='" + customerName + '\'' +
                ", ridemanPhone='" + ridemanPhone + '\'' +
                ", ridemanName='" + ridemanName + '\'' +
                ", flight=" + flight +
                ", payMoney=" + payMoney +
                ", serviceOrder=" + serviceOrder +
                ", shareUrl='" + shareUrl + '\'' +
                ", carColor='" + carColor + '\'' +
                ", companyName='" + companyName + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", carUserEvaluate='" + carUserEvaluate + '\'' +
                '}';
    }
}
