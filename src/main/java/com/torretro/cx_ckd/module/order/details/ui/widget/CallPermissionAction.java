/*
 * Turns the result of a CALL_PHONE permission request into what the user sees. It holds a
 * DriverInformationView and a number. When the Boolean result arrives, it either dials through the
 * application context or shows a permission toast built from the view's own context.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import rx.functions.Action1;

// Dials the number once the CALL_PHONE permission result arrives
final class CallPermissionAction implements Action1 {

    private final DriverInformationView view;

    private final String phone;

    private CallPermissionAction(DriverInformationView view, String phone) {
        this.view = view;
        this.phone = phone;
    }

    public static Action1 create(DriverInformationView view, String phone) {
        return new CallPermissionAction(view, phone);
    }

    @Override
    public void call(Object result) {
        Boolean successful = (Boolean) result;
        if (successful) {
            PhoneDialer.call(view.context.getApplicationContext(), phone);
        } else {
            ToastUtil.show(view.context, view.context.getString(R.string.permissions_call_phone));
        }
    }
}
