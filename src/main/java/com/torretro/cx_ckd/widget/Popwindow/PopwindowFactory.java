/*
 * Builds a popup for a given Type and returns it, already shown, since construction displays it;
 * only ServiceCancel is handled, so Remaindeficiency returns null, and a null type throws from the
 * switch.
 */
package com.torretro.cx_ckd.widget.Popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class PopwindowFactory {

    public static PopupWindow create(Context context, Type type, View hanger, boolean issucced){

        PopupWindow popup = null;

        switch (type){
            case ServiceCancel:
                popup = new CancelServicePopwindow(context,hanger,issucced);
                break;
        }

        return popup;
    }
    
    public enum Type{
        ServiceCancel, Remaindeficiency
    }
}
