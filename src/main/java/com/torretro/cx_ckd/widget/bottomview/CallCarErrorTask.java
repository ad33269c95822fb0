/*
 * A Runnable that, when run, hands the stored ApiException to acceptCallCar on the held
 * CallCarBottomView$3 object. create pairs the two when the task is made.
 */
package com.torretro.cx_ckd.widget.bottomview;

import com.galvalor.core.component.net.exception.ApiException;

final class CallCarErrorTask implements Runnable {
    private final CallCarBottomView$3      callCarView;
    private final ApiException error;

    private CallCarErrorTask(CallCarBottomView$3 callCarView, ApiException error) {
        this.callCarView = callCarView;
        this.error = error;
    }

    public static Runnable create(CallCarBottomView$3 callCarView,
            ApiException error) {
        return new CallCarErrorTask(callCarView, error);
    }

    @Override public void run() {
        callCarView.acceptCallCar(error);
    }
}
