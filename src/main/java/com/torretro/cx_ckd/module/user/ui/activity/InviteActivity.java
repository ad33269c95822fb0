/*
 * Shows the invite page inside the inherited web screen once the server returns its address.
 * onCreate shows a loading indicator and requests the invite data. Only a non-empty URL in the
 * response sets the title, loads the page and turns on the share button with the response bean.
 * Because initWebView is overridden with an empty body, the page loads only through the explicit
 * super call in the response callback.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalor.core.component.net.loading.LoadingManager;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.InviteActivityApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.SelectOneResultBean;
import com.torretro.cx_ckd.module.common.activity.WebActivity;

public class InviteActivity extends WebActivity {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingManager.getInstance().show(this);
        InviteActivityApi inviteActivity = new InviteActivityApi();
        // The subscriber is an anonymous class, so InviteActivity.this is needed to reach the
        // activity's members from inside it.
        inviteActivity.getInviteActivity(new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                onInviteResult((SelectOneResultBean) o);
            }

            public void onInviteResult(SelectOneResultBean bean) {
                if(bean != null) {
                    String url = bean.getData().getUrl();
                    // A null or empty URL skips all three steps, leaving the screen with no title,
                    // page or share button.
                    if(url != null && !"".equals(url)) {
                        InviteActivity.this.setToolbarTitle(InviteActivity.this.getString(R.string.invite_title));
                        // super is used rather than this because this class's own initWebView does
                        // nothing, so calling it would load no page.
                        InviteActivity.super.initWebView(url);
                        // The whole response bean is handed to the share button along with the
                        // flag.
                        InviteActivity.super.showShareButton(true, bean);
                    }
                }
            }
        });
    }

    @Override
    protected void initWebView(String url) {

    }
}
