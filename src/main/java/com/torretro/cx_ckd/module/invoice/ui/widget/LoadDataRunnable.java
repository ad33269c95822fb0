/*
 * Runs on the worker thread started by CityPicker.LoadHandler and loads the data of the handler's
 * owner, which posts message 2 when done.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

final class LoadDataRunnable implements Runnable {

    private final CityPicker.LoadHandler handler;

    private LoadDataRunnable(CityPicker.LoadHandler handler) {
        this.handler = handler;
    }

    public static Runnable create(CityPicker.LoadHandler handler) {
        return new LoadDataRunnable(handler);
    }

    @Override
    public void run() {
        handler.owner.loadCityData();
    }
}
