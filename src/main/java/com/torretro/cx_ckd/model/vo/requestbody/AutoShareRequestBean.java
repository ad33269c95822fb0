/*
 * Adds nothing to AutoShare; it has the same fields under a request-body type.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.model.vo.item.AutoShare;

public class AutoShareRequestBean extends AutoShare {
}
