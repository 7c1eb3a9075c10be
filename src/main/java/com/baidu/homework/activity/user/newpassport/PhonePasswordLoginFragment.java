/*
 * A phone login screen that lets the user either request a verification code or log in with a
 * password, depending on verifyCodeMode. The next button must pass checkAgreement, then calls
 * checkPhone, which asks ApiCore for the phone's status. PhoneStatusCallback then takes one of
 * three paths: it opens the passport page for result 99, it offers a dialog to switch to verify
 * code login, or it starts a password session login. verifyCodeMode comes from the host intent,
 * the switch dialog or thirdLoginView, and refreshViewState redraws the texts and views from it.
 * pendingRequest holds the single outstanding network request, and each new request cancels the
 * previous one. Nearly every method first asks PatchProxy whether a replacement handles the call,
 * and if so returns its result without running the body.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.volley.Request;
import com.baidu.homework.activity.init.ActionClickListener;
import com.baidu.homework.activity.init.DialogActionClickListener;
import com.baidu.homework.activity.search.core.ClickDispatcher;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectDialogClickDispatcher;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.Tencent;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;

import app.dialog2.DialogFactory;
import com.alibaba.android.arouter.launcher.ARouter;
import stats.LoginManager;
import stats.StatsReporter;
import ui.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Implements VerifyLoginListener so that thirdLoginView can flip the screen between verify code
 * and password login through onVerifyLoginChanged.
 */
public class PhonePasswordLoginFragment extends Fragment implements View.OnClickListener, ThirdLoginModeView.VerifyLoginListener {
    /**
     * Read by checkAgreement. While it is false, the next button only shows a toast and recolors
     * the privacy text.
     */
    public boolean agreementChecked = false;
    public CheckBox agreementCheckBox;
    public ImageView checkIcon;
    /**
     * Taken from the host intent extra INPUT_TYPE, default 1. Only the values 1, 2 and 3 let a
     * result for request 99 close the host page.
     */
    public int inputType;
    public boolean pendingCheck = false;
    /**
     * Shared by checkPhone and the password login. Whichever starts a request cancels the one held
     * here first, so at most one answer is pending.
     */
    public Request<?> pendingRequest;
    public EditText phoneInput;
    public TextView phoneHintText;
    public ImageView phoneClearButton;
    public TextView protocolText;
    public TextView titleText;
    public TextView nextButton;
    public ImageView logoImage;
    public boolean showInviteView;
    public TextView subtitleText;
    /**
     * While true, handleTouch defers focus handling to a posted runnable, and handleFocusAt leaves
     * the phone field's focus flags untouched.
     */
    public boolean touchPostponed = false;
    public static int pageMode;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThirdLoginModeView thirdLoginView;
    public final DialogFactory dialogFactory = new DialogFactory();
    public EditText passwordInput;
    public TextView passwordHintText;
    public ImageView passwordToggle;
    public RelativeLayout passwordLayout;
    public TextView forgotPasswordText;
    /**
     * True means the verify code flow and false means the password flow. It picks the texts in
     * refreshViewState and the branch taken in PhoneStatusCallback.
     */
    public boolean verifyCodeMode = true;
    /** Phone formatting state kept by PhoneTextWatcher across its edits. */
    public boolean isFormatting;
    public boolean isDeleting;
    public static int lastPhoneLength;

    /**
     * Handles the phone status answer: opens the next login page in verify code mode,
     * offers switching to verify code login for such accounts, or logs in with the password.
     */
    final class PhoneStatusCallback implements ResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The phone with spaces already removed by checkPhone. It is sent unchanged to the
         * passport page or to the login request.
         */
        private final String phone;

        PhoneStatusCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public final void callback(Object obj) {
            // Each PatchProxy.proxy guard carries its own id and lets a replacement take over the
            // block that follows; when the result is supported, that block is skipped.
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11857, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            CheckPhoneStatus status = (CheckPhoneStatus) obj;
            if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 11856, new Class[]{CheckPhoneStatus.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null status ends the callback with no further step; the phone field is enabled
            // again.
            if (status == null) {
                PhonePasswordLoginFragment.this.phoneInput.setEnabled(true);
                return;
            }
            PhonePasswordLoginFragment fragment = PhonePasswordLoginFragment.this;
            // Verify code mode always opens the passport page. For example, loginType 1 with
            // showEntry 1 sets showInviteView to true and uses page mode 1. loginType 2 or 3
            // forces showInviteView to false and uses mode 3. Any other type uses mode 3 and keeps
            // the current showInviteView.
            if (fragment.verifyCodeMode) {
                if (PatchProxy.proxy(new Object[]{status, this.phone}, fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11833, new Class[]{CheckPhoneStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                fragment.phoneInput.setEnabled(true);
                int loginType = status.loginType;
                Postcard postcard;
                if (loginType != 1) {
                    if (loginType != 2 && loginType != 3) {
                        postcard = UserPassportNewActivity.buildPassportPostcard(3, fragment.getActivity(), this.phone, fragment.showInviteView);
                    } else {
                        fragment.showInviteView = false;
                        postcard = UserPassportNewActivity.buildPassportPostcard(3, fragment.getActivity(), this.phone, fragment.showInviteView);
                    }
                } else {
                    fragment.showInviteView = status.showEntry == 1L;
                    postcard = UserPassportNewActivity.buildPassportPostcard(1, fragment.getActivity(), this.phone, fragment.showInviteView);
                }
                // The result comes back through onActivityResult under request code 99.
                fragment.startActivityForResult(LoginManager.createFragmentIntent(fragment.getActivity(), postcard), 99);
            } else if (status.loginType == 1) {
                fragment.phoneInput.setEnabled(true);
                // The switch callback is wrapped in a WeakReference and read back at once. The
                // object returned by get() is what the confirm button receives.
                Reference<LoginCallback> reference = new WeakReference<>(new SwitchToVerifyCodeCallback(this));
                Activity activity = fragment.getActivity();
                LoginCallback switchCallback = reference.get();
                // Without an activity there is nothing to attach the dialog to, so the callback
                // ends without showing one.
                if (PatchProxy.proxy(new Object[]{activity, switchCallback}, null, LoginUtil.changeQuickRedirect, true, 11918, new Class[]{Activity.class, LoginCallback.class}, Void.TYPE).isSupported || activity == null) {
                    return;
                }
                Dialog dialog = new Dialog(activity, 2131886893);
                LinearLayout layout = (LinearLayout) View.inflate(activity, 2131493444, null);
                Button cancelButton = layout.findViewById(2131296839);
                Button confirmButton = layout.findViewById(2131296841);
                // The cancel button gets DialogClickListener. The confirm button gets a
                // ClickDispatcher holding switchCallback, which leads to switchToVerifyCode.
                cancelButton.setOnClickListener(new DialogClickListener(dialog, 0));
                confirmButton.setOnClickListener(new ClickDispatcher(1, dialog, switchCallback));
                // Touching outside does not dismiss the dialog, so one of its two buttons must be
                // used.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(layout);
                // The dialog is not shown while the activity is finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                // Every remaining case is password mode with loginType other than 1, so the
                // password field is used to log in.
                if (PatchProxy.proxy(new Object[]{this.phone}, fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11834, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String password = fragment.passwordInput.getText().toString();
                // Cancels any request still in flight so that only the login answer can arrive.
                Request<?> request = fragment.pendingRequest;
                if (request != null) {
                    request.cancel();
                }
                // The waiting dialog stays up until LoginSessionCallback or LoginErrorCallback
                // handles the answer.
                fragment.dialogFactory.showWaitingDialog(fragment.getActivity(), "登录中...");
                LoginUtil.logEvent("password", "start", "", "");
                // The password is URL-encoded twice before it is passed to sessionLogin. The
                // request is kept in pendingRequest so later requests or onBackPressed can cancel
                // it.
                fragment.pendingRequest = ApiCore.getInstance().sessionLogin(fragment.getActivity(), this.phone, StringUtils.urlEncode(StringUtils.urlEncode(password)), "", "", new LoginSessionCallback(fragment), new LoginErrorCallback(fragment));
            }
        }

        /**
         * Reached from the dialog's confirm button through SwitchToVerifyCodeCallback. It turns on
         * verify code mode, redraws the screen, and checks the same phone again, so that check
         * takes the verify code branch.
         */
        void switchToVerifyCode() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11858, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            PhonePasswordLoginFragment fragment = PhonePasswordLoginFragment.this;
            fragment.verifyCodeMode = true;
            fragment.refreshViewState();
            fragment.checkPhone();
        }
    }

    /**
     * Returns agreementChecked unchanged and shows a toast only when it is false. The caller
     * decides what else happens on refusal.
     */
    public final boolean checkAgreement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11828, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!this.agreementChecked) {
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return this.agreementChecked;
    }

    /**
     * Starts the status check that drives every next-button path. It is also re-run by
     * switchToVerifyCode.
     */
    public final void checkPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The phone field stays disabled while the request is in flight. PhoneStatusCallback or
        // the error listener turns it back on.
        this.phoneInput.setEnabled(false);
        // Spaces are stripped because the length checks elsewhere count the field's raw text,
        // spaces included.
        String trim = this.phoneInput.getText().toString().replaceAll(" ", "");
        Request<?> request = this.pendingRequest;
        if (request != null) {
            request.cancel();
        }
        this.pendingRequest = ApiCore.getInstance().checkPhoneStatus(getActivity(), trim, new PhoneStatusCallback(trim), new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11859, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                PhonePasswordLoginFragment.this.phoneInput.setEnabled(true);
                // A phone format error gets its own toast text. Any other error shows the message
                // carried by its error code.
                if (netException.getErrorCode() == ErrorCode.PHONE_FORMAT_ERROR) {
                    ToastUtil.showToast(PhonePasswordLoginFragment.this.getActivity(), 0, "手机号格式错误");
                } else {
                    ToastUtil.showToast(PhonePasswordLoginFragment.this.getActivity(), 0, netException.getErrorCode().message);
                }
            }
        });
    }

