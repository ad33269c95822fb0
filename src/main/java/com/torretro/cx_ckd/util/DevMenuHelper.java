/*
 * Builds and shows the developer menu: build details for every build, plus, in debug builds, a log
 * switch, a special-page switch and a server host picker. Switch states persist in DataConfig as
 * "1" or "0". A chosen host goes through confirmHostSwitch, which stores it under URL_KEY and then
 * ends the process by throwing, so ServerHostHolder reads it on the next start. buildHostBeans
 * parses the host list literal into HostOption entries and is also used by ServerHostHolder to
 * name the current host.
 */
package com.torretro.cx_ckd.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.ralvovio.ndk.Security;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.util.AppConfig;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;

import java.util.ArrayList;
import java.util.Map;

import sj.hello_developer.DeveloperActivity;
import sj.hello_developer.data.bean.HostOption;
import sj.hello_developer.data.bean.SwitchOption;
import sj.hello_developer.menu.DeveloperMenuBuilder;

public class DevMenuHelper {
    /**
     * Keys into DataConfig: URL_KEY holds the chosen host and is read by ServerHostHolder, while
     * LOG_KEY and GUIDE_KEY hold "1" or "0".
     */
    public static String DEVELOP_MODE_KEY = "OPEN_DEVELOPMODEL";
    public static String URL_KEY = "URL";
    public static String LOG_KEY = "LOG";
    public static String GUIDE_KEY = "GUIDE";

