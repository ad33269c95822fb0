package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 余额明细（调用方只用响应头）
 */
public class SelectByBagRemainResult extends BaseRespose {
}
