/*
 * Shows the signed-in account's header, wallet figures and unread markers, and routes taps to the
 * related screens. onCreate draws the cached account and starts loadData, which refreshes the
 * account and the wallet summary. It also wires pull-to-refresh to the same loader and registers a
 * receiver for push messages. The unread dots and app badge come from refreshMsgCount, which runs
 * on every resume and whenever a push without an order id arrives. refreshUserView always reads
 * the account from UserManager, so it runs again after each step that updates that cache.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.api.NoticeApi;
import com.torretro.cx_ckd.api.UserInfoApi;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityUserCenterBinding;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.MsgCountResultBean;
import com.torretro.cx_ckd.model.vo.result.UserInfoResultBean;
import com.torretro.cx_ckd.module.invoice.ui.activity.MyInvoiceActivity;
import com.torretro.cx_ckd.module.message.ui.activity.MessageCenterActivity;
import com.torretro.cx_ckd.module.record.ui.activity.NowCarRecordActivity2;
import com.torretro.cx_ckd.module.setting.ui.activity.DaZhongNoticeActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.FAQActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyVirtualActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.NewVoucherActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.BadgeHelper;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.util.PriceFormatter;
import com.torretro.cx_ckd.util.ProtocolNavigator;

public class UserCenterActivity extends BaseAppCompatActivity implements OnViewClickListener {

    /**
     * Starts this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    private ActivityUserCenterBinding binding;
    private UserBean user;
    private UserInfoApi userInfoApi;
    private BagInvoiceApi walletApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setClick(this) routes the layout's click bindings to onClick below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usercenter);
        binding.setClick(this);

        // refreshUserView must run before loadData, because loadData sends no request while user
        // is still null.
        refreshUserView();
        loadData(true);
        setupListeners();
        registerMessageReceiver();
    }

    private void setupListeners() {
        // Pull-to-refresh reloads with the loading flag off. Every path through loadData ends by
        // stopping the spinner: wallet success, wallet error, or no account.
        binding.refreshLayout.setOnRefreshListener(() -> loadData(false));
        Analytics.onEvent("打开个人中心");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Counts are re-read on every resume, so markers cleared on another screen are updated on
        // return.
        refreshMsgCount();
    }

    private void refreshMsgCount() {
        new NoticeApi().getMsgCount(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                applyMsgCount((MsgCountResultBean) o);
            }

            // Each dot follows its own count: notice, coupons (drawn on inviteButton), invite
            // friend, and message. The message dot lights for either messages or complaints, e.g.
            // 0 messages and 2 complaints still shows it. INVISIBLE keeps the layout space, and
            // the launcher badge gets the total count.
            public void applyMsgCount(MsgCountResultBean msgCountBean) {
                if (msgCountBean.getNoticeCount() > 0) {
                    binding.noticeDotIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.noticeDotIcon.setVisibility(View.INVISIBLE);
                }

                if (msgCountBean.getCouponsCount() > 0) {
                    binding.inviteButton.setPointVisibility(View.VISIBLE);
                } else {
                    binding.inviteButton.setPointVisibility(View.INVISIBLE);
                }

                if (msgCountBean.getInviteFriend() > 0) {
                    binding.inviteDotIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.inviteDotIcon.setVisibility(View.INVISIBLE);
                }

                if (msgCountBean.getMessageCount() > 0
                        || msgCountBean.getComplaintCount() > 0) {
                    binding.messageDotIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.messageDotIcon.setVisibility(View.INVISIBLE);
                }

                // 更新角标
                BadgeHelper.setBadge(getApplicationContext(), msgCountBean.getAllCount());
            }

            // A failed count request changes nothing on screen, so the previous dots and badge
            // stay.
            @Override
            public void handleError(ApiException e) {
            }
        });
    }

    private void refreshUserView() {
        // Reads the cached account each time; with no account, the header keeps whatever it showed
        // before.
        user = UserManager.getInstance().getAccount();
        if (user != null) {
            binding.avatarView.loadImage(user.getHeadPic(), user.getLevel());
            binding.phoneText.setText(user.getPhone());
            binding.levelText.setText(user.getLevelStr());
            binding.levelIcon.setImageResource(user.getLevelIcon());
        }
    }

    /**
     * isShowLoad goes to the wallet request's subscriber: true for the first load from onCreate,
     * false for pull-to-refresh. With no cached account, neither request is sent and only the
     * spinner is stopped.
     */
    private void loadData(final boolean isShowLoad) {
        // Both API objects are created on first use and reused on later refreshes.
        if (userInfoApi == null) {
            userInfoApi = new UserInfoApi();
        }
        if (user != null) {
            //async users info
            userInfoApi.updatePhone(user.getPhone(), new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    onUserInfoLoaded((UserInfoResultBean) o);
                }

                // A non-null reply replaces the cached account and redraws the header; a null
                // reply leaves both as they were.
                public void onUserInfoLoaded(UserInfoResultBean userInfo) {
                    if (userInfo != null) {
                        UserManager.getInstance().updateAccount(userInfo);
                        refreshUserView();
                    }
                }
            });
            //async wallet data
            if (walletApi == null) {
                walletApi = new BagInvoiceApi();
            }

            walletApi.getBagCount(new ApiSubscriber(UserCenterActivity.this, isShowLoad) {
                @Override
                public void onSuccess(Object o) {
                    applyBagInfo((BagqueryResultBean) o);
                }

                public void applyBagInfo(BagqueryResultBean myBagInfoBean) {
                    binding.refreshLayout.setRefreshing(false);

                    // Wallet texts change only for a successful body; otherwise the old texts
                    // stay. The bound views carry other figures than their names: levelButton
                    // shows the balance rounded to two places, carRecordButton the virtual coins,
                    // inviteButton the coupons and noticeButton the points.
                    if (myBagInfoBean != null && myBagInfoBean.isSuccess()) {
                        BagqueryResultBean.MyBagOtherRetBean bagInfo = myBagInfoBean.getMyBagOtherRet();

                        binding.levelButton.setContent(String.format(getString(R.string.user_center_remain_content), "" + PriceFormatter.roundDouble(bagInfo.getBalance(), 2, false)));
                        binding.carRecordButton.setContent(String.format(getString(R.string.user_center_coin_content), NumberUtil.parseNonNegativeInt("" + bagInfo.getVirtualCurrenvyAvial()) + " 个"));
                        binding.inviteButton.setContent(String.format(getString(R.string.user_center_coupon_content), NumberUtil.formatNonNegativeInt(myBagInfoBean.getCouponsNum())));
                        binding.noticeButton.setContent(String.format(getString(R.string.user_center_integral_content), NumberUtil.formatRounded(bagInfo.getPointsAvailable(), 2)));
                    }
                }

                @Override
                public void handleError(ApiException e) {
                    super.handleError(e);
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        } else {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // One Intent is made up front, and only the cases that call setClass use it.
        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;

            case R.id.iv_head_right:
                SettingMoreActivity.start(this);
                break;

            case R.id.rl_userprofile:
                // Request code 1001 is matched in onActivityResult to redraw the header after an
                // edit.
                UserProfileEditActivity.start(this, 1001);
                break;

            case R.id.btn_coin:
                intent.setClass(this, MyVirtualActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_coupon:
                intent.setClass(this, NewVoucherActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_integral:
                intent.setClass(this, MyIntegralActivity_two.class);
                startActivity(intent);
                break;

            case R.id.btn_remain:
                RechargeActivity.start(this);
                break;

            case R.id.btn_carrecord:
                intent.setClass(this, NowCarRecordActivity2.class);
                startActivity(intent);

                break;

            case R.id.btn_invite:
                ProtocolNavigator.openInvitePage(this);

                break;

            case R.id.btn_bill:
                intent.setClass(this, MyInvoiceActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_notice:
                intent.setClass(this, DaZhongNoticeActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_faq:
                intent.setClass(this, FAQActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_recruitment: {
                // Recruitment links come from the city dictionary. Each entry flagged for driver
                // recruitment opens its dictValue as a web page, and a missing or empty list shows
                // a toast instead.
                BaseData bd = CityManager.getInstance().getBd();
                if (bd == null || bd.getData() == null || bd.getData().isEmpty()) {
                    ToastUtil.show(getString(R.string.setting_error_nohelp));
                } else {
                    for (int i = 0; i < bd.getData().size(); i++) {
                        if (bd.getData().get(i).isDriverRecruitment()) {
                            String url = bd.getData().get(i).getDictValue();
                            ProtocolNavigator.openWebPage(UserCenterActivity.this, url, getString(R.string.user_center_setting_recruitment_title));
                        }
                    }
                }
                }
                break;

            case R.id.btn_message:
                MessageCenterActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the profile-edit result is handled, and only when it returns RESULT_OK; other
        // request codes are ignored.
        switch (requestCode) {
            // 请求上传用户信息
            case 1001:
                if (resultCode == RESULT_OK) {
                    refreshUserView();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterMessageReceiver();
    }

    /**
     * Handles the push message action. Only a push whose "extras" JSON has no orderId refreshes
     * the unread counts, e.g. {"orderId":"..."} is ignored, while extras without that key trigger
     * refreshMsgCount.
     */
    BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION")) {
                if (intent.getExtras() != null) {
                    String extra = intent.getExtras().getString("extras");
                    String ordid;
                    ordid = JSON.parseObject(extra).getString("orderId");
                    if (ordid == null) {
                        refreshMsgCount();
                    }
                }
            }
        }
    };

    private void registerMessageReceiver() {
        // This action string must match the one checked in onReceive; change both together.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.torretro.cx_ckd.component.jpush.MESSAGE_RECEIVED_ACTION");
        // From API 33 the export flag can be passed at registration, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, myIntentFilter);
        }
    }

    /**
     * Paired with registerMessageReceiver in onCreate and called from onDestroy, so the receiver
     * lives exactly as long as the activity.
     */
    private void unregisterMessageReceiver() {
        unregisterReceiver(messageReceiver);
    }
}
