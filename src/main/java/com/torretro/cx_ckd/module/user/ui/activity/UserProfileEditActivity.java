/*
 * Lets the logged-in user edit their profile (avatar, nickname, the gender, city and industry rows
 * and preference tags) and opens linked screens for contacts, addresses, password, verification
 * and logout. onCreate reads the cached account from UserManager, binds the layout, refetches user
 * info and fills the rows. Every later edit rechecks isInfoChanged, which turns the toolbar save
 * button on or off. Saving uploads a changed avatar first and records its server path through
 * updateAvatar, which calls saveProfile only if other rows still differ; saveProfile sends an
 * edited clone of currentUser and, on success, writes it back to UserManager. Picker results come
 * back in onActivityResult by request code, and finish reports RESULT_OK once any save has
 * succeeded.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvalor.core.component.net.BaseSubscriber;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.net.loading.LoadingManager;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.LoginApi;
import com.torretro.cx_ckd.api.UserInfoApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.callback.StringCallback;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.request.AsyncRequestTask;
import com.torretro.cx_ckd.component.presenter.AuthPresenter;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.UserProfileEditBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.model.vo.result.UploadAvatarBean;
import com.torretro.cx_ckd.model.vo.result.UserInfoResultBean;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.login.ui.activity.ForgetThePasswordActivity;
import com.torretro.cx_ckd.module.login.ui.activity.SmsLoginActivity;
import com.torretro.cx_ckd.module.security.ui.activity.EmergencyContactActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.CommonAddressActivity;
import com.torretro.cx_ckd.module.setting.ui.activity.PreferencesTagActivity;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.KeyboardUtils;
import com.torretro.cx_ckd.util.PickerDialogs;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.util.UrlConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import sj.library.picker.PickerDialog;
import sj.library.picker.listener.OnPickerSelectListener;

public class UserProfileEditActivity extends BaseToolbarActivity implements View.OnClickListener, OnViewClickListener, AuthPresenter.AuthResultListener {

    protected UserProfileEditBinding binding;
    /**
     * Account snapshot from UserManager, re-read after each successful update here; it is the
     * baseline that isInfoChanged compares the rows against and the source that saveProfile
     * clones.
     */
    protected UserBean currentUser;
    /**
     * Set to true once an avatar or profile save succeeds; finish turns it into RESULT_OK,
     * otherwise RESULT_CANCELED.
     */
    private boolean dataChanged = false;
    /**
     * Created lazily by whichever of getUserInfoTask, updateAvatar or saveProfile runs first, and
     * reused after that.
     */
    private UserInfoApi userApi;
    /**
     * Built at the end of initViews; it runs face verification and reports each status back
     * through onAuthResult.
     */
    private AuthPresenter verifyHelper;

    /**
     * Starts the editor for a result under requestcode, so the caller's onActivityResult receives
     * the code set in finish.
     */
    public static void start(Activity activity, int requestcode){
        Intent intent = new Intent();
        intent.setClass(activity, UserProfileEditActivity.class);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = UserManager.getInstance().getAccount();
        // Without a cached account there is nothing to show or compare, so the screen closes at
        // once; finish then reports RESULT_CANCELED because dataChanged is still false.
        if (currentUser == null) {
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_userprofileedit);
            binding.setClick(this);
            // The refetch is asynchronous, so initViews first fills the rows from the cached
            // account, and the callback later replaces currentUser and redraws the verification
            // row.
            getUserInfoTask();
            setToolbarTitle(getString(R.string.common_userinfo));
            initViews();
        }
    }

    private void initViews() {
        rightView = binding.toolbar.findViewById(R.id.btn_Right);
        ((Button) rightView).setText(getString(R.string.common_save));
        rightView.setOnClickListener(this);
        // Save starts disabled. The nickname watcher below can only enable it; the pickers and
        // results recheck through updateRightBtnValid, which can also turn it off.
        setRightBtnVaild(false);
        binding.nickname.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any nickname text that differs from the stored name enables saving; matching
                // text leaves the button as it is.
                if (s != null && !s.toString().equals(currentUser.getName())) {
                    setRightBtnVaild(true);
                }
            }
        });

        binding.avatarEdit.setAvatart(currentUser.getHeadPic());
        binding.nickname.updateRightText(currentUser.getName(), 4);
        binding.gender.updateRightText(currentUser.getNickName(), 0);
        binding.jmpPhone.updateRightText(currentUser.getCity(), 0);
        // The industry row shows only the first entry of getIndustryTypeTrue and is left untouched
        // when that list is null or empty.
        if (currentUser.getIndustryTypeTrue() != null && !currentUser.getIndustryTypeTrue().isEmpty()) {
            binding.jmpSignature.updateRightText(currentUser.getIndustryTypeTrue().get(0).getIndustryName(), 0);
        }
        updatePreferences(currentUser.getPreferenceListTrue());

        binding.level.updateRightText(currentUser.getLevelStr(), 4);
        // The verification row is filled from a fresh UserManager read with the markedness colour,
        // the same step the user-info callback repeats after a refetch.
        if (binding.jmpBirthday.getRightTextView() != null) {
            UserBean userBean = UserManager.getInstance().getAccount();
            if (userBean != null) {
                binding.jmpBirthday.updateRightText(userBean.getParseValidStr(), 0);
                binding.jmpBirthday.getRightTextView().setTextColor(ColorUtil.getColor(R.color.text_color_markedness));
            }
        }
        verifyHelper = new AuthPresenter(this);
    }

    /**
     * Called after every picker or result change, so the save button always mirrors isInfoChanged.
     */
    private void updateRightBtnValid() {
        setRightBtnVaild(isInfoChanged());
    }

    /**
     * Returns true at the first field that differs from currentUser, checked in this order: avatar
     * URL, nickname, gender row, city row, industry row. An exception while reading the avatar URL
     * is printed and counts as no avatar change. Empty gender text counts as unchanged. A
     * non-empty industry counts as changed when currentUser has no industry, or when its first
     * industry name differs. Example: same name, empty gender, same city, and industry "A" against
     * a stored first industry "B" gives true. Preference tags are not compared.
     */
    private boolean isInfoChanged() {
        try {
            if (!TextUtils.isEmpty(binding.avatarEdit.avatarView.getUrl()) && !binding.avatarEdit.avatarView.getUrl().equals(currentUser.getHeadPic())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !binding.nickname.editText.getText().toString().equals(currentUser.getName()) ? true
                : (!TextUtils.isEmpty(binding.gender.getRightText()) && !binding.gender.getRightText().toString().equals(currentUser.getNickName())) ? true
                : (!binding.jmpPhone.getRightText().toString().equals(currentUser.getCity())) ? true
                : (!TextUtils.isEmpty(binding.jmpSignature.getRightText()))
                && (currentUser.getIndustryTypeTrue() == null || currentUser.getIndustryTypeTrue().isEmpty()
                || !binding.jmpSignature.getRightText().equals(currentUser.getIndustryTypeTrue().get(0).getIndustryName()));

    }

    /**
     * Refetches the account through userApi.updatePhone with the current phone. On a non-null
     * result it updates UserManager, re-reads currentUser from it and redraws only the
     * verification row; the other rows keep their text. It runs from onCreate, onResume, after
     * UserAucherizedActivity returns OK, and on auth status 1.
     */
    private void getUserInfoTask() {
        if (userApi == null) {
            userApi = new UserInfoApi();
        }
        if (currentUser != null) {
            userApi.updatePhone(currentUser.getPhone(), new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleUserInfo((UserInfoResultBean) o);
                }

                public void handleUserInfo(UserInfoResultBean result) {
                    if (result != null) {
                        UserManager.getInstance().updateAccount(result);
                        currentUser = UserManager.getInstance().getAccount();
                        if (binding.jmpBirthday.getRightTextView() != null) {
                            UserBean userBean = UserManager.getInstance().getAccount();
                            if (userBean != null) {
                                binding.jmpBirthday.updateRightText(userBean.getParseValidStr(), 0);
                                binding.jmpBirthday.getRightTextView().setTextColor(ColorUtil.getColor(R.color.text_color_markedness));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Uploads the local image at url to UrlConfig.UPLOAD_URL behind a loading dialog, then parses
     * the JSON reply into UploadAvatarBean with Gson. A successful bean passes its server file
     * path to updateAvatar. A failed bean shows its own message. A reply that cannot be parsed, or
     * a null reply that Gson turns into null, ends in the catch and shows the generic upload-error
     * toast.
     */
    private void uploadAvatar(String url) {
        LoadingManager.getInstance().show(this);
        AsyncRequestTask async = new AsyncRequestTask(url, new StringCallback() {
            @Override
            public void onResult(String result) {
                // The dialog is dismissed before parsing, so it closes on every outcome.
                LoadingManager.getInstance().dismiss();
                try {
                    UploadAvatarBean uploadAvatarBean = new Gson().fromJson(result, UploadAvatarBean.class);
                    if (uploadAvatarBean.isSuccess()) {
                        updateAvatar(uploadAvatarBean.getFilePath());
                    } else {
                        ToastUtil.show(uploadAvatarBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getString(R.string.common_net_error_upload));
                }
            }
        });
        async.execute(UrlConfig.UPLOAD_URL);
    }

    /**
     * Stores the uploaded path on the server with updateHeadPic, then copies it into currentUser,
     * the avatar view and UserManager, and marks dataChanged.
     */
    private void updateAvatar(String filePath) {
        if (userApi == null) {
            userApi = new UserInfoApi();
        }
        userApi.updateHeadPic(currentUser.getPhone(), filePath, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseRespose) o);
            }

            public void handleResponse(BaseRespose baseRespose) {
                if (baseRespose != null && baseRespose.isSuccess()) {
                    if (baseRespose.isSuccess()) {
                        ToastUtil.show(getString(R.string.common_net_success_notify_avatar));
                        currentUser.setHeadPic(filePath);
                        binding.avatarEdit.avatarView.setUrl(filePath);
                        UserManager.getInstance().updateAccount(currentUser);
                        dataChanged = true;
                        // currentUser's head pic now equals the view's URL, so isInfoChanged
                        // reports only the other rows. If any of them still differ, the profile is
                        // saved in the same flow; otherwise the button is turned off.
                        if (isInfoChanged()) {
                            saveProfile();
                        } else {
                            setRightBtnVaild(false);
                        }
                        return;
                    } else {
                        ToastUtil.show(baseRespose.getMessage());
                    }
                }
                // Reached only when the response is null or unsuccessful, because the success
                // branch returns above.
                ToastUtil.show(getString(R.string.common_net_error_notify_avatar));
            }
        });
    }

    /**
     * Sends a clone of currentUser that carries the edited fields, so the cached account changes
     * only after the server accepts it. If cloning throws, nothing is sent.
     */
    private void saveProfile() {
        if (userApi == null) {
            userApi = new UserInfoApi();
        }
        UserBean userBeanTemp = null;
        try {
            userBeanTemp = (UserBean) currentUser.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (userBeanTemp != null) {
            String name = binding.nickname.editText.getText() == null ? "" : binding.nickname.editText.getText().toString();
            // An empty nickname stops the save: a tip dialog is shown and the keyboard reopens on
            // the name field.
            if (TextUtils.isEmpty(name)) {
                DialogHelper.showTipDialog(this, getString(R.string.user_profile_edit_error_null_name));
                KeyboardUtils.showSoftInput(binding.nickname.editText);
            } else {
                userBeanTemp.setName(name);

                String gender = binding.gender.getRightText() == null ? "" : binding.gender.getRightText().toString();
                userBeanTemp.setNickName(gender);

                String city = binding.jmpPhone.getRightText() == null ? "" : binding.jmpPhone.getRightText().toString();
                userBeanTemp.setCity(city);
                // cityId changes only when a picked city is found in CityManager; until then it
                // holds the int default 0.
                userBeanTemp.setCityId(cityId);

                String industry = binding.jmpSignature.getRightText() == null ? "" : binding.jmpSignature.getRightText().toString();
                if (!TextUtils.isEmpty(industry)) {
                    // The industry text is mapped back to its entry by getVocationsFromValue. That
                    // entry's id, as a string, becomes the industry label, and the entry becomes
                    // the only item in the industry list.
                    userBeanTemp.setIndustryLabel(currentUser.getVocationsFromValue(industry).getId() + "");
                    ArrayList<UserBean.IndustryListBean> industryTypeTrue = new ArrayList<>();
                    industryTypeTrue.add(currentUser.getVocationsFromValue(industry));
                    userBeanTemp.setIndustryTypeTrue(industryTypeTrue);
                }

                // Final copy for the callback, so the bean that was sent is the one stored on
                // success.
                final UserBean finalUserBeanTemp = userBeanTemp;
                userApi.updateUserInfo(userBeanTemp, new ApiSubscriber(this, new BaseSubscriber.Builder()
                        .setLoadingOnError(true).setShowLoading(true)) {

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseRespose) o);
                    }

                    public void handleResponse(BaseRespose baseRespose) {
                        if (baseRespose != null) {
                            if (baseRespose.isSuccess()) {
                                // On success the sent bean becomes the cached account and
                                // currentUser, the button is rechecked against this new baseline,
                                // and the nickname row is redrawn from it.
                                UserManager.getInstance().updateAccount(finalUserBeanTemp);
                                currentUser = UserManager.getInstance().getAccount();
                                dataChanged = true;
                                updateRightBtnValid();
                                binding.nickname.updateRightText(currentUser.getName(), 4);
                                ToastUtil.show(baseRespose.getMessage());
                            }
                        }
                    }

                    // Expected API errors are shown in a tip dialog with the error's message.
                    @Override
                    public void onExpectedError(ApiException error) {
                        DialogHelper.showTipDialog(UserProfileEditActivity.this, error.message);
                    }
                });
            }
        }
    }

    /**
     * Every close reports whether any save succeeded, including the early close in onCreate and
     * the one after logout.
     */
    @Override
    public void finish() {
        setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Right:
                KeyboardUtils.hideSoftInput(this);
                // The avatar is uploaded only when the view holds a non-empty URL that differs
                // from the stored head pic. An exception while reading it is printed and leads to
                // a plain profile save.
                String url = null;
                try {
                    if (!TextUtils.isEmpty(binding.avatarEdit.avatarView.getUrl()) && !binding.avatarEdit.avatarView.getUrl().equals(currentUser.getHeadPic())) {//头像是否有变化
                        url = binding.avatarEdit.avatarView.getUrl();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(url)) {
                    // uploadAvatar continues into updateAvatar and then, if other rows changed,
                    // saveProfile, so one tap can save both the avatar and the fields.
                    uploadAvatar(url);
                } else {
                    saveProfile();
                }
                break;
            case R.id.btn_avatar:
                if (binding.avatarEdit.avatarView != null) {
                    // Storage and camera permissions are requested together. RxPermissions emits a
                    // single Boolean, true only if all are granted, which
                    // UserProfileEditPermissionAction passes on to onAvatarPermissionResult.
                    new com.tbruyelle.rxpermissions.RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(UserProfileEditPermissionAction.create(this));
                }
                break;
            case R.id.btn_gender:
                final PickerDialog picker = PickerDialogs.createGenderPicker(this);
                picker.setOnSelectListener(new OnPickerSelectListener() {
                    @Override
                    public void onSelect(Object date) {
                        binding.gender.updateRightText(String.valueOf(date), 0);
                        picker.dismiss();
                        // The save-button recheck is posted to run 200 ms after the selection,
                        // once the picker has been dismissed.
                        binding.gender.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRightBtnValid();
                            }
                        }, 200);
                    }
                });
                // The picker opens at item 1 only when the row reads exactly the common_man
                // string; empty or any other text opens it at item 0.
                if (TextUtils.isEmpty(binding.gender.getRightText()) || !getString(R.string.common_man).equals(binding.gender.getRightText().toString())) {
                    picker.setCurrentItem(0);
                } else {
                    picker.setCurrentItem(1);
                }
                picker.show(R.style.BottomToTopAnim);
                break;
            case R.id.btn_city:
                // Request code 99 sends the chosen city back to onActivityResult.
                CityPickerActivity.start(this, 99);

                break;
            case R.id.btn_emgy_contact:
                EmergencyContactActivity.start(this);
                break;
            case R.id.btn_vocation:
                showVocationPicker();
                break;
            case R.id.btn_address:
                CommonAddressActivity.start(this);
                break;
            case R.id.btn_preference:
                // Request code 97 brings preference changes back to onActivityResult.
                PreferencesTagActivity.start(this, 97);
                break;
            case R.id.btn_authentication:
                // An already validated user opens UserAucherizedActivity under code 98. Anyone
                // else starts face verification, and its statuses arrive in onAuthResult through
                // the listener set here.
                if (currentUser.isValidSuccess()) {
                    Intent intentAuth = new Intent();
                    intentAuth.setClass(this, UserAucherizedActivity.class);
                    startActivityForResult(intentAuth, 98);
                } else {
                    verifyHelper.setAuthResultListener(this);
                    verifyHelper.getVerifyToken();
                    verifyHelper.startFaceVerify();
                }
                break;
            case R.id.btn_password:
                ForgetThePasswordActivity.start(this);
                break;
            case R.id.bt_logout:
                // Logout clears the local session and restarts at SmsLoginActivity, whether the
                // server call succeeds or fails.
                new LoginApi().logout(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseRespose) o);
                    }

                    public void handleResponse(BaseRespose baseRespose) {
                        UserManager.getInstance().logout(UserProfileEditActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(UserProfileEditActivity.this, SmsLoginActivity.class);
                        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so
                        // Back cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void showErrorToast(ApiException apiException) {
                        super.showErrorToast(apiException);
                    }

                    @Override
                    public void handleError(ApiException error) {
                        super.handleError(error);
                        UserManager.getInstance().logout(UserProfileEditActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(UserProfileEditActivity.this, SmsLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Static so the package-private permission action can call it. A grant opens the avatar view's
     * picker; a denial shows a dialog that points to settings, using the
     * permissions_storage_camera text.
     */
    static void onAvatarPermissionResult(UserProfileEditActivity activity, Boolean granted) {
        if (granted) {
            activity.binding.avatarEdit.avatarView.showPicker();
        } else {
            DialogHelper.showGoSettingsDialog(activity, activity.getString(R.string.permissions_storage_camera));
        }
    }

    /**
     * Refilled from currentUser on each showVocationPicker call and used to find the row's current
     * entry.
     */
    private ArrayList<String> vocationList;

    public void showVocationPicker() {
        vocationList = currentUser.getVocationsList();
        final PickerDialog picker = PickerDialogs.createVocationPicker(this, vocationList);
        picker.setOnSelectListener(new OnPickerSelectListener() {
            @Override
            public void onSelect(Object date) {
                binding.jmpSignature.updateRightText(String.valueOf(date), 0);
                picker.dismiss();
                binding.jmpSignature.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateRightBtnValid();
                    }
                }, 200);
            }
        });
        // A row value that is not in the list gives -1, and the picker then opens at item 0.
        int selectIndex = vocationList.indexOf(binding.jmpSignature.getRightText());
        if (selectIndex < 0) selectIndex = 0;
        picker.setCurrentItem(selectIndex);
        picker.show(R.style.BottomToTopAnim);
    }

    /**
     * Hides the tag row when the list is null or empty. Otherwise each preference's label name is
     * shown as an unchecked text tag, and tapping any tag opens PreferencesTagActivity under code
     * 97.
     */
    private void updatePreferences(List<UserBean.PreferenceListBean> preferenceListTrue) {
        if (preferenceListTrue == null || preferenceListTrue.isEmpty()) {
            binding.preferencesTags.setVisibility(View.GONE);
        } else {
            binding.preferencesTags.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(this);
            binding.preferencesTags.setAdapter(new TagAdapter<UserBean.PreferenceListBean>(preferenceListTrue) {
                @Override
                public View getView(FlowLayout parent, int position, UserBean.PreferenceListBean preferenceListBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.view_text_uncheck,
                            binding.preferencesTags, false);
                    tv.setText(preferenceListBean.getLableName());
                    return tv;
                }
            });
            binding.preferencesTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    PreferencesTagActivity.start(UserProfileEditActivity.this, 97);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first show right after onCreate,
        // so edits made on the linked screens are pulled in.
        getUserInfoTask();
    }

    /**
     * Filled from the city picker result; saveProfile sends cityId.
     */
    private int cityId;
    private String cityName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 97:
                if (resultCode == RESULT_OK) {
                    // The preference screen's changes are read back from UserManager, not from the
                    // result Intent.
                    currentUser = UserManager.getInstance().getAccount();
                    updatePreferences(currentUser.getPreferenceListTrue());
                    binding.preferencesTags.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateRightBtnValid();
                        }
                    }, 200);
                }
                break;
            case 98: {
                if (resultCode == RESULT_OK) {
                    if (UserManager.getInstance().getAccount() != null) {
                        // The refetch is asynchronous, so the row is first set from the cached
                        // account and may be redrawn when the callback arrives.
                        getUserInfoTask();

                        currentUser = UserManager.getInstance().getAccount();
                        binding.jmpBirthday.getRightTextView().setText(currentUser.getParseValidStr());
                    }
                }
                break;
            }
            case 99: {// 城市
                if (data != null && (!TextUtils.isEmpty(data.getStringExtra("_city")))) {
                    cityName = data.getStringExtra("_city");
                    int cityId = CityManager.getInstance().getCityId(cityName);
                    // A negative id from CityManager leaves the previous cityId in place, while
                    // the row still shows the new name.
                    if (cityId >= 0) {
                        this.cityId = cityId;
                    }
                    binding.jmpPhone.updateRightText(cityName, 0);
                    binding.jmpPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateRightBtnValid();
                        }
                    }, 200);
                }
                break;
            }
            // results handed on to the avatar view
            case 901:
            // Codes 901 to 903 are passed to the avatar view's own handler; only 903 also triggers
            // a save-button recheck here.
            case 902:
            case 903:
            {
                if (binding.avatarEdit.avatarView != null) {
                    binding.avatarEdit.avatarView.handleActivityResult(requestCode, resultCode, data);
                }
                if (requestCode == 903) {
                    updateRightBtnValid();
                }
                break;
            }
        }
    }

    /**
     * Sets the verification row from the AuthPresenter status. Statuses -1, 0 and 2 each show
     * their own message in the markedness colour; 1 refetches user info, so the row is redrawn
     * from the server's account; any other status changes nothing.
     */
    @Override
    public void onAuthResult(int authStatus) {
        switch (authStatus) {
            case -1: {// verify init fail
                binding.jmpBirthday.updateRightText(getString(R.string.user_profile_not_valid), 0);
                binding.jmpBirthday.getRightTextView().setTextColor(ColorUtil.getColor(R.color.text_color_markedness));
                break;
            }
            case 0: {// not verified
                binding.jmpBirthday.updateRightText(getString(R.string.user_profile_valid_now), 0);
                binding.jmpBirthday.getRightTextView().setTextColor(ColorUtil.getColor(R.color.text_color_markedness));
                break;
            }
            case 2: {// verify fail
                binding.jmpBirthday.updateRightText(getString(R.string.user_profile_valid_fail), 0);
                binding.jmpBirthday.getRightTextView().setTextColor(ColorUtil.getColor(R.color.text_color_markedness));
                break;
            }
            case 1: {
                getUserInfoTask();
                break;
            }
        }
    }
}
