/*
 * Runs an age-confirmation flow for minors and reports completion through an InitDismissCallback.
 * handleMinorAge checks a stored flag first and calls back at once if the flag is already set or
 * no Activity is available. Otherwise step 0 shows an age question and step 1 shows a
 * guardian-consent notice with two linked policy titles. Both dialogs go through showMinorDialog,
 * which builds a non-cancelable message dialog; the listener that is passed in handles the
 * buttons, and for step 1 that listener is MinorProtectionListener. Each step increments a
 * newcomer statistics counter before its dialog appears.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;

import app.dialog2.DialogFactory;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class MinorProtectionDialogs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always passes true. It is called both when no dialog is needed and after consent is given.
     */
    public static void notifyConfirmed(InitDismissCallback initDismissCallback) {
        if (PatchProxy.proxy(new Object[]{initDismissCallback, (byte) 1}, null, changeQuickRedirect, true, 15941, new Class[]{ResultCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        initDismissCallback.callback(true);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must press one of
     * its two buttons; the customizer is null for the plain step 0 dialog.
     */
    public static void showMinorDialog(Activity activity, MessageDialogCustomizer messageDialogCustomizer, String leftText, String rightText, CharSequence message, ToastUtil.DialogButtonListener dialogButtonListener) {
        if (PatchProxy.proxy(new Object[]{activity, messageDialogCustomizer, "青少年守护", leftText, rightText, message, dialogButtonListener}, null, changeQuickRedirect, true, 15938, new Class[]{Activity.class, BaseDialogCustomizer.class, String.class, String.class, String.class, CharSequence.class, ToastUtil.DialogButtonListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialogBuilder builder = new DialogFactory().messageDialog(activity);
        builder.title = "青少年守护";
        builder.leftButtonText = leftText;
        builder.rightButtonText = rightText;
        builder.message = message;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.customizer = messageDialogCustomizer;
        builder.setListener(dialogButtonListener).build();
    }

    public static void handleMinorAge(int step, Context context, InitDismissCallback initDismissCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(step), context, initDismissCallback}, null, changeQuickRedirect, true, 15937, new Class[]{Integer.TYPE, Context.class, ResultCallback.class}, Void.TYPE).isSupported) {
            PatchProxyResult shownResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15940, new Class[0], Boolean.TYPE);
            // A stored true means consent was recorded earlier (MinorProtectionListener sets it on
            // its right button), so no dialog appears.
            if (shownResult.isSupported ? ((Boolean) shownResult.result).booleanValue() : ((Boolean) CommonPreference.KEY_YONGSTER_DIALOG_SHOW.get()).booleanValue()) {
                notifyConfirmed(initDismissCallback);
                return;
            }
            // Only a Context that is itself an Activity can host the dialog; any other context
            // leaves activity null.
            PatchProxyResult activityResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15939, new Class[]{Context.class}, Activity.class);
            Activity activity = null;
            if (activityResult.isSupported) {
                activity = (Activity) activityResult.result;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity == null) {
                // With no Activity available, the flow counts as confirmed rather than waiting on
                // a dialog.
                notifyConfirmed(initDismissCallback);
            } else if (step == 0) {
                NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBS_001);
                showMinorDialog(activity, null, "未满14岁", "已满14岁", "示例学习应用非常重视未成年人的个人信息保护，请确认您的年龄，便于平台基于个人信息保护政策为您提供更加有效的保护措施。", new YongsterDialogClickListener(activity, initDismissCallback));
            } else if (step == 1) {
                NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBT_001);
                showMinorDialog(activity, new MessageDialogCustomizer(), "退出APP", "监护人已同意", getNoYongsterMessage(activity, "　　由于您未满14岁，请先确认已获得监护人的同意，再使用App内的功能。\n　　请认真阅读《示例学习应用用户隐私政策》和《儿童用户隐私政策》。"), new MinorProtectionListener(initDismissCallback));
            }
        }
    }

    /**
     * Builds the step 1 message with two tappable spans in the theme color.
     */
    private static SpannableStringBuilder getNoYongsterMessage(Activity activity, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, text}, null, changeQuickRedirect, true, 15942, new Class[]{Activity.class, String.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int color = activity.getResources().getColor(R.color.commonui_theme);
        // Link the two policy titles (including their brackets) to their pages
        PrivacyDialogHelper.setLinkSpan(spannableStringBuilder, 44, 58, color, activity, "https://h5.example/perform/Privacy/parent_privacy");
        // The offsets are character indices into the fixed text passed from handleMinorAge, so
        // changing that text means recomputing 44 to 58 and 59 to 69.
        PrivacyDialogHelper.setLinkSpan(spannableStringBuilder, 59, 69, color, activity, "https://h5.example/perform/Privacy/parent_children");
        return spannableStringBuilder;
    }
}
