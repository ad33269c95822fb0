/*
 * Codes ride-order statuses as the integers 0 to 15 in declaration order and groups them through
 * static predicates that take a raw status. Several groups overlap, so one status can satisfy more
 * than one predicate, while a code outside 0 to 15 satisfies none.
 */
package com.torretro.cx_ckd.util;

public enum OrderStatusEnum {
    Create(0),//创建成功
    HaveOrder(1), //已接单
    Done(2),// 完成
    UserCancel(3),//用户取消
    Evacuation(4),// 撤销
    NotAvailable(5), // 无效
    Overtime(6),//超时
    ConstraintSendOrders(7),//处理中
    StayPay(8),//待支付
    ArriveDestinationNotPay(9),//到达目的地未交款
    driverCancel(10),// 司机取消
    BeginValuation(11),//开始计价
    Finishvaluation(12),//结束计价
    TurnDownConstraintSendOrders(13),//派单成功，但是司机拒绝接单
    ArrivePlaceOfDeparture(14),//到达出发地
    TaxiStayPay(15),//包车待支付
    ;
    int status;

    OrderStatusEnum(int status) {
        this.status = status;
    }

    public final static boolean isUserGetOn(int status) {
        // True for codes 8, 9, 11, 12 and 15.
        return  status == StayPay.status || status == ArriveDestinationNotPay.status ||status == BeginValuation.status
                || status == Finishvaluation.status
                || status == TaxiStayPay.status;
    }
    public final static boolean isTaxiUserGetOn(int status) {
        // Same set as isUserGetOn plus 14, ArrivePlaceOfDeparture.
        return status == StayPay.status || status == ArriveDestinationNotPay.status ||status == BeginValuation.status
                || status == Finishvaluation.status
                || status == TaxiStayPay.status
                || status==ArrivePlaceOfDeparture.status;
    }
    public final static boolean stayPay(int status) {
        return status == StayPay.status ;
    }
    public final static boolean isOrderReceiving(int status){//已接单
        return status==HaveOrder.status;
    }

    public final static boolean isUnderWay(int status)//行程中
    {
        // The isTaxiUserGetOn set plus HaveOrder (1). For example, 1 counts here but fails both
        // get-on checks.
        return status == HaveOrder.status || status == StayPay.status || status == ArriveDestinationNotPay.status
                || status == BeginValuation.status || status == Finishvaluation.status || status == ArrivePlaceOfDeparture.status || status == TaxiStayPay.status;
    }

    public final static boolean isOffTheStocks(int status) {//完成
        return status == Done.status;
    }
    public final static boolean isDispatching(int status){//派单
        // True for Create (0) and ConstraintSendOrders (7). isLocatingCar checks the same pair.
        return status==Create.status||status==ConstraintSendOrders.status;
    }
    public final static boolean isCancel(int status){//取消
        // True for codes 3, 4, 5, 6, 10 and 13. Overtime (6) also satisfies isOverTime.
        return status==UserCancel.status||status==driverCancel.status||
                status==Evacuation.status||status==NotAvailable.status||status==Overtime.status||status==TurnDownConstraintSendOrders.status;
    }
    public final static boolean isOverTime(int status){//超时
        return status==Overtime.status;
    }


    public final static boolean ifCanBuyService(int status){
        // Same test as isOrderReceiving: only HaveOrder (1).
        return status==HaveOrder.status;
    }
    public final static boolean isLocatingCar(int status) {//定位
        return status == Create.status || status == ConstraintSendOrders.status;
    }

    public final static boolean isArriveDepart(int status) {//到达出发地
        return status == ArrivePlaceOfDeparture.status;
    }

}
