/*
 * Single-method callback that delivers one result of type T.
 */
package com.torretro.cx_ckd.component.callback;

public interface Callback<T> {
    void onResult(T result);
}