    /**
     * Searches the activity's whole view tree, not only this fragment's view. The cast to T is
     * unchecked, so a wrong id fails at the assignment.
     */
    public final <T extends View> T findView(@IdRes int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11822, new Class[]{Integer.TYPE}, View.class);
        return result.isSupported ? (T) result.result : (T) getActivity().findViewById(i);
    }

    /**
     * The extras read in initParams come from the hosting activity's intent, not from fragment
     * arguments.
     */
    public final Intent getHostIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11821, new Class[0], Intent.class);
        return result.isSupported ? (Intent) result.result : getActivity().getIntent();
    }

    /**
     * Takes raw screen coordinates and handles three cases. A point inside the phone field makes
     * it focusable. A point inside the password field makes it focusable, but only while the
     * password layout is visible. Any other point makes both fields unfocusable and hides the
     * keyboard.
     */
    public final void handleFocusAt(final float f, final float f2) {
        if (PatchProxy.proxy(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, false, 11831, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!LoginUtil.isPointInView(this.phoneInput, f, f2)) {
            if (LoginUtil.isPointInView(this.passwordInput, f, f2)) {
                // A touch on the password field while its layout is hidden falls through to the
                // clearing branch below.
                RelativeLayout relativeLayout = this.passwordLayout;
                if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
                    EditText editText = this.passwordInput;
                    if (editText != null) {
                        editText.setFocusable(true);
                        this.passwordInput.setFocusableInTouchMode(true);
                        this.passwordInput.setCursorVisible(true);
                        ViewPoster.postIfAlive(getActivity(), this.passwordInput);
                    }
                    return;
                }
            }
            EditText editText2 = this.phoneInput;
            if (editText2 != null && !this.touchPostponed) {
                editText2.setFocusable(false);
                this.phoneInput.setCursorVisible(false);
                this.phoneInput.setFocusableInTouchMode(false);
            }
            EditText editText3 = this.passwordInput;
            if (editText3 != null) {
                editText3.setFocusable(false);
                this.passwordInput.setCursorVisible(false);
                this.passwordInput.setFocusableInTouchMode(false);
            }
            ActivityUtils.hideInputMethod(getActivity());
            return;
        }
        EditText editText4 = this.phoneInput;
        // The phone field keeps its current focus flags while touchPostponed is set.
        if (editText4 != null && !this.touchPostponed) {
            editText4.setFocusable(true);
            this.phoneInput.setFocusableInTouchMode(true);
            this.phoneInput.setCursorVisible(true);
            ViewPoster.postIfAlive(getActivity(), this.phoneInput);
        }
    }

    /**
     * Only acts on action 1, which is ACTION_UP, and always returns false, so the caller's normal
     * touch dispatch carries on.
     */
    public final boolean handleTouch(final MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 11830, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (motionEvent == null) {
            return false;
        }
        final float rawX = motionEvent.getRawX();
        final float rawY = motionEvent.getRawY();
        if (motionEvent.getAction() != 1) {
            return false;
        }
        // When postponed, the focus handling runs later from the phone field's message queue,
        // using the coordinates captured now.
        if (this.touchPostponed) {
            this.phoneInput.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11855, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handleFocusAt(rawX, rawY);
                }
            });
            return false;
        }
        handleFocusAt(rawX, rawY);
        return false;
    }

    /**
     * Redraws texts, visibility and the next button's enabled state for the current mode, and
     * reports the matching show events. It is called after every mode change.
     */
    public final void refreshViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.verifyCodeMode) {
            this.nextButton.setText("获取验证码");
            this.subtitleText.setText("若该手机号未注册，我们将自动为您注册");
            this.titleText.setText("手机号登录");
            this.forgotPasswordText.setVisibility(View.GONE);
            this.passwordLayout.setVisibility(View.GONE);
            // The length counts the raw field text, including any spaces that checkPhone strips.
            // The button stays disabled below 13 characters.
            if (this.phoneInput.getText().toString().length() >= 13) {
                this.nextButton.setEnabled(true);
            } else {
                this.nextButton.setEnabled(false);
            }
            StatsReporter.reportEvent("LOGINPAGE_VERIFYCODE_SHOW");
            StatsReporter.reportEvent("LOGINPAGE_VERIFYCODEBTN_SHOW");
            StatsReporter.reportRegister("NB_N59_4_3");
        } else {
            this.nextButton.setText("登录");
            this.subtitleText.setText("请输入密码直接登录");
            this.titleText.setText("密码登录");
            this.forgotPasswordText.setVisibility(View.VISIBLE);
            this.passwordLayout.setVisibility(View.VISIBLE);
            // Password mode also needs at least 6 password characters. For example, a 13-character
            // phone with a 5-character password keeps the button disabled.
            if (this.phoneInput.getText().toString().length() >= 13 && this.passwordInput.getText().length() >= 6) {
                this.nextButton.setEnabled(true);
            } else {
                this.nextButton.setEnabled(false);
            }
            StatsReporter.reportEvent("LOGINPAGE_PASSWORDBTN_SHOW");
            StatsReporter.reportRegister("NB_N53_0_1");
        }
        // An empty phone field gets focus and a cursor, and the window's soft input mode is set.
        if (TextUtils.isEmpty(this.phoneInput.getText())) {
            this.phoneInput.requestFocus();
            this.phoneInput.setFocusable(true);
            this.phoneInput.setCursorVisible(true);
            this.phoneInput.setFocusableInTouchMode(true);
            ViewPoster.postIfAlive(getActivity(), this.phoneInput);
            getActivity().getWindow().setSoftInputMode(36);
            return;
        }
        // A filled phone field is made unfocusable and its clear button hidden, until a touch
        // inside it goes through handleFocusAt.
        this.phoneInput.setFocusable(false);
        this.phoneInput.setCursorVisible(false);
        this.phoneInput.setFocusableInTouchMode(false);
        this.phoneClearButton.setVisibility(View.GONE);
    }

    /**
     * Reports a different register event for each mode.
     */
    public final void reportLoginEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.verifyCodeMode) {
            StatsReporter.reportRegister("NB_N59_10_2");
        } else {
            StatsReporter.reportRegister("NB_N53_4_2");
        }
    }

    /**
     * The host page is being left: a check or login still in flight is cancelled, so its answer
     * reaches no closed page.
     */
    public final void onBackPressed() {
        Request<?> request = this.pendingRequest;
        if (request != null) {
            request.cancel();
            this.pendingRequest = null;
        }
    }

    /**
     * Handles results from the pages this fragment starts. Several codes close the host page,
     * passing on a result code.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 11836, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results for request 11101 are handed to the Tencent SDK, with thirdLoginView as the
        // listener.
        if (i == 11101) {
            Tencent.onActivityResultData(i, i2, intent, this.thirdLoginView);
        }
        if (i == 99) {
            int i3 = this.inputType;
            if (i3 == 1 || i3 == 2 || i3 == 3) {
                // For inputType 1 to 3, a passport result of 202 closes the host with 202. An
                // IS_SKIP extra that is true forwards the same result code and intent. Any other
                // result leaves this page open.
                if (i2 == 202) {
                    getActivity().setResult(202);
                    getActivity().finish();
                    return;
                } else if (intent != null && intent.getBooleanExtra("IS_SKIP", false)) {
                    getActivity().setResult(i2, intent);
                    getActivity().finish();
                    return;
                }
            }
        } else if (i == 100) {
            // Every result other than 19 closes the host with result 202.
            if (i2 != 19) {
                getActivity().setResult(202);
                getActivity().finish();
            }
        } else if (i == 1002) {
            // Request 1002 is the forgot password page started from onClick.
            if (intent != null && intent.hasExtra("OUTPUT_PASSWORD")) {
                String stringExtra = intent.getStringExtra("OUTPUT_PASSWORD");
                EditText editText = this.phoneInput;
                // Only a phone of at least 13 characters triggers the automatic login.
                // performClick then runs the normal next-button path: agreement check, checkPhone,
                // and the password branch of PhoneStatusCallback.
                if (editText != null && editText.getText().toString().length() >= 13 && !PatchProxy.proxy(new Object[]{stringExtra}, this, changeQuickRedirect, false, 11837, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // Log in straight away with the password returned by the reset page
                    this.passwordInput.setText(stringExtra);
                    this.nextButton.performClick();
                }
            }
        } else if (i == 101) {
            // Any result for request 101 closes the host with result 204.
            getActivity().setResult(204);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11829, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // This id is the one initViews assigns to forgotPasswordText.
        if (2131302265 == id) {
            String phone = this.phoneInput.getText().toString().replaceAll(" ", "");
            Activity activity = getActivity();
            // When a replacement supplies the postcard, it is used. Otherwise the route
            // /login/password is built, carrying the spaceless phone as INPUT_PHONE.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{getActivity(), phone}, null, ModifyPasswordActivity.changeQuickRedirect, true, 12100, new Class[]{Context.class, String.class}, Postcard.class);
            Postcard postcard;
            if (result.isSupported) {
                postcard = (Postcard) result.result;
            } else {
                ARouter.getInstance();
                postcard = ARouter.getInstance().build("/login/password").withString("INPUT_PHONE", phone);
            }
            // Request code 1002 brings any returned password back into onActivityResult.
            startActivityForResult(LoginManager.createFragmentIntent(activity, postcard), 1002);
            StatsReporter.reportRegister("NB_N53_6_2");
            return;
        }
        // This id is the next button. A refused agreement stops here, before any statistics or
        // network request.
        if (2131302098 == id) {
            if (!checkAgreement()) {
                LoginUtil.setPrivacyText(getActivity(), this.protocolText, LoginUtil.secondaryColor);
                return;
            }
            if (this.verifyCodeMode) {
                StatsReporter.reportEvent("LOGINPAGE_VERIFYCODE_CLICK");
                StatsReporter.reportRegister("NB_N59_3_2");
            } else {
                StatsReporter.reportRegister("NB_N53_5_2");
            }
            StatsReporter.reportEvent("LOGIN_REGISTER_PAGER_NEXT_BTN_CLICK");
            checkPhone();
            return;
        }
        // This id is the password toggle. It switches the field between masked and plain text and
        // swaps the toggle icon to match.
        if (2131300150 == id) {
            if (this.passwordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.passwordToggle.setImageResource(2131233020);
            } else {
                this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordToggle.setImageResource(2131233018);
            }
            // Keeps the cursor at the end of the text after the switch.
            this.passwordInput.setSelection(this.passwordInput.getText().length());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11819, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11817, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        // The layout is inflated without attaching it to the container.
        return result.isSupported ? (View) result.result : layoutInflater.inflate(2131493962, viewGroup, false);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Lets thirdLoginView react each time the page returns to the foreground.
        this.thirdLoginView.onWxResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11818, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // initParams must run first, because initViews passes verifyCodeMode on to thirdLoginView.
        initParams();
        initViews();
    }

    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INPUT_LOGIN_TYPE defaults to true, so a missing extra opens the verify code flow.
        this.inputType = getHostIntent().getIntExtra("INPUT_TYPE", 1);
        this.verifyCodeMode = getHostIntent().getBooleanExtra("INPUT_LOGIN_TYPE", true);
        getHostIntent().getBooleanExtra("INPUT_NO_UNION", false);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All views are looked up through findView, that is, in the activity's view tree.
        this.thirdLoginView = (ThirdLoginModeView) findView(2131301642);
        this.phoneInput = (EditText) findView(2131300147);
        this.phoneHintText = (TextView) findView(2131300148);
        this.phoneClearButton = (ImageView) findView(2131300146);
        this.passwordInput = (EditText) findView(2131300144);
        this.passwordHintText = (TextView) findView(2131300145);
        this.checkIcon = (ImageView) findView(2131300154);
        this.passwordToggle = (ImageView) findView(2131300150);
        this.subtitleText = (TextView) findView(2131301997);
        this.titleText = (TextView) findView(2131302232);
        this.logoImage = (ImageView) findView(2131298529);
        this.nextButton = (TextView) findView(2131302098);
        this.forgotPasswordText = (TextView) findView(2131302265);
        this.passwordLayout = (RelativeLayout) findView(2131300155);
        this.protocolText = (TextView) findView(2131301874);
        // thirdLoginView receives the protocol text view before the privacy text is set on it
        // below.
        this.thirdLoginView.setProtocolTextView(this.protocolText);
        this.agreementCheckBox = (CheckBox) findView(2131297026);
        this.agreementCheckBox.setVisibility(View.VISIBLE);
        this.agreementCheckBox.setOnClickListener(new ActionClickListener(this, 1));
        // Registers this fragment with thirdLoginView. The fragment is also the click listener for
        // the forgot password link, the toggle and the next button.
        this.thirdLoginView.setUploadInfoListener(this);
        this.forgotPasswordText.setOnClickListener(this);
        this.passwordToggle.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.phoneInput.setInputType(3);
        this.thirdLoginView.setFrom(0);
        initEvent();
        LoginUtil.setPrivacyText(getActivity(), this.protocolText, LoginUtil.primaryColor);
        // Passes the starting mode, taken from the intent, to thirdLoginView.
        this.thirdLoginView.setVerifyLogin(this.verifyCodeMode);
    }

    /**
     * Wires the text watchers, the clear button and check icon click listeners, and the focus
     * listeners of both fields.
     */
    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTextWatchers();
        this.phoneClearButton.setOnClickListener(new DialogActionClickListener(this, 2));
        this.checkIcon.setOnClickListener(new CorrectDialogClickDispatcher(this, 1));
        this.phoneInput.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
        this.passwordInput.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
    }

    private void initTextWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each watcher receives this fragment, so it can read and change the fragment's shared
        // fields.
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    public final void onVerifyLoginChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11838, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.verifyCodeMode = z;
        refreshViewState();
    }
}
