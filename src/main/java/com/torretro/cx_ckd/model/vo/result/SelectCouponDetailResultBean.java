package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 优惠券详情（调用方只用响应头）
 */
public class SelectCouponDetailResultBean extends BaseRespose {
}
