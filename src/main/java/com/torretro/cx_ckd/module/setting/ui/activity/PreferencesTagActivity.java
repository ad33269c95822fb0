/*
 * Lets the logged-in user choose preference tags from the account's full tag list and saves the
 * choice to the server. The selection starts from the account's already chosen tags.
 * TagFlowLayout's select callback rebuilds selectedPreferences from the selected positions and
 * refreshes the submit button state. Submit sends a clone of the account carrying the new tags;
 * only when the server reports success is the stored account replaced and RESULT_OK returned.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.api.UserInfoApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityPreferencesTagBinding;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

public class PreferencesTagActivity extends BaseToolbarActivity implements View.OnClickListener,OnViewClickListener{
    protected ActivityPreferencesTagBinding binding;
    protected UserBean currentUser;
    private ArrayList<UserBean.PreferenceListBean> selectedPreferences;
    private UserInfoApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser= UserManager.getInstance().getAccount();
        // With no account, the screen finishes and nothing is bound.
        if(currentUser==null){
            finish();
        }else {
            binding = DataBindingUtil.setContentView(this,R.layout.activity_preferences_tag);
            binding.setClick(this);
            setToolbarTitle(getString(R.string.title_preference));
            selectedPreferences = new ArrayList<>();
            initTags();
        }
    }

    /**
     * The caller receives RESULT_OK on requestCode only after a successful save.
     */
    public static void start(Activity context,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, PreferencesTagActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    private void initTags() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        selectedPreferences.clear();
        if(currentUser.getPreferenceListTrue()!=null){
            selectedPreferences.addAll(currentUser.getPreferenceListTrue());
        }
        updateSubmitState();


        binding.preferencesTagFlow.setAdapter(new TagAdapter<UserBean.PreferenceListBean>(currentUser.getPreferenceList())
        {
            @Override
            public View getView(FlowLayout parent, int position, UserBean.PreferenceListBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.view_text_checkable,
                        binding.preferencesTagFlow, false);
                tv.setText(s.getLableName());
                return tv;
            }

            @Override
            public boolean isSelected(int position, UserBean.PreferenceListBean preferenceListBean) {
                // Pre-selects the tags present in the account's chosen list; contains matches by
                // the bean's equals.
                return currentUser.getPreferenceListTrue()==null?false:currentUser.getPreferenceListTrue().contains(preferenceListBean);
            }
        });

        binding.preferencesTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        binding.preferencesTagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the full position set on each change, so the order follows the
                // set's iteration rather than tap order.
                selectedPreferences.clear();
                for(Integer pos:selectPosSet){
                    selectedPreferences.add(currentUser.getPreferenceList().get(pos));
                }
                updateSubmitState();
            }
        });
    }

    private void updateSubmitState() {
        // The button is disabled only when nothing is selected and the account had no saved tags.
        // If tags were saved before, clearing them all keeps submit enabled, so the user can save
        // an empty choice.
        if(selectedPreferences.isEmpty()&&(currentUser.getPreferenceListTrue()==null||currentUser.getPreferenceListTrue().isEmpty())){
            binding.btnSubmitLayout.setBackgroundResource(R.drawable.shape_round_unabl_click_btn);
            binding.textTitle.setEnabled(false);
        }else {
            binding.btnSubmitLayout.setBackgroundResource(R.drawable.shape_round_all_btn);
            binding.textTitle.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitPreferences();
                break;
        }
    }

    private void submitPreferences(){
        if (userApi == null) {
            userApi = new UserInfoApi();
        }

        UserBean userBeanTemp= null;
        try {
            // Working on a clone leaves the cached account untouched if the request fails. If
            // cloning throws, nothing is sent.
            userBeanTemp = (UserBean) currentUser.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (userBeanTemp!=null&&selectedPreferences!=null) {
            userBeanTemp.setPreferenceLabel(getPreferencesTrueIds());
            userBeanTemp.setPreferenceListTrue(selectedPreferences);
            final UserBean finalUserBeanTemp = userBeanTemp;
            userApi.updatePreference(finalUserBeanTemp, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseRespose) o);
                }

                public void handleResult(BaseRespose response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // On success the clone becomes the stored account and is read back
                            // into currentUser.
                            UserManager.getInstance().updateAccount(finalUserBeanTemp);
                            currentUser=UserManager.getInstance().getAccount();

                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                            ToastUtil.show(response.getMessage());
                            return;
                        }
                        ToastUtil.show(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Each id is followed by a comma, so ids 3 and 7 give "3,7," and an empty selection gives an
     * empty string.
     */
    public String getPreferencesTrueIds(){
        StringBuffer sb=new StringBuffer();
        if(selectedPreferences!=null){
            for(UserBean.PreferenceListBean bean:selectedPreferences){
                sb.append(bean.getId()).append(",");
            }
        }
        return sb.toString();
    }
}
