/*
 * Builds a ShareSDK web-page share for WeChat, WeChat Moments or QQ from the given title, text,
 * image and link, then hands it to the platform together with the caller's listener. An unknown
 * platform name, or a platform that ShareSDK does not return, ends in listener.onError with an
 * IllegalStateException and no share.
 */
package com.galvalor.core.component.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 用户分享等信息
 */
public class ShareHelper {

    public static void share(String platOrType, String title, String text, String imgUrl, String detailUrl, PlatformActionListener listener){

        Platform.ShareParams sp = null;

        if(platOrType.equals(Wechat.NAME)){
            sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }else if(platOrType.equals(WechatMoments.NAME)){
            // Moments reuses the WeChat share params class.
            sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }else if(platOrType.equals(QQ.NAME)){
            sp = new QQ.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        if(sp == null){
            if(listener != null){
                // The platform argument is null and the action code is 0; a null listener is
                // skipped.
                listener.onError(null, 0, new IllegalStateException("no vaild platform!"));
            }
            return;
        }


        Platform plat = ShareSDK.getPlatform(platOrType);
        if(plat == null){
            if(listener != null){
                listener.onError(null, 0, new IllegalStateException("no vaild platform!"));
            }
            return;
        }

        sp.setText(text);
        sp.setTitle(title);
        // detailUrl fills both the title link and the page URL.
        sp.setTitleUrl(detailUrl);
        sp.setImageUrl(imgUrl);
        sp.setUrl(detailUrl);

        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }
}
