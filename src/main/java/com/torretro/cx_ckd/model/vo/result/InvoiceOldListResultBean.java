/*
 * Types the response payload as a list of InvoiceOldInfoResultBean; it adds no members of its own.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

public class InvoiceOldListResultBean extends BaseRespose<List<InvoiceOldInfoResultBean>> {

}
