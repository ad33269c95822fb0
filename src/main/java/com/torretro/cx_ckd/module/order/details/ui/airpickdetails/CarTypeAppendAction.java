/*
 * For each code an observable emits, appends that car type's display name and a space to a shared
 * builder. carTypeNames in the base fragment subscribes it and reads the builder afterwards.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import com.torretro.cx_ckd.util.NumberParseUtils;

import rx.functions.Action1;

final class CarTypeAppendAction implements Action1 {
    private final AirPickBaseFragment owner;
    private final StringBuilder target;

    private CarTypeAppendAction(AirPickBaseFragment owner, StringBuilder target) {
        this.owner = owner;
        this.target = target;
    }

    public static Action1 create(AirPickBaseFragment owner, StringBuilder target) {
        return new CarTypeAppendAction(owner, target);
    }

    @Override
    public void call(Object o) {
        // -1 is passed as the default, and -1, like any code other than 0, 1 or 2, maps to an
        // empty name, so such an item adds only a space.
        target.append(owner.carTypeName(NumberParseUtils.toInt((String) o, -1)) + " ");
    }
}
