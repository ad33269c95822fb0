/*
 * Models an order detail reply whose fields sit at the top level beside the inherited ones, since
 * it extends the raw BaseRespose and leaves the data slot untyped. The fields cover flags, order
 * identity and state, trip and flight details, customer, carUser and vehicle data, and charges.
 * They also cover a linked service order with its accept group, a services list and an ID number.
 * Every method is a plain getter or setter except toString, which prints each field declared here
 * but none of the inherited ones.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;

import java.util.List;

public class FlightOrderDetailResyltBean extends BaseRespose {

    /**
     * The two flags are read through is_Complaints() and is_Tips(), while their setters are
     * setIs_Complaints and setIs_Tips, so any code that calls them by name must use these exact
     * names.
     */
    private boolean is_Complaints;
    private boolean is_Tips;
    /**
     * Boolean that is false when never set.
     */
    private boolean orderGradeCanNot;
    /**
     * orderType, status, flightShuttle, chargeType and serviceOrderStatus are raw ints whose
     * values this class does not interpret.
     */
    private int orderType;
    /**
     * orderId and serviceOrderId are separate strings, and nothing here links one order to the
     * other.
     */
    private String orderId;
    private int status;
    /**
     * callDate, bookDate and flightDate are unparsed strings, so any format is accepted.
     */
    private String callDate;
    private String bookDate;
    /**
     * startPlace and endPlace are plain text, unlike the AddrInfoBean addresses used by the
     * complaint detail bean.
     */
    private String startPlace;
    private String endPlace;
    /**
     * flightNo is text, so leading zeros and letters are kept exactly.
     */
    private String flightNo;
    private String flightDate;
    private int flightShuttle;
    private String customerPhone;
    /**
     * carUserGrade is an int and carUserGradeAvg is a double, so a grade of 4 and an average of
     * 4.5 are held side by side.
     */
    private int carUserGrade;
    private String city;
    /**
     * city as text and cityId as an int arrive separately, and no check keeps them matching.
     */
    private int cityId;
    private int carId;
    private String carUserName;
    private String carNumber;
    private double carUserGradeAvg;
    private String carUserPhone;
    private String carType;
    /**
     * headPic and acceptHeadPic are separate strings: one sits beside the carUser fields, the
     * other in the accept group.
     */
    private String headPic;
    private int chargeType;
    /**
     * An int, so it carries no fractional part, and a value such as 12.5 cannot be held here.
     */
    private int planMoney;
    private String serviceOrderId;
    private int serviceOrderStatus;
    /**
     * acceptPhone, acceptName, acceptHeadPic and acceptCompany form a group of four strings that
     * is separate from the carUser fields.
     */
    private String acceptPhone;
    private String acceptName;
    private String acceptHeadPic;
    private String acceptCompany;
    /**
     * Null until set. The getter returns this same list, so changes made through it alter the
     * bean.
     */
    private List<ServicesBean> services;
    /**
     * Stored and returned as is, and toString prints it in full along with every phone field.
     */
    private String idNumber;

    public boolean is_Complaints() {
        return is_Complaints;
    }

    public void setIs_Complaints(boolean is_Complaints) {
        this.is_Complaints = is_Complaints;
    }

    public boolean is_Tips() {
        return is_Tips;
    }

    public void setIs_Tips(boolean is_Tips) {
        this.is_Tips = is_Tips;
    }

    /**
     * Plain getter with the is prefix, so bean tools see the property as orderGradeCanNot.
     */
    public boolean isOrderGradeCanNot() {
        return orderGradeCanNot;
    }

    public void setOrderGradeCanNot(boolean orderGradeCanNot) {
        this.orderGradeCanNot = orderGradeCanNot;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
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

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public int getFlightShuttle() {
        return flightShuttle;
    }

    public void setFlightShuttle(int flightShuttle) {
        this.flightShuttle = flightShuttle;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getCarUserGrade() {
        return carUserGrade;
    }

    public void setCarUserGrade(int carUserGrade) {
        this.carUserGrade = carUserGrade;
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

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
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

    public double getCarUserGradeAvg() {
        return carUserGradeAvg;
    }

    public void setCarUserGradeAvg(double carUserGradeAvg) {
        this.carUserGradeAvg = carUserGradeAvg;
    }

    public String getCarUserPhone() {
        return carUserPhone;
    }

    public void setCarUserPhone(String carUserPhone) {
        this.carUserPhone = carUserPhone;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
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

    /**
     * Stores the int unchanged, with no scaling applied here.
     */
    public void setPlanMoney(int planMoney) {
        this.planMoney = planMoney;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public int getServiceOrderStatus() {
        return serviceOrderStatus;
    }

    public void setServiceOrderStatus(int serviceOrderStatus) {
        this.serviceOrderStatus = serviceOrderStatus;
    }

    public String getAcceptPhone() {
        return acceptPhone;
    }

    public void setAcceptPhone(String acceptPhone) {
        this.acceptPhone = acceptPhone;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptHeadPic() {
        return acceptHeadPic;
    }

    public void setAcceptHeadPic(String acceptHeadPic) {
        this.acceptHeadPic = acceptHeadPic;
    }

    public String getAcceptCompany() {
        return acceptCompany;
    }

    public void setAcceptCompany(String acceptCompany) {
        this.acceptCompany = acceptCompany;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Covers all 34 fields declared here in declaration order. Unlike the toString in
     * ContactResultBean, it leaves out the inherited msg, success and data.
     */
    @Override
    public String toString() {
        // A null string prints as 'null' in quotes, and the services list prints through each
        // ServicesBean's own toString.
        return "FlightOrderDetailResyltBean{" +
                "is_Complaints=" + is_Complaints +
                ", is_Tips=" + is_Tips +
                ", orderGradeCanNot=" + orderGradeCanNot +
                ", orderType=" + orderType +
                ", orderId='" + orderId + '\'' +
                ", status=" + status +
                ", callDate='" + callDate + '\'' +
                ", bookDate='" + bookDate + '\'' +
                ", startPlace='" + startPlace + '\'' +
                ", endPlace='" + endPlace + '\'' +
                ", flightNo='" + flightNo + '\'' +
                ", flightDate='" + flightDate + '\'' +
                ", flightShuttle=" + flightShuttle +
                ", customerPhone='" + customerPhone + '\'' +
                ", carUserGrade=" + carUserGrade +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", carId=" + carId +
                ", carUserName='" + carUserName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", carUserGradeAvg=" + carUserGradeAvg +
                ", carUserPhone='" + carUserPhone + '\'' +
                ", carType='" + carType + '\'' +
                ", headPic='" + headPic + '\'' +
                ", chargeType=" + chargeType +
                ", planMoney=" + planMoney +
                ", serviceOrderId='" + serviceOrderId + '\'' +
                ", serviceOrderStatus=" + serviceOrderStatus +
                ", acceptPhone='" + acceptPhone + '\'' +
                ", acceptName='" + acceptName + '\'' +
                ", acceptHeadPic='" + acceptHeadPic + '\'' +
                ", acceptCompany='" + acceptCompany + '\'' +
                ", services=" + services +
                ", idNumber='" + idNumber + '\'' +
                '}';
    }
}
