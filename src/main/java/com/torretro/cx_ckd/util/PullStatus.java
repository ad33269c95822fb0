/*
 * Lists four pull states as plain constants with no data.
 */
package com.torretro.cx_ckd.util;

public enum PullStatus {
    NORMAL,
    UP,
    PullStatus,
    DOWN,
}
