/*
 * Lets the user type or pick a name and phone number and returns them to the calling activity as a
 * ContactBean. The list shows a self entry holding the signed-in user's phone first, followed by
 * up to maxContacts contacts saved in ContactDao. Tapping a row, or a contact delivered to
 * onContactPicked after READ_CONTACTS is granted, fills both fields through fillContact. Every
 * edit to either field re-runs afterTextChanged, which enables the confirm button and highlights
 * the matching row. Confirm validates the fields, then returnResult sets RESULT_OK with the
 * contact under EXTRA_DATA and finishes.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.presenter.ContactPickPresenter;
import com.torretro.cx_ckd.databinding.ActivitySubstituteCallerBinding;
import com.torretro.cx_ckd.model.database.ContactDao;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.module.order.ui.adapter.ContactAdapter;
import com.torretro.cx_ckd.util.KeyboardUtils;
import com.torretro.cx_ckd.util.PickerDialogs;
import com.torretro.cx_ckd.util.StringValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubstituteCallerActivity extends BaseToolbarActivity implements
        TextWatcher,View.OnClickListener,OnViewClickListener,ContactPickPresenter.ContactListener {
    /**
     * Cap on contacts taken from the database; with the self entry in front the list starts with
     * at most five rows, e.g. 7 stored contacts become the first 4 plus self.
     */
    final int maxContacts = 4;
    /**
     * Backs the adapter directly, so positions from onContactChecked and the index loop in
     * afterTextChanged both address this same list, with the self entry at index 0 as built in
     * initViews.
     */
    protected final List<ContactBean> recentContacts = new ArrayList<>();
    /**
     * Kept in a field because its own select callback dismisses it; it is replaced each time a
     * contact with several numbers is filled.
     */
    private sj.library.picker.PickerDialog phonePicker;
    protected ActivitySubstituteCallerBinding binding;
    protected ContactAdapter contactAdapter;
    protected ContactPickPresenter contactHelper;
    protected ContactDao contactDao;

    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Launches for a result; the caller gets the chosen ContactBean under EXTRA_DATA with the
     * given requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SubstituteCallerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_substitutecaller);
        // Hands this activity to the layout's click variable; onClick then dispatches on the view
        // id.
        binding.setClick(this);
        // Created before any click can request READ_CONTACTS through it.
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        setToolbarTitle(getString(R.string.order_substitute_title));

        // Runs after binding is set, because initViews reads its views from it.
        initViews();
    }

    private void initViews() {
        // The toolbar's right button is the confirm action and reaches onClick through its id
        // btn_Right.
        rightView = binding.headerView.findViewById(R.id.btn_Right);

        ((Button) rightView).setText(getString(R.string.common_enter));

        rightView.setOnClickListener(this);
        setRightBtnVaild(false);//右上角确认按钮的状态，手机号为空的话不可点，不为空可点

        contactHelper = new ContactPickPresenter(this);
        // Picker results come back through onContactPicked.
        contactHelper.setContactListener(this);

        contactDao = new ContactDao(DApplication.getApplicationContext());
        // queryAll may return null; that case leaves only the self entry in the list.
        List<ContactBean> oldContacts = contactDao.queryAll();
        // Cleared before rebuilding so that entries are not duplicated if this runs again.
        recentContacts.clear();
        ContactBean babaBean = new ContactBean();
        babaBean.setName("自己");
        babaBean.setPhone(UserManager.getInstance().getPhone());//添加当前手机号

        recentContacts.add(babaBean);

        if (oldContacts != null) {
            if (oldContacts.size() > maxContacts) {
                oldContacts = oldContacts.subList(0, maxContacts);//数量太多只取前四个
            }
            recentContacts.addAll(oldContacts);
        }

        if (recentContacts.isEmpty()) {
            binding.phoneRow.setVisibility(View.GONE);//集合为空则整行隐藏
        }

        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(this, recentContacts);
        // onContactChecked reads recentContacts by adapter position; onContactRemoved deletes only
        // the database row.
        contactAdapter.setSelectListener(new ContactAdapter.OnContactSelectListener() {
            @Override
            public void onContactChecked(int position) {
                ContactBean userBean = recentContacts.get(position);
                fillContact(userBean);//填写联系人
            }

            @Override
            public void onContactRemoved(ContactBean contactBean) {
                contactDao.delete(contactBean);//移除联系人
            }
        });
        binding.historyList.setAdapter(contactAdapter);

        binding.nameEdit.addTextChangedListener(this);//文本可变，添加监听
        // Both fields share this activity as their watcher, so a change in either re-runs
        // afterTextChanged.
        binding.phoneEdit.addTextChangedListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_Right:
                // The name is optional: only a non-empty trimmed name must be Chinese or English,
                // while the phone must always pass isMobile.
                if (!TextUtils.isEmpty(binding.nameEdit.getText().toString().trim())
                &&!StringValidator.isChineseOrEnglish(binding.nameEdit.getText().toString().trim())) {
                    DialogHelper.showTipDialog(this, "姓名只能为中文或英文");
                    // break leaves the switch without returning a result, so the screen stays open
                    // for correction.
                    break;
                }

                // getPhone gives the same value that returnResult later sends back.
                if (!StringValidator.isMobile(binding.phoneEdit.getPhone())) {
                    DialogHelper.showTipDialog(this, "手机号格式有误");
                    break;
                }
                KeyboardUtils.hideSoftInput(this);
                returnResult();
                break;
            case R.id.tv_contact:
                    // The request emits a Boolean that SubstituteCallerPermissionAction uses
                    // either to open the picker or to show a toast.
                    permissions.request(new String[]{Manifest.permission.READ_CONTACTS})
                    .subscribe(SubstituteCallerPermissionAction.create(this));


                break;
        }
    }

    private void returnResult() {
        ContactBean contactBean = new ContactBean();
        // The name is sent as typed, including any leading or trailing spaces that validation
        // trimmed away.
        contactBean.setName(binding.nameEdit.getText().toString());
        contactBean.setPhone(binding.phoneEdit.getPhone());

        Intent data = new Intent();
        // putExtra accepts this only because ContactBean is Parcelable or Serializable; the caller
        // reads it back under EXTRA_DATA.
        data.putExtra("EXTRA_DATA", contactBean);
        setResult(RESULT_OK, data);
        finish();
    }

    private void fillContact(ContactBean contactBean) {
        binding.nameEdit.setText(contactBean.getName());
        // Moves the cursor to the end of the filled name.
        binding.nameEdit.setSelection(binding.nameEdit.getText().toString().length());//指定位置
        // formatPhone cleans the number first; if the contact carries a list of numbers,
        // showPhoneChoices may overwrite this value.
        binding.phoneEdit.setText(formatPhone(contactBean.getPhone()));

        showPhoneChoices(contactBean.phones);//显示手机选择
    }


    private void showPhoneChoices(ArrayList<String> phones) {
        // A null list leaves the phone that fillContact already set untouched.
        if (phones == null) return; //为空直接返回

        // An empty list shows a tip but keeps whatever phone fillContact put in the field.
        if (phones.size() == 0) {//集合为0，即手机号为空
            DialogHelper.showTipDialog(this, "该联系人下不存在电话号码");
        } else if (phones.size() == 1) {
            binding.phoneEdit.setText(formatPhone(phones.get(0)));
        } else {
            // Two or more numbers open a picker sliding in from the bottom; the chosen value is
            // cleaned by formatPhone like the others.
            phonePicker = PickerDialogs.createPhonePicker(this, phones);

            phonePicker.setOnSelectListener(new sj.library.picker.PickerListeners.OnPickerSelectListener() {
                @Override
                public void onSelect(Object date) {
                    // String.valueOf accepts whatever object type the picker hands back.
                    binding.phoneEdit.setText(formatPhone(String.valueOf(date)));

                    phonePicker.dismiss();
                }
            });
            phonePicker.show(R.style.BottomToTopAnim);
        }

    }

    @Override
    public void onContactPicked(ContactBean contactBean) {
        // Null results are ignored, so fillContact never receives null from here.
        if (contactBean != null) {
            fillContact(contactBean);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Confirm is enabled by any non-empty phone text, even one that later fails isMobile; the
        // name plays no part.
        setRightBtnVaild(!TextUtils.isEmpty(binding.phoneEdit.getText().toString()));

        final String name = binding.nameEdit.getText().toString();
        // Uses the same getPhone value that confirm validates and returns.
        final String phone = binding.phoneEdit.getPhone();

        // The first row whose name and phone both equal the fields is selected; after an edit that
        // leaves no row matching, the selection is cleared.
        for (int i = 0; i < recentContacts.size(); i++) {
            if (name.equals(recentContacts.get(i).getName())
                    && phone.equals(recentContacts.get(i).getPhone())) {

                contactAdapter.selectContact(binding.historyList, i);
                return;
            }
        }

        contactAdapter.clearSelection();
    }


    /**
     * Keeps only digits and spaces, then trims; null or empty input gives an empty string.
     */
    public static String formatPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // For example "(010) 123-45" loses the brackets and the dash and becomes "010 12345".
        String regEx = "[^0-9 ]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
