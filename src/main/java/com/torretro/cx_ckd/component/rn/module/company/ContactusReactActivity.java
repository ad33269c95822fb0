/*
 * Hosts the DzcxUser React component; when the launching intent has a non-empty extra_rooter
 * string, it is handed to JavaScript as the pageflag launch option.
 */
package com.torretro.cx_ckd.component.rn.module.company;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.torretro.cx_ckd.component.rn.base.ReactLaunchDelegate;

public class ContactusReactActivity extends ReactActivity {

    String extraRooter;
    ReactLaunchDelegate delegate;

    @Override
    protected String getMainComponentName() {
        return "DzcxUser";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Kept in a field because ReactActivity calls this method while it is being constructed,
        // before onCreate sets launch options on the delegate.
        delegate = new ReactLaunchDelegate(this, getMainComponentName());
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //路由判断并携带参数
        if (getIntent() != null) {
            extraRooter = getIntent().getStringExtra("extra_rooter");
        }
        if (!TextUtils.isEmpty(extraRooter)) {
            Bundle bundle = new Bundle();
            bundle.putString("pageflag", extraRooter);
            delegate.setLaunchOptions(bundle);
        }

        // The options must be set before this call, since the delegate starts the React app here.
        super.onCreate(savedInstanceState);
    }
}
