// Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.rp.RPSDK). No face check can be made
// here, so every check ends, on the main thread, as not verified (AUDIT_NOT).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private RPSDK() {
    }

    /** Nothing to set up: there is no verification service here. */
    public static void initialize(Context context) {
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_NOT);
            }
        });
    }
}
