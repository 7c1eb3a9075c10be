/*
 * Drives a login-screen widget that offers WeChat and QQ sign-in plus a toggle between password
 * and verification-code entry. A WeChat or QQ tap first checks that the privacy agreement was
 * accepted, then asks the platform SDK for an authorization code or token. The result goes through
 * uploadingInfo to the server, and handleResponse either loads the user profile or routes to a
 * follow-up third-party page. mLoginType carries the chosen platform across these asynchronous
 * steps, and each entry stays disabled until a success or failure path turns it back on. Almost
 * every method first asks PatchProxy whether a patch replaces it, and runs its own body only when
 * none does.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import stats.LoginManager;
import stats.StatsReporter;
import ui.ToastUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.activity.user.passport.ThirdPartyPreference;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.baidu.homework.share.widgets.StateLinearLayout;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.SetAccessTokenStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own click listener for the five tappable children and its own QQ SDK listener,
 * so Tencent login results come back to onComplete, onError and onCancel here.
 */
public class ThirdLoginModeView extends LinearLayout implements View.OnClickListener, IUiListener {
    public static final int FROM_NORMAL_LOGIN = 0;
    public static final int FROM_ONEKEY_LOGIN = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable mDownHide;
    /**
     * Notified on every setVerifyLogin call, even when mFrom stops the view itself from changing.
     */
    private VerifyLoginListener mListener;
    private TextView mLoginThirdHide;
    private View mLoginThirdLayout;
    /**
     * Set by uploadingInfo to 1 for WeChat or 2 for QQ, then read by handleResponse for routing
     * and by getUserInfo when saving the login type.
     */
    int mLoginType;
    private StateLinearLayout mSllPassword;
    private StateLinearLayout mSllQQ;
    private StateLinearLayout mSllVerify;
    private StateLinearLayout mSllWeChat;
    private Drawable mUpOpen;
    private TextView tvBottomHintContent;
    /**
     * true shows the password entry and hides the verify entry; false does the reverse (see
     * refreshVerifyShowView).
     */
    private boolean isVerifyLogin = true;
    /**
     * Starts true, so the first tap on the hide label reveals the third-party layout.
     */
    private boolean isHideLayout = true;
    private final DialogFactory mDialogUtil = new DialogFactory();
    /**
     * Gates WeChat and QQ login in showProtocolToast; the owner must set it through
     * setAgreePortocol.
     */
    private boolean mIsAgreeProtocol = false;
    /**
     * Compared with FROM_NORMAL_LOGIN (0); only that value lets setVerifyLogin change the view and
     * lets onClick send the page-specific register stats.
     */
    private int mFrom = 0;

    /**
     * Receives the new verify/password state whenever setVerifyLogin runs.
     */
    public interface VerifyLoginListener {
        void onVerifyLoginChanged(boolean z);
    }

    public ThirdLoginModeView(Context context) {
        this(context, null);
    }

