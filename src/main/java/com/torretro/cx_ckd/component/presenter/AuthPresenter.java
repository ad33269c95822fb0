/*
 * Drives the real-name verification flow for the current user's phone number. Construction queries
 * the verification status at once. When the context is an Activity, that status picks one of three
 * dialogs and is passed to the status listener. Status 0 also fetches a verify token, which
 * startFaceVerify needs before it asks for the camera. That request flows on through
 * PermissionResultAction, the SDK and AuditResultAction, which call back into getAuthCode and
 * notifyAuthResult. Every network call is asynchronous, so authStatus and verifyToken keep their
 * previous values until a successful response arrives.
 */
package com.torretro.cx_ckd.component.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torretro.cx_ckd.api.UserApi;
import com.torretro.cx_ckd.api.UserAuthApi;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.dialog.action.BaseAction;
import com.torretro.cx_ckd.model.vo.result.AucherizedStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthInfoResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthTokenResultBean;
import com.torretro.cx_ckd.module.user.ui.activity.UserProfileEditActivity;

public class AuthPresenter {

    public interface AuthStatusListener {
        void onAuthStatus(String status);
    }

    public interface AuthResultListener {
        void onAuthResult(int status);
    }

    private UserAuthApi authApi;

    private Dialog aucherizedDialog;
    private Dialog aucherizingDialog;
    private Dialog aucherizedWithoutNameDialog;
    /**
     * Empty until a status query succeeds; initAuthApi treats empty as not yet fetched.
     */
    private String authStatus = "";
    /**
     * context and verifyToken are package-visible because PermissionResultAction and
     * AuditResultAction read them directly.
     */
    Context context;
    String verifyToken;
    AuthStatusListener statusListener;
    AuthResultListener authResultListener;

    public AuthPresenter(Context context, AuthStatusListener listener) {
        this.context = context;
        this.statusListener = listener;
        initAuthApi();
    }

    public AuthPresenter(Context context) {
        this(context, null);
    }

    private void initAuthApi() {
        authApi = new UserAuthApi();
        // Called only from the constructor, where authStatus is still empty, so this check always
        // passes and each new presenter issues one status query.
        if (TextUtils.isEmpty(authStatus)) {
            queryAuthStatus();
        }
    }

