/*
 * Bottom sheet offering WeChat chat, WeChat Moments and QQ as share targets for the content held
 * in a SelectOneResultBean. setResultBean must be called before a click, or the share buttons do
 * nothing. Each share initializes ShareSDK and passes this view as the callback. Each of the three
 * callback outcomes dismisses the global loading indicator and shows a matching toast.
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
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.loading.LoadingManager;
import com.galvalor.core.component.share.ShareHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.pay.WeChatUtils;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ShareDialogBinding;
import com.torretro.cx_ckd.model.vo.result.SelectOneResultBean;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.util.HashMap;

public class ShareBottomView extends BaseBottomView implements PlatformActionListener, OnViewClickListener {
    ShareDialogBinding binding;

    SelectOneResultBean selectedResult;

    public ShareBottomView(Context context, int theme) {
        super(context, theme, R.layout.view_dailog_share);
        binding = DataBindingUtil.bind(getView());
        binding.setClick(this);
    }

    /**
     * Both WeChat targets first call WeChatUtils.ensureWeChatAvailable and share only when it
     * returns true, while QQ has no such check. The cancel label dismisses the sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_shared_wechat:
                if (WeChatUtils.ensureWeChatAvailable()) shareTo(Wechat.NAME);
                break;
            case R.id.ly_shared_wechatmoment:
                if (WeChatUtils.ensureWeChatAvailable()) shareTo(WechatMoments.NAME);
                break;
            case R.id.ly_shared_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.tv_canal:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setResultBean(SelectOneResultBean resultBean) {
        this.selectedResult = resultBean;
    }

    /**
     * The title, introduction, icon and share URL all come from the bean's data object.
     */
    private void shareTo(String platform) {
        if (selectedResult != null) {
            ShareSDK.initSDK(context);
            ShareHelper.share(platform, selectedResult.getData().getTitle(), selectedResult.getData().getIntroduce(), selectedResult.getData().getIcon(),
                    selectedResult.getData().getShareUrl(), this);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(context.getString(R.string.share_success));
    }

    /**
     * Besides showing the toast, logs the throwable's message at debug level.
     */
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
