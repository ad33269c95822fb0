/*
 * Answers questions about the activity back stack and trims it. One method checks the top activity
 * through the system ActivityManager. The others finish activities held by ActivityStackManager,
 * walking its list from the end until a given class is reached.
 */
package com.torretro.cx_ckd.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public class ActivityStackUtils {

    /**
     * Looks only at the first task returned by getRunningTasks(1) and compares the full class name
     * of its top activity; returns false when no task is reported.
     */
    public static boolean isTopActivity(Context context, Class<?> activity){
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.isEmpty()) {
            return false;
        }
        String cmpNameTemp = (list.get(0).topActivity).getClassName();
        if (cmpNameTemp.equals(activity.getName())) {
            return true;
        }else {
            return false;
        }
    }

    public static boolean finishActivitiesAbove(@NonNull Class<? extends Activity> clz,
                                                boolean isIncludeSelf) {
        return finishActivitiesAbove(clz, isIncludeSelf, false);
    }

    public static boolean finishActivitiesAbove(@NonNull Class<? extends Activity> clz,
                                                boolean isIncludeSelf,
                                                boolean isLoadAnim) {
        // Walks from the last entry backward and finishes each activity until one whose class
        // equals clz exactly; a subclass does not match. If none matches, every listed activity
        // has been finished and false is returned.
        List<Activity> activityList = ActivityStackManager.getActivityList();
        for (int i=activityList.size()-1;i>=0; i--) {
            Activity aActivity = activityList.get(i);
            if (aActivity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    aActivity.finish();
                }
                return true;
            } else {
                aActivity.finish();
            }
        }
        return false;
    }
}
