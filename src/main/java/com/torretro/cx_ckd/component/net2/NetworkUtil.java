/*
 * Reports connectivity through services obtained from the application context. getNetWorkState
 * classifies the active connected network as Wi-Fi (1), mobile (0) or neither (-1).
 * isNetworkAvailable checks only that an active network exists and is available. getDataEnabled
 * reads the mobile data switch through reflection, and getWifiEnabled reports the Wi-Fi radio
 * switch rather than an actual connection.
 */
package com.torretro.cx_ckd.component.net2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.torretro.cx_ckd.DApplication;

import java.lang.reflect.Method;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * 获取手机网络连接状态
     *
     * @return 手机网络状态 0 代表移动网络 1代表无线网 -1 无连接
     */
    public static int getNetWorkState() {
        ConnectivityManager cm =
                (ConnectivityManager) DApplication.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        // Also reached for connected networks of other types, such as Ethernet, and when the
        // active network is absent or not connected.
        return -1;
    }

    /**
     * @return true if the network is available
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo mNetworkInfo = getActiveNetworkInfo();
        // This uses isAvailable rather than isConnected, so it can report true in cases where
        // getNetWorkState returns -1.
        return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity = (ConnectivityManager) DApplication
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo();
    }

    /**
     * 查看数据网络是否开启
     */
    public static boolean getDataEnabled(){
    	try {
            TelephonyManager tm = (TelephonyManager) DApplication
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			// getDeclaredMethod searches only the runtime class of the manager; if the method is
			// not found, or invoking it fails, the exception is printed and the result is false.
			Method getMobileDataEnabledMethod = tm.getClass().getDeclaredMethod(
			        "getDataEnabled");
			if (null != getMobileDataEnabledMethod) {
			    return (Boolean) getMobileDataEnabledMethod
			            .invoke(tm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  
    	return false;
    }
    
    /**
     * 查看wifi是否开启
     */
    public static boolean getWifiEnabled(){
    	WifiManager wifiManager = (WifiManager) DApplication
                .getApplicationContext()
    	        .getSystemService(Context.WIFI_SERVICE);
    	// True means the radio is switched on, even with no Wi-Fi network joined.
    	return wifiManager.isWifiEnabled();
    }
}
