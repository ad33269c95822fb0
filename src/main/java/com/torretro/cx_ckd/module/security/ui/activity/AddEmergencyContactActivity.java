/*
 * Screen for entering a new emergency contact's name and phone number, or for editing one passed
 * in by the caller, and then saving it through ContactApi. Launching it with a "CONTACT" extra
 * switches it into edit mode, and that mode decides whether the header's confirm button calls the
 * update or the add request. The phone number can also be picked from the device contacts once
 * READ_CONTACTS is granted; ContactPickPresenter calls back into onContactPicked with the chosen
 * entry. The confirm button is enabled only while the phone field is non-empty, and this is
 * checked again after every edit to either field. On a successful response the saved contact goes
 * back to the caller in "EXTRA_DATA" and the screen finishes.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.galvalor.core.component.net.BaseSubscriber;
import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ContactApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.presenter.ContactPickPresenter;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ActivityAddEmergencyContactBinding;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.ContactBean;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.PickerDialogs;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddEmergencyContactActivity extends BaseToolbarActivity implements
        TextWatcher,View.OnClickListener,OnViewClickListener,ContactPickPresenter.ContactListener {


    /**
     * Assigned in onCreate; every input view on the screen is reached through this binding.
     */
    protected ActivityAddEmergencyContactBinding binding;

    protected ContactPickPresenter contactHelper;

    /**
     * Kept as a field so the select listener created in showPhoneChoices can dismiss the same
     * dialog instance.
     */
    private sj.library.picker.PickerDialog picker;//选择电话号码dialog
    private com.tbruyelle.rxpermissions.RxPermissions rxPermissions;

    /**
     * Set to true only when a contact came in through the intent; onClick uses it to choose
     * submitModify over submitAdd.
     */
    private boolean editing = false;//是否修改
    /**
     * In edit mode this is the caller's contact; submitModify overwrites its name and phone fields
     * and returns it as the result.
     */
    private ContactBean contact;


    /**
     * 添加联系人界面
     * @param context
     * @param requestCode onActivityResult callback requestCode
     */
    public static void start(Activity context,int requestCode){
        // Passes a null contact, so no "CONTACT" extra is added and the screen opens in add mode.
        start(context, null,requestCode);
    }


    /**
     * 添加联系人界面
     * @param context
     * @param contact 需要修改的联系人对象
     * @param requestCode onActivityResult callback requestCode
     */
    public static void start(Activity context, ContactBean contact,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, AddEmergencyContactActivity.class);
        // The extra is read back with getSerializableExtra, so the passed ContactBean must be
        // Serializable.
        if(contact != null){
            intent.putExtra("CONTACT",contact);
        }
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_add_emergency_contact);
        // Clicks declared in the layout are delivered to this activity's onClick.
        binding.setClick(this);

        // Must run after the binding is created, because initViews reads views from it.
        initHelpers();
    }

    private void initHelpers(){
        // Created here so that the contact-button branch of onClick can request READ_CONTACTS at
        // runtime.
        rxPermissions=new com.tbruyelle.rxpermissions.RxPermissions(this);

        initViews();
    }

    private void initViews(){
        // rightView is the header's btn_Right; it gets the confirm label and starts disabled until
        // afterTextChanged finds a phone number.
        rightView=binding.headerView.findViewById(R.id.btn_Right);
        ((Button)rightView).setText(getString(R.string.common_enter));
        rightView.setOnClickListener(this);
        setRightBtnVaild(false);

        contactHelper=new ContactPickPresenter(this);
        contactHelper.setContactListener(this);

        // The listeners are registered before the prefill below, so setting the edited contact's
        // text already runs afterTextChanged and enables the button when a phone is present.
        binding.nameEdit.addTextChangedListener(this);
        binding.phoneEdit.addTextChangedListener(this);

        Intent intent=getIntent();
        if (intent!=null){
            ContactBean contact= (ContactBean) intent.getSerializableExtra("CONTACT");
            if(contact!=null) {
                Log.d("autocontact",contact.toString());
                setTitle(getString(R.string.common_modify_emgy_contact));
                this.contact=contact;

                binding.nameEdit.setText(contact.getConectName());
                // The stored phone goes through String.valueOf and then formatPhone, which keeps
                // only digits and spaces.
                binding.phoneEdit.setText(formatPhone(String.valueOf(contact.getConectPhone())));

                editing=true;
            }else {
                setTitle(getString(R.string.common_add_emgy_contact));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_contact:
                // If permission is granted the device contact picker opens; if it is denied a
                // dialog points the user to the system settings.
                rxPermissions.request(new String[]{Manifest.permission.READ_CONTACTS})
                        .subscribe(granted -> {
                            if (granted) {
                                contactHelper.pickContact(this);
                            } else {
                                DialogHelper.showGoSettingsDialog(this, getString(R.string.permissions_read_contacts));
                            }
                        });
                break;
            case R.id.btn_Right:
                if (editing){
                    submitModify();
                }else {
                    submitAdd();
                }
                break;
        }
    }

    /**
     * Builds a ContactBean from the two fields plus the logged-in user's phone from UserManager,
     * and sends it with addContact.
     */
    private void submitAdd() {
        if(contact==null){
            contact=new ContactBean();
        }
        contact=new ContactBean();
        contact.setConectName(binding.nameEdit.getText().toString());
        contact.setConectPhone(binding.phoneEdit.getPhone());
        contact.setCustomerPhone(UserManager.getInstance().getPhone());

        ContactApi api=new ContactApi();
        api.addContact(contact, new ApiSubscriber<BaseRespose>(AddEmergencyContactActivity.this
                , new BaseSubscriber.Builder().setLoadingOnError(true)){
            @Override
            public void onSuccess(BaseRespose b) {
                handleResponse(b);
            }

            public void handleResponse(BaseRespose b){
                // A null or unsuccessful response is ignored here, so the screen stays open with
                // its input intact.
                if(b!=null&&b.isSuccess()){
                    Intent intent=new Intent();
                    intent.putExtra("EXTRA_DATA",contact);
                    // Add mode reports result code 1111, while submitModify uses RESULT_OK;
                    // callers must check the code that matches the mode they started.
                    setResult(1111,intent);

                    finish();
                    ToastUtil.show(b.getMessage());
                }
            }

            @Override
            public void onExpectedError(ApiException e) {
                // Errors classed as expected are shown in a tip dialog with the server's message,
                // and the screen stays open.
                DialogHelper.showTipDialog(AddEmergencyContactActivity.this,e.message);
            }
        });

    }



    /**
     * Reuses the contact received in the intent, so any fields not touched here are sent back
     * unchanged with updateContact.
     */
    private void submitModify() {
        if(contact==null){
            contact=new ContactBean();
        }
        contact.setConectName(binding.nameEdit.getText().toString());
        contact.setConectPhone(binding.phoneEdit.getPhone());
        contact.setCustomerPhone(UserManager.getInstance().getPhone());

        ContactApi api=new ContactApi();
        api.updateContact(contact, new ApiSubscriber<BaseRespose>(AddEmergencyContactActivity.this
                , new BaseSubscriber.Builder().setLoadingOnError(true)){
            @Override
            public void onSuccess(BaseRespose b) {
                handleResponse(b);
            }

            public void handleResponse(BaseRespose b){
                if(b!=null&&b.isSuccess()){
                    Intent intent=new Intent();
                    intent.putExtra("EXTRA_DATA",contact);
                    // Unlike submitAdd, edit mode returns RESULT_OK together with the updated
                    // contact.
                    setResult(RESULT_OK,intent);

                    finish();
                    ToastUtil.show(b.getMessage());
                }
            }

            @Override
            public void onExpectedError(ApiException e) {
                DialogHelper.showTipDialog(AddEmergencyContactActivity.this,e.message);
            }
        });
    }

    /**
     * The picked contact is a different ContactBean type (model.vo.data) from the one submitted; a
     * null pick leaves the fields as they are.
     */
    @Override
    public void onContactPicked(com.torretro.cx_ckd.model.vo.data.ContactBean contact) {
        if(contact!=null){
            fillContact(contact);
        }
    }

    private void fillContact(com.torretro.cx_ckd.model.vo.data.ContactBean contact){
        binding.nameEdit.setText(contact.getName());
        // Places the cursor after the filled-in name.
        binding.nameEdit.setSelection(binding.nameEdit.getText().toString().length());

        // The primary phone is filled in first; showPhoneChoices may then replace it from the
        // contact's full phone list.
        binding.phoneEdit.setText(formatPhone(contact.getPhone()));
        showPhoneChoices(contact.phones);
    }

    /**
     * A null list keeps the phone already filled in, an empty list shows a tip that the contact
     * has no phone number, one entry is used directly, and two or more open a bottom picker.
     */
    private void showPhoneChoices(ArrayList<String> list) {
        if(list!=null){
            if(list.size()==0){
                DialogHelper.showTipDialog(this,"该联系人下不存在电话号码");
            }else if(list.size()==1){
                binding.phoneEdit.setText(formatPhone(list.get(0)));
            }else {
                picker = PickerDialogs.createPhonePicker(this, list);
                picker.setOnSelectListener(new sj.library.picker.PickerListeners.OnPickerSelectListener() {
                    @Override
                    public void onSelect(Object o) {
                        // The picker hands back an Object, so it is turned into a String before
                        // formatting.
                        binding.phoneEdit.setText(formatPhone(String.valueOf(o)));
                        picker.dismiss();
                    }
                });
                picker.show(R.style.BottomToTopAnim);
            }
        }
    }

    /**
     * Removes every character that is not an ASCII digit or a space, then trims, e.g. "+86
     * 138-0013-8000" becomes "86 13800138000"; null or empty input gives "".
     */
    public static String formatPhone(String phone) {
        String phoneStr;
        if (TextUtils.isEmpty(phone)) {
            phoneStr = "";
        } else {
            String space = "[^0-9 ]";
            Pattern p = Pattern.compile(space);
            Matcher m = p.matcher(phone);
            phoneStr = m.replaceAll("").trim();
        }
        return phoneStr;
    }

    /**
     * Left empty on purpose; only afterTextChanged is needed, but the TextWatcher interface
     * requires all three methods.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the phone field controls whether the button is enabled; an empty name can still be
        // submitted.
        boolean isPhoneValid= !TextUtils.isEmpty(binding.phoneEdit.getText().toString());
        setRightBtnVaild(isPhoneValid);

        String name=binding.nameEdit.getText().toString();
        String phone=binding.phoneEdit.getPhone();
    }

}
