/*
 * Binds the generic BaseRespose payload to a list of BaseDataItemBean entries and adds no members
 * of its own.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.BaseDataItemBean;

import java.util.List;

public class BaseData extends BaseRespose<List<BaseDataItemBean>> {

}
