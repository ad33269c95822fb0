/*
 * A settings screen whose buttons open help, contact and the market review page, show the version,
 * or clear caches. The layout binding gets the activity as click handler and a bean built from the
 * version name; onClick picks the action by view id. Cache clearing runs the observable from
 * SettingMoreAction on the io scheduler and handles its results on the main thread, showing a
 * progress dialog from onStart until completion or error and a toast for the Boolean it emits.
 * isStorageAvailable clears four storage areas and reports whether any of them succeeded.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galvalor.core.component.net.loading.LoadingManager;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.storage.path.ImagePaths;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivitySettingMoreBinding;
import com.torretro.cx_ckd.model.vo.databind.SettingMoreBean;
import com.torretro.cx_ckd.module.setting.ui.activity.ContactUsActivity;
import com.torretro.cx_ckd.util.ChannelHelper;
import com.torretro.cx_ckd.util.DeviceInfo;
import com.torretro.cx_ckd.util.ProtocolNavigator;
import com.torretro.cx_ckd.util.StorageUtil;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SettingMoreActivity extends BaseToolbarActivity implements OnViewClickListener {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingMoreBinding settingMore = DataBindingUtil.setContentView(this, R.layout.activity_settingmore);
        setToolbarTitle(getString(R.string.common_more));
        // Binding the activity as click handler routes the layout's button clicks to onClick.
        settingMore.setClick(this);
        settingMore.setSetting(new SettingMoreBean(DeviceInfo.getVersionName(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help:
                ProtocolNavigator.openUserHelp(this);
                break;
            case R.id.btn_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.btn_version:
                ToastUtil.show("" + DeviceInfo.getVersionName(this));
                break;
            case R.id.btn_clean_cache:
                Observable<Boolean> ob = Observable.create(SettingMoreAction.create(this));//需要耗时操作放入io线程中
                // subscribeOn moves the clearing work to an io thread, and observeOn brings the
                // callbacks back to the main thread where the dialog and toasts can touch the UI.
                ob.subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            // Created in onStart, which subscribe calls before the work begins, so
                            // it exists when onCompleted or onError dismisses it.
                            ProgressDialog progressDialog;

                            @Override
                            public void onCompleted() {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                progressDialog = ProgressDialog.show(SettingMoreActivity.this, "",
                                        getString(R.string.cache_cleaning), false);
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // true shows the success toast and false the failure toast; an
                                // error shows no toast, only closes the dialog.
                                if (aBoolean) {
                                    ToastUtil.show(getString(R.string.cache_clean_success));
                                } else {
                                    ToastUtil.show(getString(R.string.cache_clean_failed));
                                }
                            }
                        });
                break;
            case R.id.btn_comment:
                ChannelHelper.openMarketComment(this);
                break;
        }
    }

    /**
     * Returns true if any of the four clears reports true. | does not short-circuit, so all four
     * clears are always called.
     */
    final boolean isStorageAvailable() {
        // For example, if deleting the image directory returns false but clearing the app cache
        // returns true, the result is true.
        String dir = ImagePaths.getBaseDir();
        return StorageUtil.deleteDir(dir) | StorageUtil.clearAppCache()
                | StorageUtil.clearExternalCache() | StorageUtil.clearFilesCache();
    }
}
