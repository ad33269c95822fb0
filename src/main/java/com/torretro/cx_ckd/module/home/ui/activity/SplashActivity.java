/*
 * Runs the launch screen, first asking for storage and phone-state permissions. Once they are
 * granted, it fetches ad, open-city, all-city and system data in parallel and stores each result
 * by its type in AdConfig or CityManager. When that fetch completes, fails or reports an expired
 * token, jump hands control to SplashAdController.start. Each SplashJumpListener method the
 * controller can call launches one activity and finishes this one. The initialized flag keeps the
 * fetch to a single run, and onDestroy cancels both the subscription and the controller's timer.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.BaseFullScreenActivvity;
import com.torretro.cx_ckd.component.prefix.RequestPrefixes;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.prefs.config.AdConfig;
import com.torretro.cx_ckd.model.vo.data.AdBean;
import com.torretro.cx_ckd.model.vo.oldBean.AllCityBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.module.home.ui.launch.SplashAdController;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

import java.io.Serializable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseFullScreenActivvity implements SplashAdController.SplashJumpListener {

    RxPermissions permissions;
    Dialog permissionDialog;
    /**
     * Set after the first loadData call; both the permission callback and onResume check it so
     * startup data is fetched once.
     */
    boolean initialized = false;
    SysApi sysApi;
    /**
     * Kept so onDestroy can unsubscribe and stop callbacks into a destroyed activity.
     */
    Subscription startupSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenFlags();
        setStatusBarLightMode(true);
        super.onCreate(savedInstanceState);
        // After this, requestPermissions assigns permissions, which onResume reads without a null
        // check, so that call must stay in onCreate.
        setContentView(R.layout.activity_splash);
        //实例化一个申请权限和管理权限的类
        requestPermissions();
        Analytics.onEvent("splash");
        Analytics.onEvent(RequestPrefixes.gate + "打开闪屏页");
    }

    /**
     * Creates the jump controller before subscribing, because every terminal callback calls jump,
     * which uses jumpPresenter.
     */
    protected void loadData() {
        //跳转逻辑控制
        jumpPresenter = new SplashAdController();
        //设置 跳转回调
        jumpPresenter.setJmpCallBack(this);
        //请求启动所需数据
        sysApi = new SysApi();
        /**
         * 广告
         * 城市开通
         * 所有城市
         * 城市配置
         */
        Observable<?> adOb = sysApi.getAd();
        Observable<?> citysOb = sysApi.getCitysByServiceOpen(SysApi.CityServiceOpenType.OPEN);
        Observable<?> allCitysOb = sysApi.getAllCitys();
        Observable<?> sysdataOb = sysApi.getSysData();

        // merge subscribes to all four requests at once on the io scheduler and delivers their
        // items on the main thread in arrival order; the first error ends the whole stream and
        // goes to handleError, so the remaining results are dropped.
        startupSubscription = Observable.merge(adOb, citysOb, allCitysOb, sysdataOb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object o) {
                                // Every emitted item must be Serializable, or this cast throws
                                // ClassCastException.
                                handleData((Serializable) o);
                            }

                            @Override
                            public void onCompleted() {
                                // Runs only after all four requests have completed.
                                jump();
                            }

                            // Left empty so a failed startup request shows no toast; handleError
                            // still moves on to the next screen.
                            @Override
                            protected void showErrorToast(ApiException apiException) {

                            }

                            @Override
                            public void handleError(ApiException error) {
                                jump();
                            }

                            // Dispatches by runtime type; an item matching none of the four
                            // classes is ignored.
                            private void handleData(Serializable o) {
                                if (o instanceof AdBean) {
                                    AdBean adJson = (AdBean) o;
                                    AdConfig.getInstance().setAdJson(adJson);
                                } else if (o instanceof AllCityBean) {
                                    AllCityBean acl = (AllCityBean) o;
                                    CityManager.getInstance().saveAllCities(acl);
                                } else if (o instanceof CityBean) {
                                    CityBean cb = (CityBean) o;
                                    CityManager.getInstance().setDredgecity_list(cb);
                                } else if (o instanceof BaseData) {
                                    BaseData bd = (BaseData) o;
                                    CityManager.getInstance().setBd(bd);
                                }
                            }

                            @Override
                            protected void onTokenExpired(ApiException apiException) {
                                // The stored token is cleared before jumping, so later screens
                                // start without it.
                                TokenManager.clearToken();
                                jump();
                            }

                        }
                );
    }

    /**
     * 跳转逻辑
     */
    protected void jump() {
        jumpPresenter.start();
    }

    /**
     * Null until loadData runs; onDestroy checks for null because permission denial can end the
     * activity before then.
     */
    private SplashAdController jumpPresenter;

    /**
     * 申请读写存储权限和读取设备信息权限
     */
    protected void requestPermissions() {
        if (permissions == null) permissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    // If READ_PHONE_STATE alone is refused, neither branch acts here, but onResume
                    // checks only storage and will still start loadData.
                    if (granted && !initialized) {
                        loadData();
                        initialized = true;
                    } else if (!permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || !permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //缺少存储权限时提示，关闭提示后退出应用
                        if (permissionDialog == null) {
                            // The dialog is built once and reused; dismissing it finishes the
                            // activity and ends the process with System.exit(0).
                            permissionDialog = DialogHelper.createTipDialog(this, getString(R.string.permissions_storage));
                            permissionDialog.setOnDismissListener(dialog -> {
                                finish();
                                System.exit(0);
                            });
                        }
                        permissionDialog.show();
                    }
                });
    }

    /**
     * 进入主界面 home
     */
    private void openMain() {
        MainActivity.start(this);
        finish();
    }

    /**
     * 登录
     */
    private void openLogin() {
        SmsLoginActivity.start(this);
        finish();
    }

    /**
     * ad
     */
    private void openAd() {
        AdActivity.start(this);
        finish();
    }

    /**
     * 引导页
     */
    private void openGuide() {
        GuideActivity.start(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back on ACTION_DOWN and every Menu key event so the user cannot leave the
        // splash early; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                || (keyCode == KeyEvent.KEYCODE_MENU)) {//拦截后退事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the two storage permissions are checked; when they are missing, an existing dialog
        // is shown again, otherwise permissions are requested again.
        if (permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
            if (!initialized) {
                loadData();
                initialized = true;
            }
        } else {
            if (permissionDialog != null) permissionDialog.show();
            else requestPermissions();
        }
        // Push delivery is resumed on every resume, whatever the permission state.
        PushManager.resume(DApplication.getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startupSubscription != null) {
            startupSubscription.unsubscribe();
        }
        if (jumpPresenter != null) {
            //关闭页面 取消倒计时
            jumpPresenter.cancelTimer();
        }
    }

    /**
     * Each SplashJumpListener callback maps to one screen: onHomeEntered to MainActivity,
     * onGuideShown to SmsLoginActivity, onSkipHome to GuideActivity and onShowAd to AdActivity.
     */
    @Override
    public void onHomeEntered() {
        openMain();
    }

    @Override
    public void onGuideShown() {
        openLogin();
    }

    @Override
    public void onSkipHome() {
        openGuide();
    }

    @Override
    public void onShowAd() {
        openAd();
    }
}
