/*
 * Runs the order history screen, where four tab headers (all, finished, underway, canceled) switch
 * one container between four fragments. initViews clears fragments left over from an earlier
 * instance and creates fresh ones. It then opens a tab directly, or after fetching an order's
 * status when the intent carries an "extras" JSON string. Both tab clicks and that status lookup
 * call switchFragment, which adds a fragment once and afterwards only hides and shows it, and then
 * updateTabs, which recolors the headers; currentFragment links successive switches.
 */
package com.torretro.cx_ckd.module.record.ui.activity;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.module.record.ui.fragment.AllOrderFragment;
import com.torretro.cx_ckd.module.record.ui.fragment.AllRecordFragment;
import com.torretro.cx_ckd.module.record.ui.fragment.CanceledRecordFragment;
import com.torretro.cx_ckd.module.record.ui.fragment.OrderPageFragment;
import com.torretro.cx_ckd.util.ColorUtil;

import java.lang.reflect.Field;

public class NowCarRecordActivity2 extends BaseToolbarActivity implements View.OnClickListener,
        NumberPicker.OnValueChangeListener

{
    private RelativeLayout allLayout;
    private RelativeLayout finishedLayout;
    private RelativeLayout underwayLayout;
    private RelativeLayout canceledLayout;
    private TextView allText;
    private TextView finishedText;
    private TextView underwayText;
    private TextView canceledText;
    private View allLine;
    private View finishedLine;
    private View underwayLine;
    private View canceledLine;
    /**
     * Fragment now shown in R.id.fl, or null before the first switch; switchFragment hides it
     * before showing another and replaces it after each commit.
     */
    private Fragment currentFragment;
    private AllRecordFragment allFragment;//全部订单
    private AllOrderFragment finishedFragment;
    private OrderPageFragment underwayFragment;
    private CanceledRecordFragment canceledFragment;
    private String orderId;


    private String[] statusNames = { "普通" };
    /**
     * Passed to every fragment as "va_index", in its arguments on first add or through setIndex
     * later; nothing in this class changes it from 0.
     */
    private int currentIndex = 0;
    private String tag = NowCarRecordActivity2.class.getSimpleName();




    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setToolbarTitle(getString(R.string.title_car_used_record));
        initViews();
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        allLayout.setOnClickListener(this);
        finishedLayout = (RelativeLayout) findViewById(R.id.rl_finished);
        finishedLayout.setOnClickListener(this);
        underwayLayout = (RelativeLayout) findViewById(R.id.rl_underway);
        underwayLayout.setOnClickListener(this);
        canceledLayout = (RelativeLayout) findViewById(R.id.rl_canceled);
        canceledLayout.setOnClickListener(this);
        finishedText = (TextView) findViewById(R.id.tv_finished);
        underwayText = (TextView) findViewById(R.id.tv_underway);
        canceledText = (TextView) findViewById(R.id.tv_canceled);
        allText = (TextView) findViewById(R.id.tv_all);
        allLine = findViewById(R.id.v_all);
        finishedLine =  findViewById(R.id.v_finished);
        underwayLine = findViewById(R.id.v_underway);
        canceledLine = findViewById(R.id.v_canceled);
        // Fragments the framework restores after recreation keep their class-name tags, and
        // switchFragment adds the new instances under those same tags; removing the old ones first
        // keeps two copies from stacking in the container.
        FragmentTransaction stale = getFragmentManager().beginTransaction();
        for (Class<?> c : new Class<?>[] { AllRecordFragment.class, AllOrderFragment.class,
                OrderPageFragment.class, CanceledRecordFragment.class }) {
            Fragment old = getFragmentManager().findFragmentByTag(c.getName());
            if (old != null) stale.remove(old);
        }
        // Committed before any switchFragment transaction, so the removals run first.
        stale.commit();
        allFragment = new AllRecordFragment();
        finishedFragment = new AllOrderFragment();
        underwayFragment = new OrderPageFragment();
        canceledFragment = new CanceledRecordFragment();

        // When present, extras must be a JSON object string whose orderId names the order that
        // picks the opening tab; no fragment is added until that request returns.
        String extras = getIntent().getStringExtra("extras");

        if (extras != null) {

            DLog.warn(tag, extras);
            orderId = JSON.parseObject(extras)
                    .getString("orderId");
            OrderApi orderApi = new OrderApi();
            orderApi.getOrderDetail(orderId, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleOrderStatus((BaseRespose) o);
                }

                // Status 1, 8, 9, 11, 12 and 14 open underway (position 3), 3 opens canceled (4),
                // 2 opens finished (2), and any other value falls back to all (1); status 11, for
                // example, shows underwayFragment and highlights the third header.
                public void handleOrderStatus(BaseRespose<OrderDetailRequestBean> response) {
                    OrderDetailRequestBean resultBean = response.getData();
                    int status = resultBean.getStatus();
                    if (status == 1 || status == 8 || status == 9 || status == 11 || status == 12 ||
                            status == 14) {
                        switchFragment(underwayFragment);
                        updateTabs(3);
                    } else if (status == 3) {
                        switchFragment(canceledFragment);
                        updateTabs(4);
                    } else if (status == 2) {
                        switchFragment(finishedFragment);
                        updateTabs(2);
                    }else{
                        switchFragment(allFragment);
                        updateTabs(1);
                    }
                }
            });
        } else {//普通打开
            switchFragment(allFragment);
            updateTabs(1);
        }
    }

    @Override protected void initToolbar() {
        super.initToolbar();
    }


    @Override
    public void onClick(View v) {
        // Each tab layout maps to its fragment and header position (all 1, finished 2, underway 3,
        // canceled 4); any other id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.rl_finished:
                switchFragment(finishedFragment);
                updateTabs(2);
                break;
            case R.id.rl_all:
                switchFragment(allFragment);
                updateTabs(1);
                break;
            case R.id.rl_underway:
                switchFragment(underwayFragment);
                updateTabs(3);
                break;
            case R.id.rl_canceled:
                switchFragment(canceledFragment);
                updateTabs(4);
                break;
        }
    }



    /**
     * switchFragment casts every fragment it shows again to this type, so each fragment used by
     * the activity must implement it.
     */
    public interface IndexReceiver {
        void setIndex(int index);
    }

    /**
     * Looks up NumberPicker's private divider fields by name through reflection: mSelectionDivider
     * gets a ColorDrawable of common_bg_spit_light, mSelectionDividerHeight gets 1. The return
     * after either match ends the scan, so one call changes whichever of the two getDeclaredFields
     * yields first; failures are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf != null && !TextUtils.isEmpty(pf.getName())) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(numberPicker, new ColorDrawable(ColorUtil.getColor(R.color
                                .common_bg_spit_light)));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    try {
                        int result = 1;
                        pf.set(numberPicker, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }

    }




    @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != fragment)
            ft.hide(currentFragment);
        // First display adds the fragment with its class name as tag, the tag initViews searches
        // for, and hands currentIndex over as "va_index"; arguments can still be set because the
        // fragment attaches only when the transaction runs.
        if (!fragment.isAdded()) {//碎片没创建就去创建
            ft.add(R.id.fl, fragment, fragment.getClass().getName());//添加当前fragment
            Bundle bundle = new Bundle();
            bundle.putInt("va_index", currentIndex);
            fragment.setArguments(bundle);//添加bundle参数传入
        } else {//碎片已创建就直接让它显示
            // Already added, so the fragment is only shown and told the index, which in the record
            // fragments reloads page 1; this also happens when the tab already shown is tapped
            // again.
            ft.show(fragment);
            ((IndexReceiver) fragment).setIndex(currentIndex);//orderType
        }
        // Allows the commit after state is saved, as when the order detail callback arrives while
        // the activity is in the background; such a transaction is not kept in saved state.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 更新标签页信息
     */
    private void updateTabs(int position) {
        // Position 1 to 4 gets orange text and an orange underline and the other three get dim
        // gray text with a transparent underline; a value outside 1 to 4 highlights none.
        int ColorB = ColorUtil.getColor(R.color.orange);
        int ColorD = ColorUtil.getColor(R.color.dimgray);
        int ColorT = ColorUtil.getColor(R.color.transparent);
        allText.setTextColor(position == 1 ? ColorB : ColorD);
        finishedText.setTextColor(position == 2 ? ColorB : ColorD);
        underwayText.setTextColor(position == 3 ? ColorB : ColorD);
        canceledText.setTextColor(position == 4 ? ColorB : ColorD);
        allLine.setBackgroundColor(position == 1 ? ColorB : ColorT);
        finishedLine.setBackgroundColor(position == 2 ? ColorB : ColorT);
        underwayLine.setBackgroundColor(position == 3 ? ColorB : ColorT);
        canceledLine.setBackgroundColor(position == 4 ? ColorB : ColorT);
    }


    @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // No picker id has a case, so value changes are ignored.
        switch (picker.getId()) {
            default:
                break;
        }
    }





}
