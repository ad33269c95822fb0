/*
 * Hosts a React Native screen for the component DzcxUser and picks the page through a "pageflag"
 * extra. start packs the page flag and the full-screen flag into the intent. onCreate passes that
 * bundle to ReactLaunchDelegate as launch options and applies full screen before the superclass
 * loads the app. Activity results go first to listeners registered through ActivityResultHost.
 */
package com.torretro.cx_ckd.component.rn.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.torretro.cx_ckd.base.activityresult.ActivityResultDispatcher;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;

public class DZReactActivity extends ReactActivity implements ActivityResultHost {

    ReactLaunchDelegate delegate;
    /** NavigationRNMoudle.openCitySelect needs its page's activity to be an ActivityResultHost. */
    private final ActivityResultDispatcher resultDispatcher = new ActivityResultDispatcher(this);

    public static void start(Context context, String root, Bundle bundle, boolean isFullScreen) {

        Intent intent = new Intent(context, DZReactActivity.class);
        // A null bundle is replaced so the flags can still be stored; a caller's own bundle is
        // written into directly.
        if (bundle == null) bundle = new Bundle();
        // An empty root leaves pageflag unset, so onCreate will then pass no launch options.
        if (!TextUtils.isEmpty(root))
            bundle.putString("pageflag", root);
        bundle.putBoolean("extra_screen", isFullScreen);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected String getMainComponentName() {
        return "DzcxUser";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Kept in a field so onCreate can set launch options on the same delegate that
        // ReactActivity uses.
        delegate = new ReactLaunchDelegate(this, getMainComponentName());
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // This must happen before super.onCreate, which loads the app and reads the launch
        // options. The whole extras bundle, extra_screen included, becomes the launch options.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("pageflag"))) {
            delegate.setLaunchOptions(bundle);
        }

        // Window features must be requested before content is set, and content is set during
        // super.onCreate, so this step also comes first.
        if (bundle != null && bundle.getBoolean("extra_screen")) {
            enableFullScreen();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches ReactActivity's own handling only when the dispatcher returns false.
        if (!resultDispatcher.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void addListener(ActivityResultListener listener) {
        resultDispatcher.addListener(listener);
    }

    @Override
    public void removeListener(ActivityResultListener listener) {
        resultDispatcher.removeListener(listener);
    }

    @Override
    public void clearListeners() {
        resultDispatcher.clearListeners();
    }

    private void enableFullScreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
}
