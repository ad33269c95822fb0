/*
 * Supplies the first stage of carTypeNames: on subscription, it splits the stored string and
 * pushes the whole list as a single onNext. The caller then flattens that list into one item per
 * code.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the ';'-separated car type codes of a string as one list.
 */
final class CarTypeNamesAction implements rx.Observable.OnSubscribe {
    private final String carType;

    private CarTypeNamesAction(String carType) {
        this.carType = carType;
    }

    public static Observable.OnSubscribe create(String carType) {
        return new CarTypeNamesAction(carType);
    }

    @Override
    public void call(Object o) {
        // For example, "0;2" gives ["0", "2"]. Java's split drops trailing empty strings, so
        // "0;2;" gives the same two items, while "0;;2" keeps an empty middle item.
        String[] types = carType.split(";");
        List<String> list = Arrays.asList(types);
        ((Subscriber) o).onNext(list);
    }
}
