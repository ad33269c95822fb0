/*
 * Turns the verification SDK's audit outcome into presenter actions. A pass or an in-audit result
 * asks the server for the final status through getAuthCode. Failure, not-verified and exception
 * outcomes show a toast and report 2, -1 and -2 straight to the auth result listener.
 */
package com.torretro.cx_ckd.component.presenter;

import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;

final class AuditResultAction implements RPSDK.RPCompletedListener {
    private final AuthPresenter presenter;

    private AuditResultAction(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    public static RPSDK.RPCompletedListener create(AuthPresenter authPresenter) {
        return new AuditResultAction(authPresenter);
    }

    @Override
    public void onAuditResult(RPSDK.AUDIT audit) {
        switch (audit) {
            case AUDIT_PASS:
                presenter.getAuthCode();
                break;
            case AUDIT_FAIL:
                Toast.makeText(presenter.context, "未认证", Toast.LENGTH_SHORT).show();
                presenter.notifyAuthResult(2);
                break;
            case AUDIT_NOT:
                Toast.makeText(presenter.context, "认证失败", Toast.LENGTH_SHORT).show();
                presenter.notifyAuthResult(-1);
                break;
            case AUDIT_IN_AUDIT:
                presenter.getAuthCode();
                break;
            case AUDIT_EXCEPTION:
                Toast.makeText(presenter.context, "系统异常", Toast.LENGTH_SHORT).show();
                presenter.notifyAuthResult(-2);
                break;
            // Any other audit value is ignored, and no listener is notified.
            default:
                break;
        }
    }
}
