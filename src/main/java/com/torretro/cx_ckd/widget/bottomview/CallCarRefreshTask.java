/*
 * A Runnable whose run calls runRefreshTask on the held CallCarBottomView, so the refresh can be
 * handed to anything that runs a Runnable.
 */
package com.torretro.cx_ckd.widget.bottomview;

final class CallCarRefreshTask implements Runnable {
    private final CallCarBottomView callCarView;

    private CallCarRefreshTask(CallCarBottomView callCarView) {
        this.callCarView = callCarView;
    }

    public static Runnable create(CallCarBottomView callCarView) {
        return new CallCarRefreshTask(callCarView);
    }

    @Override public void run() {
        callCarView.runRefreshTask();
    }
}
