/*
 * Declares no members of its own, so it carries exactly what BaseCouponsBean does under a separate
 * type name.
 */
package com.torretro.cx_ckd.model.vo.item;

public class PriceCouponsBean extends BaseCouponsBean {
}
