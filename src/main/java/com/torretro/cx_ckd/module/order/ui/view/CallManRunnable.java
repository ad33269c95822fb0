/*
 * Wraps a view in a Runnable whose run calls that view's showSelfContact, so the call can go
 * wherever a Runnable is accepted.
 */
package com.torretro.cx_ckd.module.order.ui.view;

final class CallManRunnable implements Runnable{
    private final CallManView view;

    private CallManRunnable(CallManView view) {
        this.view = view;
    }

    public static Runnable create(CallManView view) {
        return new CallManRunnable(view);
    }

    @Override
    public void run() {
        view.showSelfContact();
    }
}
