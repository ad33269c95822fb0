/*
 * Handles the answer to SelAddressView's record-audio permission request. When it is granted,
 * speech input starts through the view's IatPresenter, which is created with a dialog on first
 * use; otherwise a toast explains the permission.
 */
package com.torretro.cx_ckd.module.common.widget;

import com.iflytek.core.presenter.IatPresenter;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import rx.functions.Action1;

/**
 * Handles the result of the record-audio permission request made by SelAddressView.
 */
final class RecordPermissionCallback implements Action1 {
    private final SelAddressView view;

    private RecordPermissionCallback(SelAddressView view) {
        this.view = view;
    }

    public static Action1 create(SelAddressView view) {
        return new RecordPermissionCallback(view);
    }

    @Override
    public void call(Object o) {
        // The emitted item is cast straight to Boolean, so the request must emit a boolean result.
        Boolean granted = (Boolean) o;
        if (granted) {
            if (view.speechPresenter == null) {
                view.speechPresenter = new IatPresenter(view.context, view);
                view.speechPresenter.setShowDialog(true);
            }
            view.speechPresenter.start();
        } else {
            ToastUtil.show(view.context, view.context.getString(R.string.permissions_record_audio));
        }
    }
}
