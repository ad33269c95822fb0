/*
 * Forwards every click on the view it is attached to into callCarView.onViewClick. Instances come
 * only from create, since the constructor is private.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.view.View;

final class CallCarClickListener implements View.OnClickListener {
    private final CallCarBottomView callCarView;

    private CallCarClickListener(CallCarBottomView callCarView) {
        this.callCarView = callCarView;
    }

    public static View.OnClickListener create(CallCarBottomView callCarView) {
        return new CallCarClickListener(callCarView);
    }

    @Override public void onClick(View v) {
        callCarView.onViewClick( v);
    }
}
