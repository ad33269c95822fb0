/*
 * Base activity that passes activity results to an ActivityResultDispatcher before the framework
 * sees them, and lets other objects register result listeners through the ActivityResultHost
 * methods. It also reports page start and page end to Analytics on resume and pause. Listeners are
 * cleared when the activity is destroyed.
 */
package com.torretro.cx_ckd.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.base.activityresult.ActivityResultDispatcher;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;

public class BaseAppCompatActivity extends AppCompatActivity implements ActivityResultHost {
    protected BaseAppCompatActivity() {
    }

    /**
     * Created during field initialization, so an overriding createDispatcher runs before the
     * subclass's own fields are assigned. An override may return null, which onActivityResult and
     * the host methods check.
     */
    private final ActivityResultDispatcher resultDispatcher = createDispatcher();

    protected ActivityResultDispatcher createDispatcher() {
        return new ActivityResultDispatcher(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d("CrossBorder","onActivityResult回调");
        if(resultDispatcher != null){
            // A true return means a listener consumed the result; only otherwise does the default
            // handling run.
            if(!resultDispatcher.dispatchActivityResult(requestCode,resultCode,data)){
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPageEnd(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every registered listener so the dispatcher keeps none after the activity ends.
        clearListeners();
    }

    public void removeResultListener(ActivityResultListener listener) { resultDispatcher.removeListener(listener); }
    @Override
    public Activity getActivity() { return this; }

    @Override
    public void addListener(ActivityResultListener listener) {
        if (resultDispatcher != null) {
            resultDispatcher.addListener(listener);
        }
    }

    @Override
    public void removeListener(ActivityResultListener listener) {
        if (resultDispatcher != null) {
            resultDispatcher.removeListener(listener);
        }
    }

    @Override
    public void clearListeners() {
        if (resultDispatcher != null) {
            resultDispatcher.clearListeners();
        }
    }
}
