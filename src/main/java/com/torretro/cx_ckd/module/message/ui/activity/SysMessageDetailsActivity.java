/*
 * Shows a system notice's title, time and text through data binding. start() puts the DataBean in
 * the Intent under "message_content"; onCreate binds the layout first, then initData reads that
 * extra and fills the three bound views. If the extra is absent or not a DataBean, the views keep
 * their inflated content.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.databinding.ActivitySysMessageDetailsBinding;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.StringNullUtil;

import java.io.Serializable;

public class SysMessageDetailsActivity extends BaseToolbarActivity {


    /**
     * Created in onCreate before initData, so bindMessage can rely on it.
     */
    protected ActivitySysMessageDetailsBinding binding;
    SelectMessageListResultBean.DataBean message;

    public static void start(Activity activity, SelectMessageListResultBean.DataBean message) {
        Intent intent = new Intent(activity, SysMessageDetailsActivity.class);
        intent.putExtra("message_content", message);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sys_message_details);
        setToolbarTitle(getString(R.string.message_sys_notinotification));
        initData();
    }

    private void initData() {
        readMessageFromIntent();
    }

    private void readMessageFromIntent() {
        Serializable obj = getIntent().getSerializableExtra("message_content");
        // instanceof is false for null too, so a missing extra skips binding entirely.
        if (obj instanceof SelectMessageListResultBean.DataBean) {
            message = (SelectMessageListResultBean.DataBean) obj;
            bindMessage();
        }

    }

    private void bindMessage() {
        if (message != null) {
            binding.titleText.setText(message.getTitle());
            // Falls back to date when createDate is 0, then turns the number into the string
            // formatDateTime expects.
            binding.dataText.setText(DateFormatUtil.formatDateTime((message.getCreateDate() == 0 ? message.getDate() : message.getCreateDate()) + ""));
            // Description wins when non-empty; otherwise the body is shown, with null turned into
            // an empty string.
            binding.contentText.setText(StringNullUtil.nullToEmpty(TextUtils.isEmpty(message.getDescription()) ? message.getBody() : message.getDescription()));
        }
    }

}
