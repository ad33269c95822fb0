/*
 * Shows one message's text and time, taken from a serialized DataBean that start() stores in the
 * launching Intent under the key "dataBean". onCreate sets the layout, looks up both text views,
 * then binds, so the views exist before bindData writes to them.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.StringNullUtil;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseToolbarActivity {
    private TextView contentText;
    private TextView timeText;

    private SelectMessageListResultBean.DataBean dataBean;

    public static void start(Context mContext, SelectMessageListResultBean.DataBean mDataBean) {
        Intent intent = new Intent(mContext, MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", mDataBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details_activity);
        setToolbarTitle(getString(R.string.title_message_details));
        initViews();
        bindData();
    }

    private void bindData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataBean = (SelectMessageListResultBean.DataBean) bundle.getSerializable("dataBean");
        }
        if (dataBean != null) {
            // The description is shown when it has text; a null or empty description falls back to
            // the body, and nullToEmpty keeps a null body from reaching setText.
            contentText.setText(StringNullUtil.nullToEmpty(TextUtils.isEmpty(dataBean.getDescription()) ? dataBean.getBody() : dataBean.getDescription()));
            // A createDate of 0 means it is unset, so date is used instead; the chosen number is
            // joined with "" to form the string formatDateTime takes, e.g. createDate 0 and date
            // 1500 give "1500".
            timeText.setText(DateFormatUtil.formatDateTime((dataBean.getCreateDate() == 0 ? dataBean.getDate() : dataBean.getCreateDate()) + ""));
        }
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.md_content);
        timeText = (TextView) findViewById(R.id.md_time);
    }
}
