/*
 * Receives the camera permission result for AuthPresenter.startFaceVerify. A grant starts the
 * verification SDK with the presenter's token and context, reporting through AuditResultAction. A
 * denial shows the camera-permission message.
 */
package com.torretro.cx_ckd.component.presenter;

import com.alibaba.security.rp.RPSDK;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

final class PermissionResultAction implements rx.functions.Action1 {

    private final AuthPresenter presenter;

    private PermissionResultAction(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(AuthPresenter authPresenter) {
        return new PermissionResultAction(authPresenter);
    }

    @Override
    public void call(Object o) {
        // The emitted value is treated as the Boolean grant flag.
        Boolean granted = (Boolean) o;
        if (granted) {
            RPSDK.start(presenter.verifyToken, presenter.context, AuditResultAction.create(presenter));
        } else {
            ToastUtil.show(presenter.context,presenter.context.getString(R.string.permissions_camera));
        }
    }
}
