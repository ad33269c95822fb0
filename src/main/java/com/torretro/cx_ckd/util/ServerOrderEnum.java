/*
 * Numbers service-order statuses 0 to 5 and tests a raw status through static predicates. Each
 * predicate matches exact codes, so values outside 0 to 5 give false everywhere except
 * isShowRetainPop.
 */
package com.torretro.cx_ckd.util;

public enum ServerOrderEnum {
    DzPlanOrder(0),//接单中
    ToPeony(1),//处理中
    OrderRecevingSucceed(2),//接单成功
    OrderCancel(3),//取消
    OrderFinish(4),//完成
    PlanOrderFail(5),//接单失败
    ;
    int status;

    ServerOrderEnum(int status) {
        this.status = status;
    }
    public final static boolean isprocessed(int status) {
        // True for DzPlanOrder (0) and ToPeony (1).
        return status == DzPlanOrder.status||status==ToPeony.status;
    }
    public final static boolean isOrderSucceed(int status) {
        return status ==OrderRecevingSucceed.status;
    }
    public final static boolean isCancel(int status) {
        return status ==OrderCancel.status;
    }
    public final static boolean isFinish(int status) {
        return status ==OrderFinish.status;
    }
    public final static boolean isFail(int status) {
        return status ==PlanOrderFail.status;
    }
    public final static boolean isShowRetainPop(int status) { //如果订单处于取消,完成,失败状态则不弹出挽留弹窗,否则弹出
        // Excludes only 3, 4 and 5, so 0, 1, 2 and any unknown code such as 9 give true.
        return status !=OrderCancel.status&&status !=OrderFinish.status&&status !=PlanOrderFail.status;
    }
}
