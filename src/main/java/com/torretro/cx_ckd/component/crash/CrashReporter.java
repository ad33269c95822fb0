/*
 * Attaches the signed-in account's name, city and phone, plus the device id, to Bugly crash
 * reports, and uses the phone as the report user id.
 */
package com.torretro.cx_ckd.component.crash;

import com.tencent.bugly.crashreport.CrashReport;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.util.DeviceInfo;

public class CrashReporter {

    /**
     * 将当前登录用户的信息附加到 Bugly 崩溃报告中
     * */
    public static void reportUser() {

        // The account is read at call time, so this must be called again after the account changes
        // for reports to stay current.
        UserBean userBean = UserManager.getInstance().getAccount();

        // With no account, the method returns without touching any report data.
        if (userBean != null) {
            CrashReport.putUserData(DApplication.getApplicationContext(), "username", userBean.getName());
            CrashReport.putUserData(DApplication.getApplicationContext(), "city", userBean.getCity());
            CrashReport.putUserData(DApplication.getApplicationContext(), "phone", userBean.getPhone());
            CrashReport.putUserData(DApplication.getApplicationContext(), "imei", DeviceInfo.getDeviceId());
            CrashReport.setUserId(DApplication.getApplicationContext(), userBean.getPhone());
        }
    }

}
