package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.oldBean.MyVirtualBean2;

import java.util.List;

/**
 * 余额明细: data is one page of balance records.
 */
public class SelectByBagRemainResult extends BaseRespose<List<MyVirtualBean2>> {
}
