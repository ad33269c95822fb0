package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 车型信息（调用方不读取字段）
 */
public class CarTypeInfoBean implements Serializable {
}
