/*
 * Empty subclass of the raw BaseRespose; its fields and its success rule are all inherited.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class OrderGradeResultBean extends BaseRespose {

}
