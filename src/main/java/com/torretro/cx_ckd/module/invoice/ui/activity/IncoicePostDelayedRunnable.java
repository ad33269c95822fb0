/*
 * A Runnable that, when run, calls the static MyIncoicePostActivity.onDelayedRun with the activity
 * it was created for.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

final class IncoicePostDelayedRunnable implements Runnable {
    private final MyIncoicePostActivity activity;

    private IncoicePostDelayedRunnable(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * This factory is the only way to get one, since the constructor is private.
     */
    public static Runnable create(MyIncoicePostActivity activity) {
        return new IncoicePostDelayedRunnable(activity);
    }

    @Override
    public void run() {
        MyIncoicePostActivity.onDelayedRun(activity);
    }
}
