/*
 * Runs a QQ or WeChat authorization for the calling screen inside a transparent activity,
 * exchanges the resulting credential with the server through ApiCore, and reports back to the
 * caller. startForResult launches it with a request code, and onCreate starts QQ for 1111/1112 or
 * WeChat for 1113/1114. A QQ result comes back through onActivityResult into QqLoginListener,
 * while a WeChat code is picked up in onResume from ThirdPartyLoginHelper; both paths end in
 * requestSetAccessToken. On success the caller gets RESULT_OK with an "ouid" extra, and most
 * failure paths set result code 0 before finishing. Most methods first let PatchProxy take over
 * the call and return early when it does.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.SetAccessTokenStatus;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.homework.base.AppContext;
import ui.ToastUtil;

public class LoginAuthProxyActivity extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onPause and read in onResume. True means the activity has been covered at least once,
     * for example by the QQ or WeChat screen, so a later resume with nothing pending counts as a
     * cancel.
     */
    public boolean isPaused = false;
    /**
     * Stays 0 until onActivityResult sees request code 11101, then becomes 1. onResume only
     * cancels a QQ login while this is still 0, so it does not cut short a result already handed
     * to QqLoginListener.
     */
    public int qqResultState = 0;
    /**
     * Kept as a field because the listener passed to Tencent.login must also be passed to
     * Tencent.onActivityResultData when the result arrives.
     */
    public QqLoginListener qqLoginListener;

    /**
     *
     * @param activity 发起登录的界面
     * @param requestCode 三方登录对应的请求码：QQ 为 1111/1112，微信为 1113/1114
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent;
        if(PatchProxy.proxy(new Object[]{activity,requestCode}, null, changeQuickRedirect, true, 11882, new Class[]{Activity.class,int.class}, Void.TYPE).isSupported){
            return;

        }
        // A patch redirect may supply the Intent. Otherwise a plain Intent carries requestCode as
        // an extra, which onCreate, onResume and requestSetAccessToken all read back.
        PatchProxyResult r11 = PatchProxy.proxy(new Object[]{activity,requestCode}, null, changeQuickRedirect, true, 11883, new Class[]{Activity.class,int.class}, Intent.class);
        if (r11.isSupported) {
            intent = (Intent) r11.result;
        } else {
            intent = new Intent(activity, LoginAuthProxyActivity.class);
            intent.putExtra("requestCode", requestCode);
        }
        // The result returns to the caller's onActivityResult under this same code.
        // overridePendingTransition(0, 0) drops the launch animation so the transparent screen
        // appears with no visible transition.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final boolean translucentFull() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11884, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_activity_layout);
        // Tapping the transparent background cancels at any point: it sets result code 0 and
        // finishes.
        findViewById(R.id.transparent_id).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11900, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginAuthProxyActivity.this.setResult(0);
                LoginAuthProxyActivity.this.finishActivity();
            }
        });
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        // Clears any WeChat code left over from an earlier attempt. Without this, onResume would
        // see a non-empty code and send that old code to the server.
        ThirdPartyLoginHelper.clearWxLoginState();
        // The two codes in each pair differ only in the loginSource sent by requestSetAccessToken.
        // Any other code, including the default 0 when the extra is missing, finishes at once with
        // result 0.
        switch (requestCode) {
            case 1111:
                loginWithQq();
                return;
            case 1112:
                loginWithQq();
                return;
            case 1113:
                loginWithWeixin();
                return;
            case 1114:
                loginWithWeixin();
                return;
            default:
                setResult(0);
                finishActivity();
                return;
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isPaused = false;
        this.qqResultState = 0;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Set after super.onPause so onResume can tell the first resume (right after onCreate,
        // flag still false) from a return from the QQ or WeChat screen.
        this.isPaused = true;
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A non-empty WeChat code is exchanged with an empty token and openid, the code and its
        // state, and expiry 0. This check comes before isPaused, so a returned code is never
        // mistaken for a cancel.
        if (!ThirdPartyLoginHelper.isWxCodeEmpty()) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11894, new Class[0], Void.TYPE).isSupported) {
                requestSetAccessToken("weixin", "", "", ThirdPartyLoginHelper.getWxCode(), ThirdPartyLoginHelper.getWxState(), 0);
            }
        } else if (this.isPaused) {
            int requestCode = getIntent().getIntExtra("requestCode", 0);
            if (requestCode == 1112 || requestCode == 1111) {
                if (this.qqResultState == 0) {
                    setResult(0);
                    finishActivity();
                }
            } else if (requestCode == 1114 || requestCode == 1113) {
                setResult(0);
                finishActivity();
            } else {
                setResult(0);
                finishActivity();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 11897, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 is passed on to the QQ SDK. qqResultState is set before
        // dispatch, and onActivityResult runs before the following onResume, so that resume does
        // not cancel the login.
        if (requestCode == 11101) {
            this.qqResultState = 1;
            Tencent.onActivityResultData(requestCode, resultCode, data, this.qqLoginListener);
        }
    }

    public final void loginWithWeixin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean sent;
        // sent ends up true only if the WeChat SDK accepted the request, unless a patch redirect
        // supplies the value instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this}, null, ActivityUtil.changeQuickRedirect, true, 21527, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            sent = (Boolean) result.result;
        } else {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ThirdPartyLoginHelper.getWxAppId());
            // With WeChat not installed, a toast explains the problem and the flow is cancelled
            // below.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(getString(R.string.login_wx_install_error));
                sent = false;
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state comes from ThirdPartyLoginHelper, and onResume later sends it with the
                // code through getWxState.
                req.state = ThirdPartyLoginHelper.createWxState();
                sent = wxApi.sendReq(req);
            }
        }
        // If the request never went out, no WeChat screen will pause this activity, so the flow is
        // cancelled here rather than left waiting for onResume.
        if (!sent) {
            setResult(0);
            finishActivity();
        }
    }

    public final void loginWithQq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppContext.context);
            // A saved QQ token is restored only when both it and its expiry exist. The openid is
            // restored on its own.
            if (ThirdPartyLoginHelper.hasQqAccessToken() && ThirdPartyLoginHelper.hasQqExpiresIn()) {
                mTencent.setAccessToken(ThirdPartyLoginHelper.getQqAccessToken(), ThirdPartyLoginHelper.getQqExpiresIn());
            }
            if (ThirdPartyLoginHelper.hasQqOpenId()) {
                mTencent.setOpenId(ThirdPartyLoginHelper.getQqOpenId());
            }
            this.qqLoginListener = new QqLoginListener();
            // SSO login is used when the device supports it, otherwise server-side login. Both
            // report to the same listener.
            if (mTencent.isSupportSSOLogin(this)) {
                mTencent.login(this, "get_simple_userinfo", this.qqLoginListener);
            } else {
                mTencent.loginServerSide(this, "get_simple_userinfo", this.qqLoginListener);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the QQ SDK outcome. Success goes on to requestSetAccessToken, error and cancel end
     * in finishWithFailure, and warnings are ignored.
     */
    class QqLoginListener implements IUiListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        QqLoginListener() {
        }

        @Override
        public void onComplete(Object response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11901, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{response}, LoginAuthProxyActivity.this, LoginAuthProxyActivity.changeQuickRedirect, false, 11891, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Fails if response is null or its "ret" is not "0". A missing openid, access_token or
            // expires_in makes getString throw JSONException, which also ends in failure.
            if (response == null) {
                finishWithFailure();
                return;
            }
            try {
                JSONObject jsonObject = (JSONObject)response;
                if (!jsonObject.getString("ret").equals("0")) {
                    finishWithFailure();
                    return;
                }
                String openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expiresIn = jsonObject.getString("expires_in");
                // Credentials are saved before the server call, so the next loginWithQq can
                // restore them into its Tencent instance.
                ThirdPartyLoginHelper.saveQqLogin(openId, accessToken, expiresIn);
                // An empty expires_in becomes "0", for example "" → "0" → expiryTimeMillis("0").
                // The string that call returns is then parsed with Long.parseLong to give the
                // expiry.
                String expires = "0";
                if (!TextUtils.isEmpty(expiresIn)) {
                    expires = expiresIn;
                }
                if (!PatchProxy.proxy(new Object[]{accessToken, openId, expires}, LoginAuthProxyActivity.this, LoginAuthProxyActivity.changeQuickRedirect, false, 11893, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    // QQ sends the token and openid with an empty code and state, the reverse of
                    // the WeChat call in onResume.
                    LoginAuthProxyActivity.this.requestSetAccessToken("qq", accessToken, openId, "", "", Long.parseLong(ThirdPartyLoginHelper.expiryTimeMillis(expires)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                finishWithFailure();
            }
        }

        @Override
        public void onError(UiError e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11902, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{LoginAuthProxyActivity.this}, null, LoginAuthProxyActivity.changeQuickRedirect, true, 11899, new Class[]{LoginAuthProxyActivity.class}, Void.TYPE).isSupported) {
                finishWithFailure();
            }
        }

        @Override
        public void onCancel() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11903, new Class[0], Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[]{LoginAuthProxyActivity.this}, null, LoginAuthProxyActivity.changeQuickRedirect, true, 11899, new Class[]{LoginAuthProxyActivity.class}, Void.TYPE).isSupported) {
                    finishWithFailure();
                }
            }
        }

        @Override
        public void onWarning(int warning) {
        }
    }

    /**
     * Shared failure exit: it shows the unknown-error toast, sets result 0, and closes without
     * animation.
     */
    public final void finishWithFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11892, new Class[0], Void.TYPE).isSupported) {
            String message = getString(R.string.login_unknown_err);
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11898, new Class[]{String.class}, Void.TYPE).isSupported) {
                ToastUtil.showToast(message);
            }
            setResult(0);
            finishActivity();
        }
    }

    public final void requestSetAccessToken(String authType, String accessToken, String openID, String code, String state, long expiresTime) {
        if (PatchProxy.proxy(new Object[]{authType, accessToken, openID, code, state, Long.valueOf(expiresTime)}, this, changeQuickRedirect, false, 11895, new Class[]{String.class, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // loginSource is 1 for request codes 1112 and 1114 and 0 for 1111 and 1113. For example, a
        // QQ login started with 1112 sends 1. A patch redirect may supply the value instead.
        PatchProxyResult sourceResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11885, new Class[0], Integer.TYPE);
        int loginSource;
        if (sourceResult.isSupported) {
            loginSource = ((Integer) sourceResult.result).intValue();
        } else {
            int extra = getIntent().getIntExtra("requestCode", 0);
            loginSource = extra == 1112 || extra == 1114 ? 1 : 0;
        }
        ApiCore.getInstance().setAccessToken(this, code, accessToken, openID, state, expiresTime, authType, "0", "0", loginSource, new ResultCallback<SetAccessTokenStatus>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(SetAccessTokenStatus response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11904, new Class[]{SetAccessTokenStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success needs a response, its userInfo, and a non-empty ouid; the ouid then goes
                // back under RESULT_OK (-1). Anything less gives result 0. Either way the activity
                // finishes.
                if (response == null || response.userInfo == null || TextUtils.isEmpty(response.userInfo.ouid)) {
                    LoginAuthProxyActivity.this.setResult(0);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ouid", response.userInfo.ouid);
                    LoginAuthProxyActivity.this.setResult(-1, intent);
                }
                LoginAuthProxyActivity.this.finishActivity();
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                // The error's message is shown as a toast and the activity finishes without
                // calling setResult, so the caller receives the default canceled result.
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11906, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    String msg = error.getErrorCode().message;
                    ToastUtil.showToast(LoginAuthProxyActivity.this, 0, msg);
                    LoginAuthProxyActivity.this.finishActivity();
                }
            }
        });
    }

    /**
     * finish is followed by overridePendingTransition(0, 0) to drop the close animation, matching
     * the launch in startForResult.
     */
    public final void finishActivity() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11896, new Class[0], Void.TYPE).isSupported) {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
