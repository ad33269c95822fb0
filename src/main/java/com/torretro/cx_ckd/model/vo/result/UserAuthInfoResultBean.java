package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 实名认证信息（调用方只用响应头）
 */
public class UserAuthInfoResultBean extends BaseRespose {
}
