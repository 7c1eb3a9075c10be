/*
 * Holds static helpers for the login screens: building web-page intents, masking phone numbers,
 * logging login events, and giving TextViews agreement and privacy text with tappable links. The
 * agreement and privacy builders follow one pattern. They fill a SpannableStringBuilder with
 * resource text, create an IntentClickableSpan for each web page through createWebIntent, and mark
 * fixed character ranges through setLinkSpan, which skips any range that does not fit. Each method
 * first offers its arguments to PatchProxy and returns early, or returns the hook's result, when
 * the hook reports support.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.R;
import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import diagnostics.Logger2;
import ui.input.IntentClickableSpan;
import app.stat2.StatisticsLogger;

public final class LoginUtil {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static final Logger2 logger = Logger2.forTag("LoginUtil");
    /**
     * Both colors are resolved when the class loads, so AppContext.context must be set before
     * LoginUtil is first used.
     */
    public static final int primaryColor = ContextCompat.getColor(AppContext.context, R.color.en);
    public static final int secondaryColor = ContextCompat.getColor(AppContext.context, R.color.hy);

    /**
     * Builds an intent for the cached hybrid web activity with the given URL and sets the
     * ZybWideViewport extra to true.
     */
    public static Intent createWebIntent(Activity activity, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, str}, null, changeQuickRedirect, true, 11926, new Class[]{Activity.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new BaseCacheHybridActivity.CacheActivityIntentBuilder(activity, com.baidu.homework.activity.web.ZybWebActivity.class).setUrl(str).build();
        intent.putExtra("ZybWideViewport", true);
        return intent;
    }

    /**
     * Hides four middle characters of a phone number. An 11-character value such as 12345678901
     * becomes 123 **** 8901. A 13-character spaced form such as 123 4567 8901 keeps its first
     * three characters and those from index 9, which also gives 123 **** 8901. Null, empty and
     * shorter values come back unchanged.
     */
    public static String maskPhone(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11929, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(str)) {
            if (str.length() >= 13) {
                return str.substring(0, 3) + " **** " + str.substring(9);
            } else if (str.length() >= 11) {
                return str.substring(0, 3) + " " + "****" + " " + str.substring(7);
            }
        }
        return str;
    }

    /**
     * Writes a debug line and a LOGIN_PERF statistics event. The third argument is the ext field
     * and the fourth is the from field, and the debug text prints from before ext.
     */
    public static void logEvent(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 11931, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.debug("loginType=" + str + ", loginState=" + str2 + ", from=" + str4 + ", ext=" + str3);
        StatisticsLogger.logEvent("LOGIN_PERF", "loginType", str, "loginState", str2, "loginExt", str3, "loginFrom", str4);
    }

    /**
     * Does nothing for a null activity or view, or for any type other than 1, 2 or 3. A color of 0
     * selects the primary color.
     */
    public static void setAgreementText(Activity activity, TextView textView, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{activity, textView, Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, 11923, new Class[]{Activity.class, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || activity == null || textView == null || !(i == 1 || i == 2 || i == 3)) {
            return;
        }
        if (i2 == 0) {
            i2 = primaryColor;
        }
        textView.setText(generateAgreementSpanString(activity, i, i2));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // -1 as an ARGB int is 0xFFFFFFFF, which is used as the highlight behind a tapped link.
        textView.setHighlightColor(-1);
    }

    /**
     * Applies a click span and a color span over the range from i to i2. The builder must be
     * non-empty and 0 <= i <= i2 <= length must hold, or nothing is set. On a 10-character text, 2
     * to 8 is marked while 9 to 13 is skipped.
     */
    public static void setLinkSpan(SpannableStringBuilder spannableStringBuilder, int i, int i2, int i3, IntentClickableSpan clickableSpan) {
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), clickableSpan}, null, changeQuickRedirect, true, 11921, new Class[]{SpannableStringBuilder.class, cls, cls, cls, ClickableSpan.class}, Void.TYPE).isSupported || spannableStringBuilder.length() <= 0 || i < 0 || i2 < 0 || i > i2 || i > spannableStringBuilder.length() || i2 > spannableStringBuilder.length()) {
            return;
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a link
        // stays outside it.
        spannableStringBuilder.setSpan(clickableSpan, i, i2, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(i3), i, i2, 33);
    }

    /**
     * Works like setAgreementText but has no type check, and it leaves the choice of color to the
     * builder.
     */
    public static void setPrivacyText(Activity activity, TextView textView, int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(2), activity, textView, Integer.valueOf(i)}, null, changeQuickRedirect, true, 11919, new Class[]{Integer.TYPE, Activity.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported || activity == null || textView == null) {
            return;
        }
        textView.setText(generatePrivacyPolicySpannableString(activity, i));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(-1);
    }

    private static SpannableStringBuilder generatePrivacyPolicySpannableString(Activity context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{2, context, Integer.valueOf(i)}, null, changeQuickRedirect, true, 11920, new Class[]{Integer.TYPE, Activity.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (i == 0) {
            i = primaryColor;
        }
        IntentClickableSpan intentClickableSpan = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_service"));
        IntentClickableSpan intentClickableSpan2 = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_privacy"));
        IntentClickableSpan intentClickableSpan3 = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_children"));
        // The link ranges below are fixed offsets into this resource text, so its wording and the
        // offsets must change together, and any range past its end is skipped.
        spannableStringBuilder.append(String.format(context.getString(R.string.c0u), new Object[0]));
        setLinkSpan(spannableStringBuilder, 2, 8, i, intentClickableSpan);
        setLinkSpan(spannableStringBuilder, 9, 13, i, intentClickableSpan2);
        setLinkSpan(spannableStringBuilder, 14, 22, i, intentClickableSpan3);
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder generateAgreementSpanString(Activity context, int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, 11924, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Types outside 1 to 3 return an empty builder.
        if (i == 1 || i == 2 || i == 3) {
            int color = primaryColor;
            if (i2 != 0) {
                color = i2;
            }
            String agreementCompanyName = getAgreementCompanyName(context, i);
            // Only the first link's page depends on the type, and the initial value already covers
            // type 1.
            String str = "http://wap.cmpassport.com/resources/html/contract.html";
            if (i == 1) {
                str = "http://wap.cmpassport.com/resources/html/contract.html";
            } else if (i == 2) {
                str = "https://msv6.wosms.cn/html/oauth/protocol2.html";
            } else if (i == 3) {
                str = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
            }
            // The visible text is only the per-type resource string, so the offsets below must
            // match it.
            spannableStringBuilder.append((CharSequence) agreementCompanyName);
            IntentClickableSpan intentClickableSpan = new IntentClickableSpan(context, createWebIntent(context, str));
            IntentClickableSpan intentClickableSpan2 = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_service"));
            IntentClickableSpan intentClickableSpan3 = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_privacy"));
            IntentClickableSpan intentClickableSpan4 = new IntentClickableSpan(context, createWebIntent(context, "https://gth5.syronix.com/perform/Privacy/parent_children"));
            if (i == 1 || i == 2) {
                setLinkSpan(spannableStringBuilder, 2, 12, color, intentClickableSpan);
                setLinkSpan(spannableStringBuilder, 13, 19, color, intentClickableSpan2);
                setLinkSpan(spannableStringBuilder, 20, 24, color, intentClickableSpan3);
                setLinkSpan(spannableStringBuilder, 25, 33, color, intentClickableSpan4);
            } else if (i == 3) {
                setLinkSpan(spannableStringBuilder, 2, 13, color, intentClickableSpan);
                setLinkSpan(spannableStringBuilder, 14, 20, color, intentClickableSpan2);
                setLinkSpan(spannableStringBuilder, 21, 25, color, intentClickableSpan3);
                setLinkSpan(spannableStringBuilder, 26, 34, color, intentClickableSpan4);
            }
        }
        return spannableStringBuilder;
    }

    private static String getAgreementCompanyName(Activity context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect, true, 11925, new Class[]{Activity.class, Integer.TYPE}, String.class);
        // Types 1, 2 and 3 each get their own string, and any other value gets the type-1 string.
        return proxy.isSupported ? (String) proxy.result : i == 1 ? context.getString(R.string.bnl) : i == 2 ? context.getString(R.string.bnm) : i == 3 ? context.getString(R.string.bnk) : context.getString(R.string.bnl);
    }

    /**
     * Tests a raw screen point against the view's on-screen bounds using its measured size, with
     * edges included. A view at (100, 200) measuring 50 by 40 contains (150, 240) but not (151,
     * 240), and a null view gives false.
     */
    public static boolean isPointInView(View view, float f, float f2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Float.valueOf(f), Float.valueOf(f2)}, null, changeQuickRedirect, true, 11927, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null) {
            return false;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        return ((float) i2) <= f2 && f2 <= ((float) (i2 + view.getMeasuredHeight())) && ((float) i) <= f && f <= ((float) (i + view.getMeasuredWidth()));
    }

    /**
     * Applies a 16 dip absolute size over the whole hint text only, so typed text keeps the view's
     * own size.
     */
    public static void setSmallHint(EditText editText, String str) {
        if (PatchProxy.proxy(new Object[]{editText, str, 16}, null, changeQuickRedirect, true, 11928, new Class[]{EditText.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString.length(), 33);
        editText.setHint(new SpannedString(spannableString));
    }
}
