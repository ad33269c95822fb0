/*
 * Opens in-app web pages and the external browser. Most methods look up a URL in the BaseData
 * dictionary held by CityManager. They scan every entry, and each entry whose flag matches opens
 * WebActivity with that entry's value as the URL and a title from application resources. When the
 * dictionary is missing or empty they show one shared error toast; when it has entries but none
 * matches, nothing happens.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.module.common.activity.WebActivity;
import com.torretro.cx_ckd.module.user.ui.activity.InviteActivity;

public class ProtocolNavigator {

    /**
     * Open notice detail page.
     *
     * @param context Current context;
     */
    public static void openNoticeDetail(Context context, String orderId) {
        // The orderId is appended directly to the dictionary URL with no separator, so a value
        // ending in "id=" plus "42" opens "...id=42".
        BaseData bd = CityManager.getInstance().getBd();
        if(bd != null && bd.getData() != null && !bd.getData().isEmpty()) {
            // The loop does not stop at the first match, so several matching entries each start
            // their own WebActivity.
            for (int i=0; i<bd.getData().size(); i++){
                if (bd.getData().get(i).isNoticeDetail()) {
                    String url = bd.getData().get(i).getDictValue();
                    WebActivity.start(context, url + orderId, DApplication
                            .getApplicationContext().getResources()
                            .getString(R.string.title_notice_detail));
                }
            }
        } else {
            ToastUtil.show(context.getString(R.string.setting_error_nohelp));
        }
    }
    /**
     * Open app protocol page.
     *
     * @param context Current context;
     */
    public static void openUserHelp(Context context) {
        // Same lookup as openNoticeDetail, keyed on the use-protocol flag, and the URL is logged
        // before opening.
        BaseData bd = CityManager.getInstance().getBd();
        if(bd != null && bd.getData() != null && !bd.getData().isEmpty()) {
            for (int i=0; i<bd.getData().size(); i++){
                if (bd.getData().get(i).isUseProtocol()) {
                    String url = bd.getData().get(i).getDictValue();
                    Log.d("yonghuhelp", url);
                    WebActivity.start(context, url, DApplication
                            .getApplicationContext().getResources()
                            .getString(R.string.setting_title_help));
                }
            }
        } else {
            ToastUtil.show(context.getString(R.string.setting_error_nohelp));
        }
    }

    /**
     * Open web page.
     *
     * @param context current context.
     */
    public static void openWebPage(Context context, String url, String title) {
        // No dictionary lookup; url and title go to WebActivity as given.
        WebActivity.start(context, url, title);
    }

    /**
     * Open external browser.
     *
     * @param url     Web page url.
     */
    public static void openExternalUrl(Context context, String url) {
        // An empty or null url does nothing.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // Any exception from startActivity, such as no app handling the URI, is caught and
                // only logged, so the caller gets no signal of failure.
                context.startActivity(intent);
            } catch (Exception e) {
                DLog.debug("can't open url", url);
            }
        }
    }

    public static void openRegisterAgreement(Context context) {
        // Looks up the entry flagged as the registration agreement and logs its URL before opening
        // it.
        BaseData bd = CityManager.getInstance().getBd();
        if(bd != null && bd.getData() != null && !bd.getData().isEmpty()) {
            for (int i=0; i<bd.getData().size(); i++){
                if (bd.getData().get(i).isRegisterAgreementProtocol()) {
                    String url = bd.getData().get(i).getDictValue();
                    Log.d("yonghutiaokuan", url);
                    WebActivity.start(context, url, DApplication
                            .getApplicationContext().getResources()
                            .getString(R.string.setting_title_agement));
                }
            }
        } else {
            ToastUtil.show(context.getString(R.string.setting_error_nohelp));
        }

    }

    public static void openFlightServiceProtocol(Context context){

        // Looks up the flight service protocol entry; unlike the other lookups it logs nothing.
        BaseData bd = CityManager.getInstance().getBd();
        if(bd != null && bd.getData() != null && !bd.getData().isEmpty()) {
            for (int i=0; i<bd.getData().size(); i++){
                if (bd.getData().get(i).isFlightServiceProtocol()) {
                    String url = bd.getData().get(i).getDictValue();
                    WebActivity.start(context, url, DApplication
                            .getApplicationContext().getResources()
                            .getString(R.string.flight_service_protocol));
                }
            }
        } else {
            ToastUtil.show(context.getString(R.string.setting_error_nohelp));
        }

    }

    public static void openInvitePage(Context context) {
        // Goes straight to InviteActivity without consulting the dictionary.
        InviteActivity.start(context);
    }

}
