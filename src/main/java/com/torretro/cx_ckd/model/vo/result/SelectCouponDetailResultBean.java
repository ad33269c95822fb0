package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;

/**
 * 优惠券详情: data is the coupon.
 */
public class SelectCouponDetailResultBean extends BaseRespose<BaseCouponsBean> {
}
