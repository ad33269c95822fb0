package com.torretro.cx_ckd.model.vo.requestbody;

/**
 * 日租询价（调用方不设置字段）
 */
public class DayRentGetPriceRequesBody {
}
