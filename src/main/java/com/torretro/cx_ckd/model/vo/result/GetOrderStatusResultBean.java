/*
 * Reads an order's status code and answers whether a driver has taken the order.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.util.OrderStatusEnum;

/**
 * 订单状态
 */
public class GetOrderStatusResultBean extends BaseRespose {

    private Integer status;

    /**
     * 司机已接单
     */
    public boolean isReceiving() {
        // The null check comes first, so an absent status gives false instead of failing on
        // unboxing.
        return status != null && OrderStatusEnum.isOrderReceiving(status);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
