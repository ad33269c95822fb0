/*
 * Empty generic interface that presenter views implement; it declares no methods.
 */
package com.torretro.cx_ckd.base.presenter;

public interface BaseView<T> {
}
