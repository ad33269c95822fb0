/*
 * Shows a CommonDialog with the message from the intent. Dismissing it by any route, either button
 * or the back key, finishes the activity and forces logout through UserManager. Before that, the
 * call button starts an ACTION_CALL intent whose URI is built from a value found in CityManager's
 * dictionary data.
 */
package com.torretro.cx_ckd.widget.PopUpActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

public class OffLineActivity extends BaseToolbarActivity {
    CommonDialog dialog;
    private static OffLineActivity instance;
    /**
     * Returns a lazily created object made with new, separate from any activity the system
     * launches through start().
     */
    public static synchronized OffLineActivity getsInstance() {
        if (instance == null)
            instance = new OffLineActivity();
        return instance;
    }
    /**
     * 启动本Activity
     */
    public static void start(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, OffLineActivity.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sso_login_activity);
        String msg = getIntent().getStringExtra("msg");
        showDialog(msg);
    }

    private void showDialog(String msg) {
        // Dismisses a dialog left over from an earlier call before the reference is replaced.
        if (dialog != null) dialog.dismiss();
        dialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_inserting_coil))
                .setContent(msg)
                .setNegativeButton(getString(R.string.dialog_button_call), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The URI is the looked-up value followed by a colon.
                        Uri data = Uri.parse("" + getContactCoustomServie() + ":");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.dialog_button_know), new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Set after show(); every dismissal, including the ones in both button handlers, triggers
        // this finish and logout.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                OffLineActivity.this.finish();
                UserManager.getInstance().forceLogout();
            }
        });
    }

    /**
     * Scans the dictionary entries in order and returns the value of the first one whose name
     * matches. It returns an empty string if none match or if no data is loaded; the no-data case
     * also shows a toast.
     */
    final String getContactCoustomServie() {
        BaseData bd = CityManager.getInstance().getBd();
        if (bd != null) {
            for (int i = 0; i < bd.getData().size(); i++) {

                if (bd.getData().get(i).getDictName().equals(""))
                    return bd.getData().get(i).getDictValue();
            }
        } else {
            ToastUtil.show("");
        }

        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Relies on dialog having been created in onCreate; dismissing here runs the dismiss
            // listener, so the back key also logs out.
            dialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
