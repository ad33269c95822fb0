/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.torretro.cx_ckd.component.event;

public class OrderStub {
}
