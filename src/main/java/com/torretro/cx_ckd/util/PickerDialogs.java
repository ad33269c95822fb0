/*
 * Factory methods that configure the app's picker dialogs. Each creates a new dialog, sets a title
 * from string resources and its items or range, and returns it without calling show, so the caller
 * can attach listeners and display it.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.invoice.ui.widget.SingleDayDialogPicker;

import java.util.ArrayList;

import sj.library.picker.PickerDialog;

public class PickerDialogs {

    public static PickerDialog createGenderPicker(Context ctx) {
        // Order matters to callers reading a selected index: woman is at 0, man at 1.
        ArrayList<String> genderData = new ArrayList<>();
        genderData.add(ctx.getString(R.string.common_woman));
        genderData.add(ctx.getString(R.string.common_man));
        PickerDialog pickerDialog = new PickerDialog(ctx);
        pickerDialog.setTitle(ctx.getString(R.string.user_profile_choose_gener));
        pickerDialog.setItems(genderData, 5);
        return pickerDialog;
    }

    /**
     * The caller's list supplies the items in its own order.
     */
    public static PickerDialog createPhonePicker(Context ctx, ArrayList<String> list) {
        PickerDialog pickerDialog = new PickerDialog(ctx);
        pickerDialog.setTitle(ctx.getString(R.string.choosePhone));
        pickerDialog.setItems(list, 5);
        return pickerDialog;
    }

    public static PickerDialog createVocationPicker(Context ctx, ArrayList<String> data) {

        PickerDialog pickerDialog = new PickerDialog(ctx);
        pickerDialog.setTitle(ctx.getString(R.string.user_profile_choose_vocation));
        pickerDialog.setItems(data, 5);
        return pickerDialog;

    }

    /**
     * Unlike the others this sets no title; min and max go to setDayRange as the selectable
     * bounds.
     */
    public static SingleDayDialogPicker createNumberPicker(Context ctx, int min, int max) {
        SingleDayDialogPicker pickerDialog = new SingleDayDialogPicker(ctx);
        pickerDialog.setDayRange(min, max);
        return pickerDialog;
    }
}
