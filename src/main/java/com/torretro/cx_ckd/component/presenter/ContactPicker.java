/*
 * Picks a contact for a caller screen. It launches SubstituteCallerActivity with a request code,
 * then matches the returned result by that code and passes the ContactBean to a callback. The host
 * activity is held weakly, and this picker registers itself as the activity's result listener on
 * construction.
 */
package com.torretro.cx_ckd.component.presenter;

import android.content.Intent;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.module.order.ui.activity.SubstituteCallerActivity;

import java.lang.ref.WeakReference;

public class ContactPicker implements ActivityResultListener {
    /**
     * The field's default is always replaced by the constructor argument.
     */
    int requestCode = 10030;

    WeakReference<BaseAppCompatActivity> activityRef;

    Callback<ContactBean> selectListener;

    public ContactPicker(BaseAppCompatActivity activity, int requestCode) {
        this.activityRef = new WeakReference<>(activity);
        this.requestCode = requestCode;
        // Registration happens here, so every result the activity receives reaches this picker
        // from now on.
        activity.addListener(this);
    }

    public void pickContact() {
        SubstituteCallerActivity.start(activityRef.get(), requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no data intent, are ignored; resultCode is not
        // examined.
        if (data == null || this.requestCode != requestCode) {
            return false;
        }

        ContactBean contactBean = null;
        try {
            // If the extra is missing or of another type, null is passed on and the cast failure
            // is only logged.
            contactBean = (ContactBean) data.getSerializableExtra("EXTRA_DATA");
        } catch (Exception e) {
            DLog.error(e);
        }

        if (selectListener != null) {
            selectListener.onResult(contactBean);
        }
        // Returns false even after handling the result.
        return false;
    }

    public void setOnSelectListener(Callback<ContactBean> onSelectListener) {
        this.selectListener = onSelectListener;
    }
}
