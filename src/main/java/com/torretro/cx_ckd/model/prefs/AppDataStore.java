/*
 * Gives static, string-only access to app-wide values such as account data, the database name,
 * city lists, carpool settings, contacts and the badge count. Each accessor passes the application
 * context and one short key to SharedConfig.putValue or getValue. A getter returns null when
 * nothing is stored or reading fails.
 */
package com.torretro.cx_ckd.model.prefs;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.base.SharedConfig;

public class AppDataStore extends SharedConfig {

    /**
     * These keys are the stored names, so renaming one leaves the value saved under the old key
     * unreachable.
     */
    static String accountKey = "data_ac";
    static String databaseKey = "d_b";

    static String cityAllKey = "d_c_a";
    static String cityDredgeKey = "d_c_d";

    //拼车
    static String autoShareKey = "e_c_a";

    //联系人
    static String contactKey = "e_c";


    static String badgeKey = "b_c";

    public static void setAccountData(String bean){
        putValue(DApplication.getApplicationContext(), accountKey, bean);
    }
    public static String getAccountData(){
        return getValue(DApplication.getApplicationContext(), accountKey);
    }
    public static void clearAccountData(){
        removeValue(DApplication.getApplicationContext(), accountKey);
    }

    public static void setDataBase(String databaseName){
        putValue(DApplication.getApplicationContext(), databaseKey, databaseName);
    }
    public static String getDataBase(){
        return getValue(DApplication.getApplicationContext(), databaseKey);
    }

    /**
     * No setter for cityAllKey or contactKey exists in this class, so those values are only read
     * here.
     */
    public static String getDataCityAll(){
        return getValue(DApplication.getApplicationContext(), cityAllKey);
    }

    public static void setDataCityDredge(String cities){
        putValue(DApplication.getApplicationContext(), cityDredgeKey, cities);
    }
    public static String getDataCityDredge(){
        return getValue(DApplication.getApplicationContext(), cityDredgeKey);
    }

    public static void setAutoShareData(String autoShare){
        putValue(DApplication.getApplicationContext(), autoShareKey, autoShare);
    }
    public static String getAutoShareData(){
        return getValue(DApplication.getApplicationContext(), autoShareKey);
    }

    public static String getContactData(){
        return getValue(DApplication.getApplicationContext(), contactKey);
    }

    /**
     * 更新角标
     */
    public static void setBadgeCount(String badgeCount){
        // The count is stored as a string, and callers must convert it themselves.
        putValue(DApplication.getApplicationContext(), badgeKey, badgeCount);
    }
    public static String getBadgeCount(){
        return  getValue(DApplication.getApplicationContext(), badgeKey);
    }
}
