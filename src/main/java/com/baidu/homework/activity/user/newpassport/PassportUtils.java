/*
 * Static helpers for the passport login screens: a phone-register confirmation dialog, privacy and
 * carrier-agreement text whose linked phrases open web pages, a screen-coordinate hit test,
 * phone-number masking, hint sizing and login event logging. Every method except isCarrierType and
 * getAgreementUrl first asks the hot-patch proxy whether a patch handles the call. setPrivacyText
 * feeds buildPrivacyText, and setCarrierAgreementText feeds buildCarrierAgreement. Both builders
 * turn URLs into intents with createWebIntent and attach them to fixed character ranges through
 * applyClickableRange. The only shared state is the patch redirect and the default link color used
 * whenever a caller passes 0.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.user.format.IntentClickableSpan;
import com.baidu.homework.base.Callback2;
import com.baidu.homework.base.AppContextHolder;
import diagnostics.Logger2;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.baidu.homework.activity.web.ZybWebActivity;

public class PassportUtils {
    /**
     * Hot-patch redirect passed to each PatchProxy.proxy guard; when the proxy reports
     * isSupported, the patch's result is returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default link color used wherever a caller passes 0; it is resolved once at class load, so
     * AppContextHolder must already hold a context when this class is first touched.
     */
    public static int linkColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.c9_1);
    public static int textColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.f_4);
    private static final Logger2 logger = Logger2.forTag("LoginUtil");


    /**
     * 手机验证对话框
     */
    public static void showPhoneRegisterDialog(Activity activity, Callback2 confirmRegister) {
        if (PatchProxy.proxy(new Object[]{activity, confirmRegister}, null, changeQuickRedirect, true, 9823, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null activity nothing is shown, and the callback can never fire.
        if (activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        LinearLayout root = (LinearLayout) View.inflate(activity, R.layout.dialog_phone_register, null);
        Button cancleBtn = root.findViewById(R.id.bt_cancle);
        Button registerBtn = root.findViewById(R.id.bt_register);

        cancleBtn.setOnClickListener(v -> dismissDialog(dialog, v));
        registerBtn.setOnClickListener(v -> onRegisterClicked(dialog, confirmRegister, v));

        // Only the two buttons close the dialog this way; a touch outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        // When the activity is finishing the dialog is built but never shown, so neither button
        // can run.
        if (!activity.isFinishing()){
            dialog.show();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 9838, new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    private static void onRegisterClicked(Dialog dialog, Callback2 confirmRegister, View v) {
        if (PatchProxy.proxy(new Object[]{dialog, confirmRegister, v}, null, changeQuickRedirect, true, 9837, new Class[]{Dialog.class, Callback2.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed before the callback runs, so it is closed even if the callback
        // opens another screen; a null callback only closes it.
        dialog.dismiss();
        if (confirmRegister != null){
            confirmRegister.call();
        }
    }

    public static void setPrivacyText(int mModeLogin, Activity mActivity, TextView tvPrivacy, int linkColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(mModeLogin), mActivity, tvPrivacy, new Integer(linkColor)}, null, changeQuickRedirect, true, 9824, new Class[]{Integer.TYPE, Activity.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Either null leaves the TextView untouched.
        if (mActivity == null || tvPrivacy == null) {
            return;
        }
        tvPrivacy.setText(buildPrivacyText(mModeLogin, mActivity, linkColor));
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links are colored
        // but do nothing. The pressed-link highlight is set to white.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.WHITE);
    }

    /**
     * 构建隐私文本
     */
    public static SpannableStringBuilder buildPrivacyText(int mModeLogin, Activity mActivity, int linkColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(mModeLogin), mActivity, new Integer(linkColor)}, null, patchRedirect, true, 9825, new Class[]{Integer.TYPE, Activity.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (mActivity == null){
            return ssb;
        }

        // 0 means "no color given" and is replaced by the class default, so the color value 0
        // itself cannot be requested.
        if (linkColor == 0) {
            linkColor = PassportUtils.linkColor;
        }

        // Each of the three spans opens its page in ZybWebActivity through createWebIntent.
        IntentClickableSpan serviceClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_service"));
        IntentClickableSpan privacyClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_privacy"));
        IntentClickableSpan younthClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_children"));

        // Offsets are fixed character positions in each mode's string resource, end exclusive; for
        // example, mode 1 links characters 0 to 5 to the service page. If a resource's text
        // changes, these numbers must change with it. Ranges past the end of the text are skipped
        // by applyClickableRange, and any mode other than 1, 2 or 3 returns an empty builder.
        if (mModeLogin == 1) {
            ssb.append(String.format(mActivity.getString(R.string.third_party_login_hint_new1)));
            applyClickableRange(ssb, 0, 6, linkColor, serviceClickSpan);
            applyClickableRange(ssb, 7, 13, linkColor, privacyClickSpan);
            applyClickableRange(ssb, 14, 22, linkColor, younthClickSpan);
        } else if (mModeLogin == 2) {
            ssb.append(String.format(mActivity.getString(R.string.third_party_login_hint_new2)));
            applyClickableRange(ssb, 2, 8, linkColor, serviceClickSpan);
            applyClickableRange(ssb, 9, 13, linkColor, privacyClickSpan);
            applyClickableRange(ssb, 14, 22, linkColor, younthClickSpan);
        } else if (mModeLogin == 3){
            ssb.append(String.format(mActivity.getString(R.string.third_party_login_hint_new3)));
            applyClickableRange(ssb, 5, 11, linkColor, serviceClickSpan);
            applyClickableRange(ssb, 12, 18, linkColor, privacyClickSpan);
            applyClickableRange(ssb, 19, 27, linkColor, younthClickSpan);
        }
        return ssb;
    }

    private static void applyClickableRange(SpannableStringBuilder ssb, int start, int end, int linkColor, ClickableSpan span) {
        // A null builder or span, empty text, or a negative, reversed or out-of-bounds range
        // leaves the builder unchanged, so setSpan is never handed invalid bounds.
        if (PatchProxy.proxy(new Object[]{ssb, new Integer(start), new Integer(end), new Integer(linkColor), span}, null, changeQuickRedirect, true, 9826, new Class[]{SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ClickableSpan.class}, Void.TYPE).isSupported || ssb == null || ssb.length() <= 0 || start < 0 || end < 0 || start > end || start > ssb.length() || end > ssb.length() || span == null){
            return;
        }
        // The click span and the color span cover the same range; the exclusive flags keep text
        // inserted at either edge outside the link.
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 运营商弹框（含服务条款）
     */
    public static void setCarrierAgreementText(Activity mActivity, TextView tvPrivacy, int carrierType, int linkColor) {
        // Only carrier types 1, 2 and 3 are handled; any other value leaves the TextView's current
        // text as it was.
        if (PatchProxy.proxy(new Object[]{mActivity, tvPrivacy, new Integer(carrierType), new Integer(linkColor)}, null, changeQuickRedirect, true, 9828, new Class[]{Activity.class, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || mActivity == null || tvPrivacy == null || !isCarrierType(carrierType)) {
            return;
        }

        SpannableStringBuilder ssb = buildCarrierAgreement(mActivity, carrierType, linkColor == 0 ? PassportUtils.linkColor : linkColor);
        tvPrivacy.setText(ssb);
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.WHITE);
    }

    static SpannableStringBuilder buildCarrierAgreement(Activity mActivity, int carrierType, int linkColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mActivity, new Integer(carrierType), new Integer(linkColor)}, null, patchRedirect, true, 9829, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (mActivity == null || !isCarrierType(carrierType)){
            return ssb;
        }
        if (linkColor == 0) {
            linkColor = PassportUtils.linkColor;
        }
        // The carrier type chooses both the title text and the agreement link; for example, type 3
        // takes the dianxin title and its own agreement page.
        String title = getCarrierTitle(mActivity, carrierType);
        String agreementUrl = getAgreementUrl(carrierType);

        ssb.append(title);
        IntentClickableSpan agreementSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, agreementUrl));
        IntentClickableSpan serviceClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_service"));
        IntentClickableSpan privacyClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_privacy"));
        IntentClickableSpan younthClickSpan = new IntentClickableSpan(mActivity, createWebIntent(mActivity, "https://h5.app.example/perform/Privacy/parent_children"));
        // Types 1 and 2 share one set of offsets, so both titles must place the four links at the
        // same positions. Type 3's agreement range (2 to 13) is one character longer, which shifts
        // the three later ranges by one.
        if (carrierType == 1 || carrierType == 2) {
            applyClickableRange(ssb, 2, 12, linkColor, agreementSpan);
            applyClickableRange(ssb, 13, 19, linkColor, serviceClickSpan);
            applyClickableRange(ssb, 20, 24, linkColor, privacyClickSpan);
            applyClickableRange(ssb, 25, 33, linkColor, younthClickSpan);
        } else if (carrierType == 3) {
            applyClickableRange(ssb, 2, 13, linkColor, agreementSpan);
            applyClickableRange(ssb, 14, 20, linkColor, serviceClickSpan);
            applyClickableRange(ssb, 21, 25, linkColor, privacyClickSpan);
            applyClickableRange(ssb, 26, 34, linkColor, younthClickSpan);
        }
        return ssb;
    }

    private static String getCarrierTitle(Activity mActivity, int carrierType) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mActivity, new Integer(carrierType)}, null, patchRedirect, true, 9830, new Class[]{Activity.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String title;
        // Any type other than 2 or 3, including 1, falls back to the mobile title; the public
        // entry points filter with isCarrierType before calling this.
        if (carrierType == 2) {
            title = mActivity.getString(R.string.third_party_login_hint_new_unicom_and_user);
        } else if (carrierType == 3) {
            title = mActivity.getString(R.string.third_party_login_hint_new_dianxin_and_user);
        } else {
            title = mActivity.getString(R.string.third_party_login_hint_new_mobile_and_user);
        }
        return title;
    }

    public static Intent createWebIntent(Activity activity, String url) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, url}, null, patchRedirect, true, 9831, new Class[]{Activity.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new BaseCacheHybridActivity.IntentBuilder(activity, ZybWebActivity.class).setUrl(url).build();
        intent.putExtra("ZybWideViewport", true);
        return intent;
    }

    /**
     * Hit test in screen coordinates, so touchX and touchY must be raw screen positions rather
     * than view-local ones. The edges count as inside: a 100x40 view at screen (20, 300) accepts x
     * from 20 to 120 and y from 300 to 340. The view's measured size is used, and a null view
     * returns false.
     */
    public static boolean isPointInView(View view, float touchX, float touchY) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Float(touchX), new Float(touchY)}, null, patchRedirect, true, 9832, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int viewX = view.getMeasuredWidth() + x;
            int viewY = view.getMeasuredHeight() + y;

            return touchY >= ((float) y) && touchY <= ((float) viewY) && touchX >= ((float) x) && touchX <= ((float) viewX);
        }
    }

    private static boolean isCarrierType(int carrierType) {
        return carrierType == 1 || carrierType == 2 || carrierType == 3;
    }

    private static String getAgreementUrl(int carrierType) {
        // Type 1 and any unrecognized type keep this default URL, while 2 and 3 each replace it;
        // callers only get here after isCarrierType has passed.
        String agreementUrl = "http://wap.cmpassport.com/resources/html/contract.html";
        if (carrierType != 1) {
            if (carrierType != 2) {
                if (carrierType == 3) {
                    agreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                }
            } else {
                agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            }
        }
        return agreementUrl;
    }

    public static void setHintWithSize(EditText editText, String hint, int size) {
        if (PatchProxy.proxy(new Object[]{editText, hint, new Integer(size)}, null, changeQuickRedirect, true, 9833, new Class[]{EditText.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpannableString ss = new SpannableString(hint);// 定义hint的值
        // true makes the size device-independent pixels. The span covers the whole hint, so only
        // the hint takes this size and typed text does not.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);// 设置字体大小
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    public static String maskPhoneNumber(String rawPhoneNumber) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rawPhoneNumber}, null, patchRedirect, true, 9834, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(rawPhoneNumber)){
            // Input of 13 or more characters is treated as already spaced 3-4-4. For example, "138
            // 1234 5678" keeps "138" and substring(9) "5678", giving "138 **** 5678". Everything
            // from index 9 on is kept, so longer input shows more trailing characters.
            if (rawPhoneNumber.length() >= 13){
                return rawPhoneNumber.substring(0, 3).concat(" **** ").concat(rawPhoneNumber.substring(9));
            } else if (rawPhoneNumber.length() >= 11){
                rawPhoneNumber = rawPhoneNumber.substring(0, 3).concat(" ").concat("****").concat(" ").concat(rawPhoneNumber.substring(7));
            }
        }
        return rawPhoneNumber;
    }

    /**
     * 登录状态埋点
     */
    public static void logLoginEvent(String loginType, String loginState, String loginExt, String loginFrom) {
        if (PatchProxy.proxy(new Object[]{loginType, loginState, loginExt, loginFrom}, null, changeQuickRedirect, true, 9836, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        logger.debug("loginType=" + loginType + ", loginState=" + loginState + ", from=" + loginFrom + ", ext=" + loginExt);
        // StatsManager takes a flat key, value, key, value array; the four arguments are passed as
        // given, nulls included.
        StatsManager.logEvent("LOGIN_PERF", new String[]{"loginType", loginType, "loginState", loginState, "loginExt", loginExt, "loginFrom", loginFrom});
    }
}
