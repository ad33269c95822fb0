/*
 * A single-method callback; BaseAction implements it, and dialog listeners invoke run.
 */
package com.torretro.cx_ckd.component.dialog.action;

public interface Action {
    void run();
}
