/*
 * Shows the cached launch ad full screen, with a skip label in the top right corner that counts
 * down. A tap on the label and the end of the timer both call leave, which hands off through
 * openNext to home or login. GuideActivity also calls openNext, so both launch screens choose the
 * next screen the same way.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.base.BaseFullScreenActivvity;
import com.torretro.cx_ckd.model.prefs.config.AdConfig;
import com.torretro.cx_ckd.model.vo.data.AdBean;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

/**
 * The launch ad cached by SplashAdController, shown for three seconds or until skipped.
 */
public class AdActivity extends BaseFullScreenActivvity {
    private static final int SHOW_SECONDS = 3;
    private CountDownTimer timer;
    /**
     * Set on the first call to leave, so a skip tap and the timer's onFinish cannot both open the
     * next screen.
     */
    private boolean left;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /**
     * After the launch screens: home for a logged-in user, SMS login otherwise.
     */
    static void openNext(Activity activity) {
        if (UserManager.getInstance().isLoggedIn()) {
            MainActivity.start(activity);
        } else {
            SmsLoginActivity.start(activity);
        }
        // Finishing the launch screen keeps it off the back stack, so pressing back on home or
        // login does not come back here.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenFlags();
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView adImage = new ImageView(this);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(adImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView skipText = new TextView(this);
        skipText.setTextColor(Color.WHITE);
        // 0x66000000 is black at 0x66 = 102 of 255 alpha, about 40%, so the ad stays visible
        // behind the label.
        skipText.setBackgroundColor(0x66000000);
        int padding = (int) DensityUtils.dpToPx(getResources(), 8);
        skipText.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // With padding p = 8 dp, the margins are 8 dp left, 24 dp top, 16 dp right and 8 dp
        // bottom.
        skipParams.setMargins(padding, padding * 3, padding * 2, padding);
        root.addView(skipText, skipParams);
        setContentView(root);

        AdBean adBean = AdConfig.getInstance().getAdJsonBean();
        // With no cached ad the image stays empty, but the countdown and the hand-off still run.
        if (adBean != null) {
            ImageLoader.load(adImage, adBean.getPath());
        }
        skipText.setOnClickListener(v -> leave());
        // Runs 3 × 1000 = 3000 ms and ticks once a second.
        timer = new CountDownTimer(SHOW_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds. 2950 ms gives (2950 + 999) / 1000 = 3
                // and 1950 ms gives 2, so any time above zero shows at least 1.
                skipText.setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                leave();
            }
        }.start();
    }

    private void leave() {
        if (!left) {
            left = true;
            // Stops the remaining ticks once the user skips, so the label stops updating while the
            // next screen opens.
            timer.cancel();
            openNext(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked here as on the splash screen.
    }

    @Override
    protected void onDestroy() {
        // Also cancelled here for the case where the activity is destroyed without leave, so no
        // tick or onFinish runs after it is gone.
        timer.cancel();
        super.onDestroy();
    }
}
