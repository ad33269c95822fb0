/*
 * Chooses what the splash screen does next: skip straight to home, show a cached ad, or start
 * loading the ad and move on at once to home or the guide. start() checks those cases in that
 * order, and jump() chooses home when a user is logged in and the guide otherwise. setJmpCallBack
 * must be called before start(), since every path calls the listener. The jumped flag makes only
 * the first jump() call navigate.
 */
package com.torretro.cx_ckd.module.home.ui.launch;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galvalor.core.component.image.ImageLoadCallback;
import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.image.cache.ImageCache;
import com.galvalor.core.component.image.cache.ImageOptions;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.prefs.config.AdConfig;
import com.torretro.cx_ckd.model.vo.data.AdBean;
import com.torretro.cx_ckd.util.AppState;
import com.torretro.cx_ckd.util.DateFormatUtil;

public class SplashAdController {
    private SplashJumpListener jumpListener;
    /**
     * Set on the first jump(); later calls, such as those from the image load callbacks, then do
     * nothing.
     */
    private boolean jumped = false;
    private CountDownTimer timer;
    public void setJmpCallBack(SplashJumpListener jmpCallBack) {
        this.jumpListener = jmpCallBack;
    }

    /**
     * For example, if the guide-shown flag is set, onSkipHome runs even when a cached ad exists.
     */
    public void start() {
        if (shouldSkipAd()) {
            jumpListener.onSkipHome();
        } else if (hasCachedAd()) {
            jumpListener.onShowAd();
        }else{
            // Starts the ad image download so that it may be cached for a later launch.
            loadAd();
            // Called right after the load starts, so navigation does not wait for the image.
            jump();
        }
    }

    public void cancelTimer(){
        // Clears the field after cancelling; with no timer it only sets null.
        if (timer!=null) timer.cancel();
        timer=null;
    }
    private synchronized void  jump(){
        //可能被多处调用,加锁保证只跳转一次
        if (!jumped){
            jumped=true;
            // A logged-in user goes to home; otherwise the guide is shown.
            if (hasDredgeCity()){
                jumpListener.onHomeEntered();
            }else{
                jumpListener.onGuideShown();
            }
        }
    }
    private void loadAd() {
        AdBean bean = getAdBean();
        // Without an ad or an ad path nothing is loaded, and only the jump in start() navigates.
        if (bean != null && !TextUtils.isEmpty(bean.getPath())) {
            ImageLoader.load(DApplication.getApplicationContext(), bean.getPath(), ImageOptions.getAdImage(), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    jump();
                }

                @Override
                public void onFailed() {
                    jump();
                }
            });
        }
    }

    private boolean hasCachedAd() {
        AdBean bean = getAdBean();
        // True only for an ad with a path whose image is already in ImageCache and which has not
        // ended; an empty end_time counts as no end, and an end_time already past gives false.
        return bean != null && !TextUtils.isEmpty(bean.getPath())
                && ImageCache.contains(bean.getPath())
                && (TextUtils.isEmpty(bean.getEnd_time()) || System.currentTimeMillis() < DateFormatUtil.parseDateTime(bean.getEnd_time()));
    }

    private AdBean getAdBean() {
        return AdConfig.getInstance().getAdJsonBean();
    }

    private boolean hasDredgeCity() {
        return UserManager.getInstance().isLoggedIn();
    }

    private boolean shouldSkipAd() {
        // Either the guide-shown flag or an active app state makes start() skip the ad.
        return AdConfig.getInstance().isGuideShown()||AppState.isActive();
    }

    /**
     * 跳转启动页面同步的回调方法
     */
    public interface SplashJumpListener {
        void onHomeEntered();

        void onGuideShown();

        void onSkipHome();

        void onShowAd();
    }
}
