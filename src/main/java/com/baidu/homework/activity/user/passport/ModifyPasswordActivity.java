/*
 * Sets or changes the account password, with initView picking one of three modes from the intent
 * extras: INPUT_SET_PASSWORD, OLD_PASSWORD or neither. Static factories start the screen by intent
 * or by route, and initView reads the extras back to choose the title, the success text and which
 * fields show. sendCode requests a code for the typed phone. submit checks the new password's
 * length and character mix, hashes it and sends it together with the phone, the code and the
 * hashed old password. Several steps report stats events, and most methods defer to the patch
 * proxy before running.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

import app.display2.DisplayUtils;
import stats.LoginManager;
import stats.StatsReporter;
import ui.ToastUtil;

import java.util.regex.Pattern;

@Route(path = "/login/password")
public class ModifyPasswordActivity extends BaseModifyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initView from the chosen mode's title and stays empty until then.
     */
    public String successMessage = "";
    /**
     * Shows the waiting dialog when submit sends passwordSet.
     */
    public final ToastUtil loadingHelper = new ToastUtil();

    @Override
    public final void sendCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12109, new Class[0], Void.TYPE).isSupported) {
            // Spaces are stripped from the phone first, so "12 34" is sent as "1234"; on success
            // only a toast is shown, and errors go to handleNetError.
            ApiCore.getInstance().passwordToken(this, this.phoneEditText.getText().toString().replaceAll(" ", ""), 1, "", "", new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12115, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The untyped callback casts its argument to CommonStatus and forwards it
                        // to the typed overload.
                        callback((CommonStatus) obj);
                    }
                }

                public void callback(CommonStatus commonStatus) {
                    if (!PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 12114, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                        ToastUtil.showToast(ModifyPasswordActivity.this, 2131821978);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12116, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        ModifyPasswordActivity.this.handleNetError(netException);
                    }
                }
            });
            // Reported as soon as the request is issued, not when it succeeds.
            StatsReporter.reportRegister("NB_N77_2_2");
        }
    }

    @Override
    public final void submit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12106, new Class[0], Void.TYPE).isSupported) {
            // The phone has its spaces removed as in sendCode, while the password and code are
            // taken exactly as typed.
            String phone = this.phoneEditText.getText().toString().replaceAll(" ", "");
            String password = this.passwordEditText.getText().toString();
            String code = this.codeEditText.getText().toString();
            // The plain old password from the intent; it is null or empty when the screen was
            // started without it.
            String stringExtra = getIntent().getStringExtra("OLD_PASSWORD");
            // A second patch point covers only the validation and the request, so the stats report
            // below still runs when this part is patched.
            if (!PatchProxy.proxy(new Object[]{phone, password, code, stringExtra}, this, changeQuickRedirect, false, 12107, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                // Together with the pattern below, the accepted length is 8 to 14. Shorter
                // passwords stop here. Longer ones get a length toast here and stop as well.
                if (password.length() < 8) {
                    ToastUtil.showToast(this, 2131821938);
                } else if (password.length() > 14) {
                    ToastUtil.showToast("密码长度要介于8~14之间哦~");
                } else {
                    // Needs at least two of letters, digits and symbols, 6 to 14 characters, no CJK or whitespace
                    boolean isValid = false;
                    // A patch on PassportValidator can decide validity; otherwise an empty string
                    // stays invalid.
                    PatchProxyResult validResult = PatchProxy.proxy(new Object[]{password}, null, PassportValidator.changeQuickRedirect, true, 12187, new Class[]{String.class}, Boolean.TYPE);
                    if (validResult.isSupported) {
                        isValid = (Boolean) validResult.result;
                    } else if (!TextUtils.isEmpty(password)) {
                        // For example "abc12345" passes, being 8 characters and neither all
                        // digits, all letters nor all symbols, while "12345678" fails the
                        // all-digits lookahead and gets the mix toast.
                        isValid = Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)(?!([^\\u4E00-\\uFFFF\\s\\w]|_)+$)([^\\u4E00-\\uFFFF\\s]){6,14}$").matcher(password).matches();
                    }
                    if (!isValid) {
                        ToastUtil.showToast("字母、数字或符号至少包含两种");
                    } else {
                        // MD5 is applied twice before sending, yet ModifyPasswordCallback below
                        // still receives the plain password.
                        String encodedPassword = StringUtils.md5(StringUtils.md5(password));
                        // An old password is hashed the same way; without one it is sent as an
                        // empty string, never null.
                        if (!TextUtils.isEmpty(stringExtra)) {
                            stringExtra = StringUtils.md5(StringUtils.md5(stringExtra));
                        } else {
                            stringExtra = "";
                        }
                        this.loadingHelper.showWaitingDialog(this, "请稍候...");
                        ApiCore.getInstance().passwordSet(this, phone, encodedPassword, code, stringExtra, 0, 1, "", "", new ModifyPasswordCallback(this, password), new ModifyPasswordErrorListener(this));
                    }
                }
            }
            // Reported on every submit, even when a length or mix check rejected the password.
            StatsReporter.reportRegister("NB_N77_3_2");
        }
    }

    /**
     * OLD_PASSWORD is the key that initView checks for change mode and that submit reads back as
     * the old password.
     */
    public static Intent createModifyPassWordIntent(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 12102, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, ModifyPasswordActivity.class, "OLD_PASSWORD", str);
    }

    public static Intent createSetIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12101, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // initView checks INPUT_SET_PASSWORD first, so set mode wins even if OLD_PASSWORD is also
        // present.
        return IntentUtils.b(context, ModifyPasswordActivity.class, "INPUT_SET_PASSWORD", true);
    }

    /** Route to this screen with the phone number prefilled. */
    public static Postcard createPostcard(Activity activity, String phone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, phone}, null, changeQuickRedirect, true, 12100, new Class[]{Activity.class, String.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        // initView uses INPUT_PHONE as given and skips the phone-format check that it applies to
        // the stored number.
        return ARouter.getInstance().build("/login/password").withString("INPUT_PHONE", phone);
    }

    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12099, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Carries no mode extras, so initView takes its default set-password branch.
        return new Intent(context, ModifyPasswordActivity.class);
    }

    /**
     * Shows the form and pushes the submit button down 36dp converted to pixels; the margin
     * changes only when the button's params support margins, and setLayoutParams reapplies them.
     */
    public final void showSetPasswordLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12104, new Class[0], Void.TYPE).isSupported) {
            this.contentLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.submitButton.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtils.dpToPx(36.0f);
                this.submitButton.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12103, new Class[0], Void.TYPE).isSupported) {
            super.initView();
            String str = "";
            // The stored phone is the fallback; it is blanked when empty or not a valid phone
            // number, and the INPUT_PHONE extra replaces it outright.
            String phone = LoginManager.getInstance().getUserPhone();
            if (getIntent().hasExtra("INPUT_PHONE")) {
                phone = getIntent().getStringExtra("INPUT_PHONE");
            } else if (TextUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
                phone = str;
            }
            this.phoneEditText.setText(phone);
            // Moves the cursor to the end of the prefilled number.
            this.phoneEditText.setSelection(this.phoneEditText.getText().length());
            if (!TextUtils.isEmpty(phone)) {
                this.phoneHintView.setVisibility(View.GONE);
            }
            this.bottomLayout.setVisibility(View.GONE);
            if (getIntent().hasExtra("INPUT_SET_PASSWORD")) {
                showSetPasswordLayout();
                setTitleText(2131821979);
                // The success text is a format string filled with this mode's title text.
                this.successMessage = getString(2131821799, new Object[]{getString(2131821979)});
            } else if (getIntent().hasExtra("OLD_PASSWORD")) {
                // Change mode uses the same layout steps as showSetPasswordLayout but hides the
                // phone row and the code field's parent, leaving the password field, which
                // PasswordTextWatcher then watches.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12105, new Class[0], Void.TYPE).isSupported) {
                    this.contentLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = this.submitButton.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtils.dpToPx(36.0f);
                        this.submitButton.setLayoutParams(layoutParams);
                    }
                    this.phoneRow.setVisibility(View.GONE);
                    ((View) this.codeEditText.getParent()).setVisibility(View.GONE);
                    this.passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));
                }
                setTitleText(2131822384);
                this.successMessage = getString(2131821799, new Object[]{getString(2131822384)});
                this.submitButton.setText("修改");
            } else {
                showSetPasswordLayout();
                setTitleText(2131821979);
                // Same title as set mode, but the success text is filled with a different string.
                this.successMessage = getString(2131821799, new Object[]{getString(2131821969)});
            }
            // Checked apart from the mode branch, so with both INPUT_SET_PASSWORD and OLD_PASSWORD
            // the set layout shows yet the code-button setup below is skipped.
            boolean hasExtra = getIntent().hasExtra("OLD_PASSWORD");
            if (!hasExtra) {
                // Eleven or more characters after removing spaces enables the code button and
                // focuses the code field: "123 4567 8901" strips to 11 and qualifies, while "1234"
                // leaves the button disabled.
                if (phone.replaceAll(" ", "").length() >= 11) {
                    this.getCodeButton.setEnabled(true);
                    this.codeEditText.requestFocus();
                    ViewPoster.postIfAlive(this, this.codeEditText);
                } else {
                    this.getCodeButton.setEnabled(false);
                }
            }
            // Reported each time initView runs, after the mode is set up.
            StatsReporter.reportRegister("NB_N77_0_1");
        }
    }

    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12108, new Class[0], Void.TYPE).isSupported) {
            // The superclass handles back first, and the event is reported afterwards.
            super.onBackPressed();
            StatsReporter.reportRegister("NB_N77_1_2");
        }
    }
}