    public void getAuthInfo() {
        authApi.getAuthInfo(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleAuthInfo((UserAuthInfoResultBean) o);
            }

            public void handleAuthInfo(UserAuthInfoResultBean bean) {
                if (bean.isSuccess()) {

                }
            }
        });
    }

    private void queryAuthStatus() {
        new UserApi().getValidStatus(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleStatus((AucherizedStatusResultBean) o);
            }

            public void handleStatus(AucherizedStatusResultBean bean) {
                Log.d("初始化认证状态", bean.getStatus());
                if (bean.isSuccess()) {
                    authStatus = bean.getStatus();
                    // Dialogs and the status listener are reached only when the context is an
                    // Activity; with any other context the status is just stored.
                    if (context instanceof Activity) {
                        if (authStatus.equals("0")) {//未实名认证
                            // A dialog field is never cleared once set, so a later refresh with
                            // the same status shows nothing new. For status 0 the verify token is
                            // also fetched only on that first showing.
                            if (aucherizedDialog == null) {
                                showAucherizedDialog(bean.getDescription());
                                getVerifyToken();
                            }
                        } else if (authStatus.equals("2")) {//认证中
                            if (aucherizingDialog == null) {
                                showAucherizingDialog(bean.getDescription());
                            }
                        } else if (authStatus.equals("-1")) {//认证失败
                            if (aucherizedWithoutNameDialog == null) {
                                showAucherizedWithoutNameDialog(bean.getDescription());
                            }
                        } else if (authStatus.equals("1")) {//认证通过

                        }

                        if (statusListener != null) {
                            statusListener.onAuthStatus(authStatus);
                        }
                    }
                }
            }
        });
    }

    public void setListener(AuthStatusListener listener) {
        // Only the first listener is kept, including one passed to the constructor; later calls
        // are ignored while one is set.
        if (statusListener == null) statusListener = listener;
    }

    public void setAuthResultListener(AuthResultListener authResultListener) {
        this.authResultListener = authResultListener;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void refreshAuthStatus() {
        queryAuthStatus();
    }

    /**
     * Package-private entry point used by AuditResultAction after a pass or in-audit outcome. Each
     * status code shows a toast, except codes outside 1, 0, -1, 2 and -2, which show none. The
     * code is then forwarded unchanged to notifyAuthResult.
     */
    final void getAuthCode() {
        authApi.getAuthStatus(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleAuthStatus((UserAuthStatusResultBean) o);
            }

            public void handleAuthStatus(UserAuthStatusResultBean bean) {
                Log.d("阿里巴巴实人认证完成后状态查询 ", String.valueOf(bean.getData()));
                if (bean.isSuccess() && bean.getData() != null) {
                    switch (bean.getData().getStatusCode()) {
                        case 1:
                            Toast.makeText(context, "认证通过", Toast.LENGTH_SHORT).show();
                            break;
                        case 0:
                            Toast.makeText(context, "认证中，请稍后...", Toast.LENGTH_SHORT).show();
                            break;
                        case -1:
                            Toast.makeText(context, "认证失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(context, "认证失败", Toast.LENGTH_SHORT).show();
                            break;
                        case -2:
                            Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    notifyAuthResult(bean.getData().getStatusCode());
                }
            }
        });
    }

    private void showAucherizedDialog(String content) {
        aucherizedDialog = DialogHelper.showRealNameDialog((Activity) context, content, new BaseAction() {
            @Override
            public void run() {
                startFaceVerify();
            }
        });
    }

    private void  showAucherizingDialog(String content) {
        aucherizingDialog = DialogHelper.showKnownDialog(context, content);
    }

    private void  showAucherizedWithoutNameDialog(String content) {
        aucherizedWithoutNameDialog = DialogHelper.showRealNameDialogNow((Activity) context, content, new BaseAction() {
            @Override
            public void run() {
                Intent intentAuth = new Intent();
                intentAuth.setClass(context, UserProfileEditActivity.class);
                context.startActivity(intentAuth);
            }
        });
    }

    /**
     * Each getter throws NullPointerException until the matching status has arrived and its dialog
     * has been shown.
     */
    public Dialog getAucherizedDialog() {
        if (aucherizedDialog == null) throw new NullPointerException("Dialog not init");
        return aucherizedDialog;
    }

    public Dialog getAucherizingDialog() {
        if (aucherizingDialog == null) throw new NullPointerException("Dialog not init");
        return aucherizingDialog;
    }

    public Dialog getAucherizedWithoutNameDialog() {
        if (aucherizedWithoutNameDialog == null) throw new NullPointerException("Dialog not init");
        return aucherizedWithoutNameDialog;
    }

    /**
     * Needs a verify token. Without one it requests a token and asks the user to retry, so that
     * tap never starts verification. The context must be an Activity for the permission request.
     */
    public void startFaceVerify() {
        if (!TextUtils.isEmpty(verifyToken)) {
            new com.tbruyelle.rxpermissions.RxPermissions((Activity) context)
                    .request(new String[]{Manifest.permission.CAMERA})
                    .subscribe(PermissionResultAction.create(this));
        } else {
            getVerifyToken();
            Toast.makeText(context, "网络不好，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On failure verifyToken keeps its previous value, which may still be null.
     */
    public void getVerifyToken() {
        authApi.getAuthToken(UserManager.getInstance().getPhone(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleToken((UserAuthTokenResultBean) o);
            }

            public void handleToken(UserAuthTokenResultBean bean) {
                if (bean.isSuccess()) {
                    verifyToken = bean.getData().getToken();
                }
            }
        });
    }

    /**
     * Codes come from either the server's status code via getAuthCode or the fixed 2, -1 and -2
     * chosen in AuditResultAction.
     */
    void notifyAuthResult(int code) {
        if (this.authResultListener != null) {
            this.authResultListener.onAuthResult(code);
        }
    }
}
