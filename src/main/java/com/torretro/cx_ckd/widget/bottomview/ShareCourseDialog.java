/*
 * Bottom sheet that shares a course to WeChat or QQ through ShareSDK, or asks the server to send
 * an SMS share for the current order. Callers set the share content with setResultBean and the
 * order with setOrderId before the user taps. Taps arrive through the data-bound click handler.
 * This class also receives ShareSDK's completion, error and cancel callbacks, each of which clears
 * the shared loading indicator and shows a toast.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.loading.LoadingManager;
import com.galvalor.core.component.share.ShareHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.SecurityApi;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ShareCourseDialogBinding;
import com.torretro.cx_ckd.model.vo.result.ShareCourseResultBean;
import com.torretro.cx_ckd.util.PhoneDialer;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.util.HashMap;

public class ShareCourseDialog extends BaseBottomView implements PlatformActionListener, OnViewClickListener {

    /**
     * A field initializer runs after the super constructor, so the layout passed there is already
     * inflated when it is bound here.
     */
    ShareCourseDialogBinding binding = (ShareCourseDialogBinding) DataBindingUtil.bind(getView());
    ShareCourseResultBean shareResult;
    String orderId;

    public ShareCourseDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.view_dialog_share_course);
        binding.setClick(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_canal:
                dismiss();
                break;
            case R.id.ly_shared_wechat:
                // WeChat is used only when WeChatUtils reports it available; QQ has no such check.
                if (WeChatUtils.ensureWeChatAvailable()) {
                    shareTo(Wechat.NAME);
                }
                break;
            case R.id.ly_shared_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.ly_shared_message:
                // Sends the logged-in user's phone and the order id set through setOrderId.
                new SecurityApi().sendSmsSharing(UserManager.getInstance().getPhone(), orderId, new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseRespose) o);
                    }

                    // On success the returned data is passed to showToast and nothing else is
                    // shown. On failure two toasts appear, first the data and then the message. A
                    // null response shows nothing.
                    public void handleResponse(BaseRespose data) {
                        if (data != null) {
                            if (data.isSuccess()) {
                                showToast(data.getData().toString());
                                return;
                            } else {
                                ToastUtil.show("" + data.getData());
                            }
                            ToastUtil.show(data.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows no toast: it passes the text to PhoneDialer.send with a blank second argument and the
     * application context.
     */
    private void showToast(String s) {
        PhoneDialer.send(context.getApplicationContext(), " ", s);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResultBean(ShareCourseResultBean resultBean) {
        shareResult = resultBean;
    }


    /**
     * Does nothing until setResultBean has been called. The argument is the ShareSDK platform
     * name, and ShareSDK is initialised again on every share.
     */
    private void shareTo(String weiMoments) {
        if (shareResult != null) {
            ShareSDK.initSDK(context);
            ShareHelper.share(weiMoments,
                    shareResult.getData().getShareTitle(),
                    shareResult.getData().getShareContent(),
                    shareResult.getData().getShareImageUrl(),
                    shareResult.getData().getShareUrl(),
                    this);
        }
    }

    /**
     * Each of the three ShareSDK callbacks clears the LoadingManager indicator before showing its
     * result toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(context.getString(R.string.share_success));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(context.getString(R.string.share_fail));
        DLog.debug(ThrowableUtils.getMessageOrEmpty(throwable));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(context.getString(R.string.share_cancel));
    }
}
