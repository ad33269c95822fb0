// Stands in for com.iflytek.core.presenter.IatPresenter (iFlytek dictation), which cannot be had.
// There is no speech engine: dictation starts and stops but hears nothing, so onResult is never called.
package com.iflytek.core.presenter;

import android.content.Context;

public class IatPresenter {

    public interface OnIatPresenterListener {
        void onResult(String text);
    }

    public IatPresenter(Context context, OnIatPresenterListener listener) {
    }

    public void setShowDialog(boolean showDialog) {
    }

    public void start() {
    }

    public void stop() {
    }
}
