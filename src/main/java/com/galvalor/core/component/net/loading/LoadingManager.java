/*
 * Keeps one app-wide loading dialog: show closes the previous dialog before opening a new one, and
 * dismiss closes the latest. The dismisser is kept after dismiss, so a later show dismisses it
 * once more first.
 */
package com.galvalor.core.component.net.loading;

import android.content.Context;

/**
 *  Call this to avoid multiple loading dialogs
 */
public class LoadingManager {

    private LoadingDialog.Dismisser dismisser;

    private static LoadingManager instance;

    public static synchronized LoadingManager getInstance(){
        if(instance == null){
            instance = new LoadingManager();
        }
        return instance;
    }

    private LoadingManager(){}

    public void show(Context context){
        if(dismisser != null){
            dismisser.dismiss();
        }
        // No cancel listener and empty tips, so the tips text stays hidden.
        dismisser = LoadingDialog.show(context,null,"");
    }

    public void dismiss(){
        if(dismisser != null){
            dismisser.dismiss();
        }
    }

}