    public static void showDeveloperMenu(final Context context) {
        final DeveloperMenuBuilder builder = new DeveloperMenuBuilder(context);
        SwitchOption SwitchBean = new SwitchOption();
        SwitchBean.key = LOG_KEY;
        SwitchBean.title = "Log控制";
        SwitchBean.summary = "是否支持输出Log";
        // Only the exact stored value "1" counts as on, so a missing value shows the switch off.
        SwitchBean.checked = "1".equals(DataConfig.getInstance().get(context, LOG_KEY));
        SwitchBean.listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataConfig.getInstance().put(context, LOG_KEY, isChecked ? "1" : "0");
                // Besides persisting the choice, this turns log output on or off at once for the
                // running process.
                AppConfig.setLogEnabled(isChecked);
            }
        };

        SwitchOption SwitchBeanGuide = new SwitchOption();
        SwitchBeanGuide.key = GUIDE_KEY;
        SwitchBeanGuide.title = "总是显示特殊页";
        SwitchBeanGuide.summary = "是否总是显示特殊页面（引导页 & 轮播广告页）";
        SwitchBeanGuide.checked = "1".equals(DataConfig.getInstance().get(context, GUIDE_KEY));
        SwitchBeanGuide.listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataConfig.getInstance().put(context, GUIDE_KEY, isChecked ? "1" : "0");
            }
        };

        // The "切换 " prefix is added only to this menu's copies; buildHostBeans itself returns the
        // bare names, which ServerHostHolder.getServerName reports.
        HostOption[] hostBeens = DevMenuHelper.buildHostBeans(builder);
        for (HostOption hostBean : hostBeens) {
            hostBean.name = "切换 " + hostBean.name;
        }

        builder.setDetailInfo(getDetailInfo()).setLogo(R.drawable.icon_login_logo);
        // Release builds get only the detail text and logo, with no switches or host picker.
        if (AppConfig.isDebug()) {
            builder.addSwitches(SwitchBean, SwitchBeanGuide).setHosts(hostBeens).setHostListener(new DeveloperActivity.OnHostChangeListener() {
                @Override
                public void onHostChange(String url) {
                    confirmHostSwitch(builder, url);
                }
            }).setCurrentHost(ServerHostHolder.getServerHost());
        }
        builder.show();
    }


    public static HostOption[] buildHostBeans(final DeveloperMenuBuilder builder) {
        HostOption[] hostBeens = null;
        // The literal holds comma-separated name=url pairs. Each pair with a name before its "="
        // becomes a HostOption; for example, a pair HOST_QA=<url> gives the name HOST_QA and that
        // url. If the text had no "=" after its first character, null is returned.
        if (!TextUtils.isEmpty("HOST_PROD=https://api.service.example/,HOST_DEV=https://staging.service.example/,HOST_QA=https://staging.service.example/")
                && "HOST_PROD=https://api.service.example/,HOST_DEV=https://staging.service.example/,HOST_QA=https://staging.service.example/".indexOf("=") > 0) {
            String[] datas;
            // Without a comma, the whole text is treated as a single pair.
            if ("HOST_PROD=https://api.service.example/,HOST_DEV=https://staging.service.example/,HOST_QA=https://staging.service.example/".indexOf(",") > 0) {
                datas = "HOST_PROD=https://api.service.example/,HOST_DEV=https://staging.service.example/,HOST_QA=https://staging.service.example/".split(",");
            } else {
                datas = new String[]{"HOST_PROD=https://api.service.example/,HOST_DEV=https://staging.service.example/,HOST_QA=https://staging.service.example/"};
            }
            ArrayList<HostOption> hostBeenList = new ArrayList<>();
            for (String item : datas) {
                if (item.indexOf("=") > 0) {
                    final String[] hostMap = item.split("=");
                    HostOption hostBean = new HostOption(hostMap[0], hostMap[1], new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ServerHostHolder passes a null builder only to read names and urls,
                            // so clicks on those entries do nothing.
                            if (builder != null) {
                                confirmHostSwitch(builder, hostMap[1]);
                            }
                        }
                    });
                    hostBeenList.add(hostBean);
                }
            }
            hostBeens = new HostOption[hostBeenList.size()];
            hostBeenList.toArray(hostBeens);
        }
        return hostBeens;
    }


    /**
     * 获取打包详细信息
     *
     * @return 打包详细信息
     */
    private static String getDetailInfo() {
        String CHANNEL = "\n渠道号:" + ChannelHelper.getChannel();
        String PUSH = "\npushid:" + PushManager.getRegistrationId(DApplication.getApplicationContext());
        String TOKEN = "\ntk:" + TokenManager.token;
        String db = "\ndb:" + AppConfig.isDebug();
        String canLog = "\ncanlog:" + AppConfig.isLogEnabled();
        String PLUTO = "\npluto-version:" + Security.getVersion();

        // Each part is one line: build number, branch, build time, channel, push registration id,
        // token, debug flag, log flag and the Security library version.
        return "内测版本号:"
                + getBuildNo(DApplication.getApplicationContext())
                + "\nbranch:detached"
                + "\ntime:201903061022" + CHANNEL + PUSH + TOKEN + db + canLog + PLUTO;
    }


    /**
     * 获取本次提交的版本号
     */
    public static String getBuildNo(Context context) {
        String buildNo = "";
        try {
            SharedPreferences sharedPreferences;
            // Reads the "buildNo" entry of the "pgyersdk" preferences file. A missing entry gives
            // null, and a non-string value is caught and gives the empty string.
            sharedPreferences = context.getSharedPreferences("pgyersdk",Context.MODE_PRIVATE);
            Map<String, ?> map = sharedPreferences.getAll();
            buildNo = (String) map.get("buildNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildNo;
    }

    public static void confirmHostSwitch(final DeveloperMenuBuilder builder, final String url) {
        // Nothing is shown when the builder has no context.
        if (builder.context != null) {
            new AlertDialog.Builder(builder.context).setTitle("切换HOST").setMessage("将会通过程序崩溃的方式重新设置key，请手动重启，确定？").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The user is logged out before the stored host changes.
                    UserManager.getInstance().logout(builder.context);
                    // An empty url leaves the stored host unchanged. After storing, the handler
                    // throws to end the process; because ServerHostHolder keeps its host for the
                    // whole process, only the restart applies the new one.
                    if (!TextUtils.isEmpty(url)) {
                        DataConfig.getInstance().put(builder.context, URL_KEY, url);
                    }
                    // 以崩溃的方式结束程序，重启后使用新的HOST
                    throw new IllegalStateException("dev restart");
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }
}
