/*
 * Shows the signed-in user's saved home and office addresses and lets the user replace either one.
 * onCreate loads the account, binds the layout and fills both rows from the account's collected
 * address. A click on a row opens SelectAddActivity with a request code, and onActivityResult
 * matches that code to update the same row from the returned address. Request codes 1001 (home)
 * and 1002 (office) tie onClick to onActivityResult, so the two must stay in step.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.CommonAddressBinding;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.user.ui.activity.SelectAddActivity;

public class CommonAddressActivity extends BaseToolbarActivity implements OnViewClickListener {

    protected CommonAddressBinding binding;
    protected UserBean user;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserManager.getInstance().getAccount();
        // Without an account the activity closes before any layout is bound, so binding stays null
        // and the rest of onCreate does not run.
        if (user == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_address);
        binding.setClick(this);

        setToolbarTitle(getString(R.string.title_common_address));
        loadAddresses();
    }

    private void loadAddresses() {
        // Each row is handled on its own. A null collected address or an empty name puts the hint
        // in the right-hand text and hides the title description; otherwise the name is shown as
        // the description.
        UserBean.CollectAddress collectAddress = this.user.getCollectAddress();
        if (collectAddress != null && !TextUtils.isEmpty(collectAddress.getHomeName())) {
            setHomeAddress(collectAddress.getHomeName());
        } else {
            binding.btnHome.setRightText(getString(R.string.user_profile_hint_home));
            binding.btnHome.setVisibilityTitleDesc(View.GONE);
        }

        if (collectAddress != null && !TextUtils.isEmpty(collectAddress.getOfficeName())) {
            setOfficeAddress(collectAddress.getOfficeName());
        } else {
            binding.btnOffice.setRightText(getString(R.string.user_profile_hint_office));
            binding.btnOffice.setVisibilityTitleDesc(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                // The third argument is the address type value handed to the picker; 1001 must
                // match the home case in onActivityResult.
                SelectAddActivity.start(CommonAddressActivity.this, 1001, AddrInfoBean.Type.HOME.value);
                break;
            case R.id.btn_office:
                SelectAddActivity.start(CommonAddressActivity.this, 1002, AddrInfoBean.Type.OFFICE.value);
                break;
            default:
                break;
        }
    }

    /**
     * Showing an address puts it in the title description and hides the right-hand hint, which is
     * the reverse of the empty state set in loadAddresses.
     */
    private void setHomeAddress(String address) {
        binding.btnHome.setTitleDesc(address);
        binding.btnHome.setVisibilityTitleDesc(View.VISIBLE);
        binding.btnHome.setVisibilityRightText(View.GONE);
    }

    private void setOfficeAddress(String address) {
        binding.btnOffice.setTitleDesc(address);
        binding.btnOffice.setVisibilityTitleDesc(View.VISIBLE);
        binding.btnOffice.setVisibilityRightText(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no intent changes nothing.
        if (data == null) {
            return;
        }
        AddrInfoBean addrInfoBean;
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // The account is fetched again from UserManager, but the row text comes from
                    // the AddrInfoBean returned under "EXTRA_DATA", not from the account.
                    user = UserManager.getInstance().getAccount();
                    addrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                    setHomeAddress(addrInfoBean.getAddr());
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    user = UserManager.getInstance().getAccount();
                    addrInfoBean = data.getParcelableExtra("EXTRA_DATA");
                    setOfficeAddress(addrInfoBean.getAddr());
                }
                break;
            default:
                break;
        }
    }
}
