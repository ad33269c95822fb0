/*
 * Single-method callback that delivers one String result to its receiver.
 */
package com.torretro.cx_ckd.component.callback;

public interface StringCallback {
    void onResult(String result);
}
