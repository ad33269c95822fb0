package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 搬家下单（调用方只用响应头）
 */
public class MovingNewOrderBean extends BaseRespose {
}
