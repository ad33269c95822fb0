/*
 * Gives each of the three airport-service kinds a fixed integer code, 0, 1 and 2, kept in the
 * public value field.
 */
package com.torretro.cx_ckd.model.constants.cenum;

public enum AIR_SERVICE_TYPE {
    PICK_UP(0), DROP_OFF(1), INFO_CHANG(2);
    public int value = 0;

    AIR_SERVICE_TYPE(int value) {
        this.value = value;
    }

}