    public ThirdLoginModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view, resets stored WeChat and login-type state, binds the
     * children and loads the two arrow drawables used by the hide toggle.
     */
    private void initView() {
        // PatchProxy.proxy reports isSupported when a patch handles the call; the body below runs
        // only when it does not, and the same guard recurs in each method.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11983, new Class[0], Void.TYPE).isSupported) {
            inflate(getContext(), R.layout.passport_login_third_layout, this);
            // Clearing WeChat state here means onWxResume sees an empty code until a new WeChat
            // authorization stores one.
            ThirdPartyLoginHelper.clearWxLoginState();
            // Runs the helper's own patch check and, if no patch applies, stores login type 0 in
            // preferences.
            if (!PatchProxy.proxy(new Object[0], null, ThirdPartyLoginHelper.changeQuickRedirect, true, 12274, new Class[0], Void.TYPE).isSupported) {
                PreferenceUtils2.setInt(ThirdPartyPreference.LOGIN_TYPE, 0);
            }
            this.mSllWeChat = findViewById(R.id.passport_sll_wechat);
            this.mSllQQ = findViewById(R.id.passport_sll_qq);
            this.mSllPassword = findViewById(R.id.passport_sll_password);
            this.mSllVerify = findViewById(R.id.passport_sll_verify);
            this.mSllVerify = findViewById(R.id.passport_sll_verify);
            this.mLoginThirdHide = findViewById(R.id.tv_login_third_hide);
            this.mLoginThirdLayout = findViewById(R.id.passport_third_layout);
            // Both third-party entries start GONE; nothing in this class makes them visible again.
            this.mSllWeChat.setVisibility(View.GONE);
            this.mSllQQ.setVisibility(View.GONE);
            this.mSllQQ.setOnClickListener(this);
            this.mSllWeChat.setOnClickListener(this);
            this.mSllPassword.setOnClickListener(this);
            this.mSllVerify.setOnClickListener(this);
            this.mLoginThirdHide.setOnClickListener(this);
            // Applies 55dp of horizontal padding on each side, converted to pixels for the current
            // screen density.
            int padding = DisplayUtils.dpToPx(55.0f);
            setPadding(padding, 0, padding, 0);
            // setBounds is required because setCompoundDrawables, used by the hide toggle, draws a
            // drawable only within its set bounds.
            this.mDownHide = ContextCompat.getDrawable(getContext(), R.drawable.com_login_triangle_down);
            this.mDownHide.setBounds(0, 0, this.mDownHide.getIntrinsicWidth(), this.mDownHide.getIntrinsicHeight());
            this.mUpOpen = ContextCompat.getDrawable(getContext(), R.drawable.com_login_triangle_up);
            this.mUpOpen.setBounds(0, 0, this.mUpOpen.getIntrinsicWidth(), this.mUpOpen.getIntrinsicHeight());
        }
    }

    /**
     * Starts QQ login through the Tencent SDK, and the result arrives through this view's
     * IUiListener methods.
     */
    private void qqOperation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11988, new Class[0], Void.TYPE).isSupported) {
            try {
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppContext.context);
                // Reuses a cached QQ token and expiry only when both are stored, and the open id
                // separately, so the SDK can build on an earlier session.
                if (ThirdPartyLoginHelper.hasQqAccessToken() && ThirdPartyLoginHelper.hasQqExpiresIn()) {
                    mTencent.setAccessToken(ThirdPartyLoginHelper.getQqAccessToken(), ThirdPartyLoginHelper.getQqExpiresIn());
                }
                if (ThirdPartyLoginHelper.hasQqOpenId()) {
                    mTencent.setOpenId(ThirdPartyLoginHelper.getQqOpenId());
                }
                // Disabled before the SDK call to block repeat taps; onComplete, onError and
                // onCancel enable it again.
                this.mSllQQ.setEnabled(false);
                // Prefers login through the installed QQ client when the SDK says that is
                // possible, and otherwise uses loginServerSide; both pass this as the listener.
                if (mTencent.isSupportSSOLogin((Activity) getContext())) {
                    if (getContext() instanceof Activity) {
                        mTencent.login((Activity) getContext(), "get_simple_userinfo", this);
                    }
                } else if (getContext() instanceof Activity) {
                    mTencent.loginServerSide((Activity) getContext(), "get_simple_userinfo", this);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Returns whether the privacy agreement was accepted. When it was not, it also restyles the
     * bound hint text and shows a toast, and the caller skips the login.
     */
    private boolean showProtocolToast() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11985, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!this.mIsAgreeProtocol) {
            // The hint text is restyled only if setProtocolTextView supplied a view and the
            // context is an Activity; the toast is shown in either case.
            if (this.tvBottomHintContent != null && (getContext() instanceof Activity)) {
                LoginUtil.setPrivacyText((Activity) getContext(), this.tvBottomHintContent, LoginUtil.secondaryColor);
            }
            ToastUtil.showToast("同意隐私协议才可继续登录哦~");
        }
        return this.mIsAgreeProtocol;
    }

    /**
     * Sends a platform code or token to the server. WeChat passes a code and state with empty
     * token fields; QQ passes a token, open id and expiry with an empty code.
     */
    private void uploadingInfo(int loginType, String code, String accessToken, String openId, String state, long expiresIn) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(loginType), code, accessToken, openId, state, Long.valueOf(expiresIn)}, this, changeQuickRedirect, false, 11995, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            String unionType = "";
            // Maps the platform to the server's union type: 1 gives "weixin", 2 gives "qq", and
            // any other value leaves it empty.
            switch (loginType) {
                case 1:
                    unionType = "weixin";
                    break;
                case 2:
                    unionType = "qq";
                    break;
            }
            // Stored before the request so the asynchronous handleResponse and getUserInfo
            // callbacks know which platform started the login.
            this.mLoginType = loginType;
            this.mDialogUtil.showWaitingDialog((Activity) getContext(), getContext().getString(R.string.passport_logining), false);
            // The waiting dialog opened above stays up until the error listener, handleResponse or
            // getUserInfo dismisses it.
            ApiCore.getInstance().setAccessToken(getContext(), code, accessToken, openId, state, expiresIn, unionType, new ResultCallback() {
                @Override // com.baidu.homework.base.ResultCallback
                public final void callback(Object result) {
                    // The server result is cast to SetAccessTokenStatus and passed to
                    // handleResponse unless a patch takes over.
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12001, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        SetAccessTokenStatus response = (SetAccessTokenStatus) result;
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12000, new Class[]{SetAccessTokenStatus.class}, Void.TYPE).isSupported) {
                            ThirdLoginModeView.this.handleResponse(response);
                        }
                    }
                }
            }, new NetRequest.ErrorListener() {
                @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
                public final void onErrorResponse(NetException error) {
                    // On network failure the dialog is closed, the entries are enabled again and
                    // the error code's message is shown; no logout happens on this path.
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12002, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        ThirdLoginModeView.this.mDialogUtil.dismissWaitingDialog();
                        ThirdLoginModeView.this.setEnabled(true);
                        ToastUtil.showToast(ThirdLoginModeView.this.getContext(), 0, error.getErrorCode().message);
                    }
                }
            });
        }
    }

    /**
     * Decides the outcome of the token upload. A null response is a failure, a non-empty zybuss
     * token means the account is ready, and anything else goes to the third-party follow-up page.
     */
    public void handleResponse(SetAccessTokenStatus response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11996, new Class[]{SetAccessTokenStatus.class}, Void.TYPE).isSupported) {
            // The failure path clears the session and shows the failure toast through
            // thirdPartyLoginFail, then closes the dialog.
            if (response == null) {
                thirdPartyLoginFail(true);
                this.mDialogUtil.dismissWaitingDialog();
            } else if (!TextUtils.isEmpty(response.zybuss)) {
                PassportSession.INSTANCE.setZybussToken(response.zybuss);
                if (!TextUtils.isEmpty(response.phoneNumber)) {
                    LoginManager.getInstance().savePhoneNumber(response.phoneNumber);
                }
                // A null callback means getUserInfo only saves state and may finish the Activity;
                // no caller result is delivered.
                getUserInfo(null);
            } else {
                // No token means the server wants more steps. Profile fields fall back to an empty
                // string, or to Sex.UNKNOWN, when userInfo is missing.
                this.mDialogUtil.dismissWaitingDialog();
                SetAccessTokenStatus.UserInfo userInfo = response.userInfo;
                String headUrl = userInfo != null ? userInfo.avatar : "";
                SetAccessTokenStatus.UserInfo userInfo2 = response.userInfo;
                String userName = userInfo2 != null ? userInfo2.uname : "";
                Sex sex = userInfo != null ? userInfo.sex : Sex.UNKNOWN;
                // WeChat state is cleared so a later onWxResume does not upload the same code
                // again.
                ThirdPartyLoginHelper.clearWxLoginState();
                if (getContext() instanceof Activity) {
                    Context context = getContext();
                    String code = response.code;
                    int loginType = this.mLoginType;
                    int sexType = sex.getSexType();
                    int skipBtn = response.skipBtn;
                    // Route to the third-party login page, unless a patch supplies the postcard
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, headUrl, userName, code, Integer.valueOf(loginType), Integer.valueOf(sexType), Integer.valueOf(skipBtn)}, null, ThirdPartyLoginActivity.changeQuickRedirect, true, 12193, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Postcard.class);
                    Postcard postcard;
                    if (result.isSupported) {
                        postcard = (Postcard) result.result;
                    } else {
                        postcard = ARouter.getInstance().build("/login/thirdPart").withString("INPUT_USER_HEAD_URL", headUrl)
                                .withString("INPUT_USER_NAME", userName).withString("INPUT_CODE", code)
                                .withInt("INPUT_LOGIN_TYPE", loginType).withInt("INPUT_SEX", sexType)
                                .withInt("INPUT_SKIPBTN", skipBtn);
                    }
                    // Opens the route for a result with request code 100, so the hosting Activity
                    // receives the outcome in its onActivityResult. A non-Activity context skips
                    // the navigation entirely.
                    postcard.navigation((Activity) getContext(), 100);
                }
            }
        }
    }

    /**
     * Asks the WeChat app for authorization. The answer is not delivered here; onWxResume picks up
     * the stored code when the view's screen comes back.
     */
    private void weChatOperation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11989, new Class[0], Void.TYPE).isSupported) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), ThirdPartyLoginHelper.getWxAppId());
            // When WeChat is not installed it shows a tip and returns before the entry is
            // disabled, so it stays clickable.
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtil.showToast(getContext().getString(R.string.passport_wechat_not_install_tips));
                return;
            }
            // Stays disabled until onWxResume finds an empty code or an upload failure calls
            // setEnabled.
            this.mSllWeChat.setEnabled(false);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is later read back through getWxState and sent with the code in
            // uploadingInfo.
            req.state = ThirdPartyLoginHelper.createWxState();
            iwxapi.sendReq(req);
        }
    }

    /**
     * Called from the failure paths to make the login entries clickable again; each of the four
     * entries is set enabled without reading the argument.
     */
    @Override // android.widget.LinearLayout, android.view.View
    public void setEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11993, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.mSllWeChat.setEnabled(true);
            this.mSllQQ.setEnabled(true);
            this.mSllPassword.setEnabled(true);
            this.mSllVerify.setEnabled(true);
        }
    }

    /**
     * Simulates a tap on the verify entry, so onClick runs setVerifyLogin(true) and reports its
     * stats. It does nothing if the view has not been bound.
     */
    public void performCodeVerifyClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11999, new Class[0], Void.TYPE).isSupported) {
            View view = this.mSllVerify;
            if (view != null) {
                view.performClick();
            }
        }
    }

    /**
     * The listener always hears the new value, but the stored flag and the visible entries change
     * only when mFrom is 0. For example, with mFrom set to 1 a call to setVerifyLogin(false)
     * notifies the listener while the password entry stays as it was.
     */
    public void setVerifyLogin(boolean verifyLogin) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(verifyLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11984, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            VerifyLoginListener verifyLoginListener = this.mListener;
            if (verifyLoginListener != null) {
                verifyLoginListener.onVerifyLoginChanged(verifyLogin);
            }
            if (this.mFrom == 0) {
                this.isVerifyLogin = verifyLogin;
                refreshVerifyShowView();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setUploadInfoListener(VerifyLoginListener listener) {
        this.mListener = listener;
    }

    /**
     * Exactly one of the password and verify entries is visible at a time, chosen by
     * isVerifyLogin.
     */
    public void refreshVerifyShowView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11987, new Class[0], Void.TYPE).isSupported) {
            if (this.isVerifyLogin) {
                this.mSllPassword.setVisibility(View.VISIBLE);
                this.mSllVerify.setVisibility(View.GONE);
                return;
            }
            this.mSllPassword.setVisibility(View.GONE);
            this.mSllVerify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies the hint view that showProtocolToast restyles when the user has not agreed yet;
     * without it only the toast appears.
     */
    public void setProtocolTextView(TextView tv) {
        this.tvBottomHintContent = tv;
    }

    /**
     * Expected to be called when the host screen resumes after the WeChat app returns. An empty
     * stored code means the user backed out, so only the entry is enabled again; otherwise the
     * code is uploaded as login type 1 with an expiry of 0.
     */
    public void onWxResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11994, new Class[0], Void.TYPE).isSupported) {
            if (ThirdPartyLoginHelper.isWxCodeEmpty()) {
                this.mSllWeChat.setEnabled(true);
            } else {
                uploadingInfo(1, ThirdPartyLoginHelper.getWxCode(), "", "", ThirdPartyLoginHelper.getWxState(), 0L);
            }
        }
    }

    /**
     * Loads the profile after a successful token exchange. On success it clears the old account
     * data, remembers the platform and hands the user to the callback, and on any failure it logs
     * out through thirdPartyLoginFail.
     */
    public void getUserInfo(ResultCallback<User> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11998, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            LoginManager.getInstance().fetchUserInfo(getContext(), new NetRequest.ResponseListener() {
                @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
                public final void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12004, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        UserInfo userInfo = (UserInfo) response;
                        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 12003, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                            // The waiting dialog from uploadingInfo is closed before the result is
                            // checked, so every path below ends with it dismissed.
                            ThirdLoginModeView.this.mDialogUtil.dismissWaitingDialog();
                            // A response without a user counts as a failed login, and the session
                            // set in handleResponse is cleared.
                            if (userInfo == null || userInfo.user == null) {
                                ThirdLoginModeView.this.thirdPartyLoginFail(true);
                                return;
                            }
                            // Account data is cleared before the new login type is saved and
                            // before the caller sees the user.
                            LoginManager.getInstance().clearAccountData(true);
                            ThirdPartyLoginHelper.saveLoginType(ThirdLoginModeView.this.mLoginType);
                            ResultCallback resultCallback = callback;
                            if (!(resultCallback == null || userInfo.user == null)) {
                                resultCallback.callback(userInfo.user);
                            }
                            // When accountStatus is anything but 1, the host Activity is finished
                            // with result code 202. With status 1 the Activity stays open, and the
                            // callback is the caller's only signal.
                            if ((userInfo.user == null || userInfo.user.accountStatus != 1) && ThirdLoginModeView.this.getContext() instanceof Activity) {
                                ((Activity) ThirdLoginModeView.this.getContext()).setResult(202);
                                ((Activity) ThirdLoginModeView.this.getContext()).finish();
                            }
                        }
                    }
                }
            }, new NetRequest.ErrorListener() {
                @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
                public final void onErrorResponse(NetException error) {
                    // On a failed profile request, the session token set in handleResponse is
                    // cleared through thirdPartyLoginFail before the dialog closes.
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12005, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        ThirdLoginModeView.this.thirdPartyLoginFail(true);
                        ThirdLoginModeView.this.mDialogUtil.dismissWaitingDialog();
                    }
                }
            });
        }
    }

    /**
     * Shared failure path: enables the entries again, empties the zybuss token, logs out, and
     * shows the failure toast only when asked.
     */
    public void thirdPartyLoginFail(boolean showToast) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11997, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            setEnabled(true);
            PassportSession.INSTANCE.setZybussToken("");
            LoginManager.getInstance().logout2(true);
            if (showToast) {
                ToastUtil.showToast(getContext().getString(R.string.passport_third_party_login_failed));
            }
        }
    }

    /**
     * QQ SDK success callback. The response must be a JSONObject whose "ret" equals "0" for the
     * login to proceed.
     */
    @Override // com.tencent.tauth.IUiListener
    public void onComplete(Object response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11990, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (response != null) {
                try {
                    JSONObject jObj = (JSONObject) response;
                    String ret = jObj.getString("ret");
                    // On success the open id, token and expiry are cached for the next qqOperation
                    // before the upload starts.
                    if (ret.equals("0")) {
                        StatsReporter.reportEventWithParams("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "1", "thirdPartyResult", "1");
                        String openID = jObj.getString("openid");
                        String accessToken = jObj.getString("access_token");
                        String expires = jObj.getString("expires_in");
                        ThirdPartyLoginHelper.saveQqLogin(openID, accessToken, expires);
                        // An empty expiry is replaced with "0" so the conversion and
                        // Long.parseLong get a numeric string.
                        if (TextUtils.isEmpty(expires)) {
                            expires = "0";
                        }
                        // Sends a QQ upload as login type 2 with no code or state; the expiry
                        // passed is the helper's converted value, not the raw expires_in.
                        uploadingInfo(2, "", accessToken, openID, "", Long.parseLong(ThirdPartyLoginHelper.expiryTimeMillis(expires)));
                    } else {
                        ToastUtil.showToast(getContext().getString(R.string.passport_qq_login_failed));
                    }
                } catch (JSONException e) {
                    // A missing or malformed field is reported as a failed token fetch and shown
                    // as a login exception instead of the QQ failure text.
                    StatsReporter.reportEventWithParams("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "1", "thirdPartyResult", "0");
                    e.printStackTrace();
                    ToastUtil.showToast(getContext().getString(R.string.passport_login_exception));
                }
            } else {
                StatsReporter.reportEventWithParams("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "1", "thirdPartyResult", "0");
                ToastUtil.showToast(getContext().getString(R.string.passport_qq_login_failed));
            }
            // Runs after each branch above, so the QQ entry disabled in qqOperation becomes
            // clickable again even while the upload is still pending.
            this.mSllQQ.setEnabled(true);
        }
    }

    /**
     * SDK error: reports the failed token fetch, shows the QQ failure toast and enables the entry
     * again.
     */
    @Override // com.tencent.tauth.IUiListener
    public void onError(UiError e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11991, new Class[]{UiError.class}, Void.TYPE).isSupported) {
            StatsReporter.reportEventWithParams("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "1", "thirdPartyResult", "0");
            ToastUtil.showToast(getContext().getString(R.string.passport_qq_login_failed));
            this.mSllQQ.setEnabled(true);
        }
    }

    /**
     * Warnings from the QQ SDK are ignored.
     */
    @Override // com.tencent.tauth.IUiListener
    public void onWarning(int i) {
    }

    /**
     * User cancellation is reported and shown like an error, and the entry is enabled again.
     */
    @Override // com.tencent.tauth.IUiListener
    public void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11992, new Class[0], Void.TYPE).isSupported) {
            StatsReporter.reportEventWithParams("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "1", "thirdPartyResult", "0");
            ToastUtil.showToast(getContext().getString(R.string.passport_qq_login_failed));
            this.mSllQQ.setEnabled(true);
        }
    }

    /**
     * Dispatches taps by view id. Third-party entries require the agreement first; the other three
     * change local view state and report stats.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11986, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            // If showProtocolToast returns false, nothing below runs, not even the click stats.
            if (R.id.passport_sll_wechat == id) {
                if (showProtocolToast()) {
                    weChatOperation();
                    StatsReporter.reportEventWithParams("LOGIN_REGISTER_PAGER_WECHAT_CLICK", "thirdPartyType", "2");
                    // The page-specific register event is sent only for normal login (mFrom 0),
                    // with a different event for each verify/password state.
                    if (this.mFrom == 0) {
                        if (this.isVerifyLogin) {
                            StatsReporter.reportRegister("NB_N59_5_2");
                        } else {
                            StatsReporter.reportRegister("NB_N53_7_2");
                        }
                    }
                }
            } else if (R.id.passport_sll_qq == id) {
                if (showProtocolToast()) {
                    qqOperation();
                    StatsReporter.reportEventWithParams("LOGIN_REGISTER_PAGER_QQ_CLICK", "thirdPartyType", "1");
                    if (this.mFrom == 0) {
                        if (this.isVerifyLogin) {
                            StatsReporter.reportRegister("NB_N59_7_2");
                        } else {
                            StatsReporter.reportRegister("NB_N53_8_2");
                        }
                    }
                }
            } else if (R.id.passport_sll_password == id) {
                // The password entry switches to the password form, which hides itself and shows
                // the verify entry.
                setVerifyLogin(false);
                StatsReporter.reportEvent("LOGINPAGE_VERIFYCODEBTN_CLICK");
                StatsReporter.reportRegister("NB_N59_6_2");
            } else if (R.id.passport_sll_verify == id) {
                // The verify entry switches back, which hides itself and shows the password entry.
                setVerifyLogin(true);
                StatsReporter.reportEvent("LOGINPAGE_PASSWORDBTN_CLICK");
                StatsReporter.reportRegister("NB_N53_1_2");
            } else if (R.id.tv_login_third_hide == id) {
                // The event name is picked from the verify/password state before the toggle runs.
                String statsEvent = this.isVerifyLogin ? "NB_N59_0_2" : "NB_N53_2_2";
                // Toggles the third-party layout. Hiding uses INVISIBLE, so the layout keeps its
                // space, and the label's arrow points down when hidden and up when shown.
                if (!this.isHideLayout) {
                    this.isHideLayout = true;
                    this.mLoginThirdLayout.setVisibility(View.INVISIBLE);
                    this.mLoginThirdHide.setCompoundDrawables(null, null, this.mDownHide, null);
                } else {
                    this.isHideLayout = false;
                    this.mLoginThirdHide.setCompoundDrawables(null, null, this.mUpOpen, null);
                    this.mLoginThirdLayout.setVisibility(View.VISIBLE);
                }
                // Display_type is taken after the toggle, so "0" means the layout was just shown
                // and "1" that it was just hidden.
                StatsReporter.reportEventWithParams(statsEvent, "Display_type", !this.isHideLayout ? "0" : "1", "zhucerukou", ChoiceLoginModeNewActivity.lastLoginSource);
            }
        }
    }

    /**
     * Must be called by the host whenever the agreement checkbox changes, since showProtocolToast
     * reads only this stored flag.
     */
    public void setAgreePortocol(boolean isAgree) {
        this.mIsAgreeProtocol = isAgree;
    }

    /**
     * Expected to be FROM_NORMAL_LOGIN or FROM_ONEKEY_LOGIN; any nonzero value acts like one-key
     * login in setVerifyLogin and onClick.
     */
    public void setFrom(int from) {
        this.mFrom = from;
    }
}
