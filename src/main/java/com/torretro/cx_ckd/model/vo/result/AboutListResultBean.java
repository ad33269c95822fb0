package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 意见反馈列表（调用方只用响应头）
 */
public class AboutListResultBean extends BaseRespose {
}
