/*
 * Collects a consignee's name and mobile number in a form built in code and returns them to the
 * activity that called startForResult. The confirm button runs returnConsignee, which checks the
 * trimmed phone with StringValidator.isMobile. A number that passes ends the activity with
 * RESULT_OK and the "name" and "phone" extras. Otherwise a tip dialog appears and the form stays
 * open.
 */
package com.torretro.cx_ckd.module.remover.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.StringValidator;

/**
 * The consignee of a moving destination: name and mobile, returned as "name" and "phone".
 */
public class NewRemoveDetailActivity extends BaseToolbarActivity {
    private EditText nameEdit;
    private EditText phoneEdit;

    /**
     * The caller receives the result in its onActivityResult under requestCode.
     */
    public static void startForResult(BaseAppCompatActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewRemoveDetailActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("收货人姓名");
        form.addView(nameEdit);
        phoneEdit = new EditText(this);
        phoneEdit.setHint("收货人手机号");
        // The phone input type only picks the keyboard; the check in returnConsignee decides what
        // is accepted.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        form.addView(phoneEdit);
        Button confirm = new Button(this);
        confirm.setText(R.string.common_enter);
        confirm.setOnClickListener(v -> returnConsignee());
        form.addView(confirm);
        setContentWithToolbar(form);
        setHeaderTitle("收货人信息");
    }

    private void returnConsignee() {
        String phone = phoneEdit.getText().toString().trim();
        // The name is not checked, so an empty name is returned as an empty string as long as the
        // phone passes.
        if (!StringValidator.isMobile(phone)) {
            DialogHelper.showTipDialog(this, "手机号格式有误");
            return;
        }
        // Both values are trimmed. Leaving with Back instead of confirming keeps the default
        // result, RESULT_CANCELED with no extras.
        setResult(RESULT_OK, new Intent().putExtra("name", nameEdit.getText().toString().trim()).putExtra("phone", phone));
        finish();
    }
}
