/*
 * Asks the user to confirm their age, and for under-14 users asks them to confirm guardian
 * consent, before the callback is told to go on. handleMinorStatus is the entry point: mode 0
 * shows the age dialog, and picking the under-14 button calls it again with mode 1 to show the
 * consent dialog. A persisted "dialog shown" flag is set only when a user finishes either path, so
 * later calls skip the dialogs and report true at once. The consent dialog's message carries two
 * tappable policy links built by buildPrivacyText.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogCustomizer;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.alrato.ks.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.api.config.YongsterStatusPreference;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class MinorGuardHelper {
    /**
     * Each method first asks PatchProxy whether a patch handles the call; if so, it returns the
     * patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The callback is only ever given true. It is never called if mode is neither 0 nor 1, or if
     * the user exits from the consent dialog.
     */
    public static void handleMinorStatus(int i, Context context, ResultCallback<Boolean> resultCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), context, resultCallback}, null, changeQuickRedirect, true, 13461, new Class[]{Integer.TYPE, Context.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once either path has finished, the flag stays set and no dialog is shown again.
        if (isDialogShown()) {
            notifyCallback(resultCallback, true);
            return;
        }
        // Without an Activity no dialog can be shown, so the check is skipped rather than blocking
        // the caller.
        Activity resolveActivity = resolveActivity(context);
        if (resolveActivity == null) {
            notifyCallback(resultCallback, true);
        } else if (i == 0) {
            // The left button is the under-14 choice and the right is the 14-or-older choice; the
            // dialog cannot be dismissed any other way.
            showGuardDialog(resolveActivity, null, "青少年守护", "未满14岁", "已满14岁", "示例应用非常重视未成年人的个人信息保护，请确认您的年龄，便于平台基于个人信息保护政策为您提供更加有效的保护措施。", new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13468, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Status 1 is stored before the consent step, so it persists even if the app
                    // is then exited from that dialog.
                    PreferenceUtils.setInt(YongsterStatusPreference.KEY_YONGSTER_STATUS, 1);
                    // The shown flag is still unset at this point, so the recursive call passes
                    // the isDialogShown check and opens the consent dialog.
                    MinorGuardHelper.handleMinorStatus(1, resolveActivity, resultCallback);
                }

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13469, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Only on this path is status 0 stored, and the flag is set so the age
                    // question is not asked again.
                    CommonPreference.KEY_YONGSTER_DIALOG_SHOW.set(Boolean.valueOf(true));
                    PreferenceUtils.setInt(YongsterStatusPreference.KEY_YONGSTER_STATUS, 0);
                    MinorGuardHelper.notifyCallback(resultCallback, true);
                }
            });
        } else if (i == 1) {
            // This customizer runs on the built dialog's view to left-align the message and enable
            // its links.
            showGuardDialog(resolveActivity, new DialogCustomizer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.dialog.core.DialogCustomizer
                public void customModify(AlertController alertController, View view) {
                    TextView textView;
                    // It does nothing if the view or the message TextView cannot be found.
                    if (PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 13470, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported || view == null || (textView = (TextView) view.findViewById(R.id.iknow_alert_dialog_content_message)) == null) {
                        return;
                    }
                    // The movement method is what makes the link
                    // spans in the message respond to taps.
                    textView.setGravity(Gravity.LEFT);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }, "青少年守护", "退出APP", "监护人已同意", buildPrivacyText(resolveActivity, "　　由于您未满14岁，请先确认已获得监护人的同意，再使用App内的功能。\n　　请认真阅读《示例应用用户隐私政策》和《儿童用户隐私政策》。"), new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13471, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Each activity that is still alive is finished before the process ends;
                    // references already cleared are skipped.
                    LinkedList<WeakReference<Activity>> activityStack = ActivityTracker.getActivityStack();
                    if (activityStack != null && !activityStack.isEmpty()) {
                        Iterator<WeakReference<Activity>> it = activityStack.iterator();
                        while (it.hasNext()) {
                            WeakReference<Activity> next = it.next();
                            if (next.get() != null) {
                                next.get().finish();
                            }
                        }
                        activityStack.clear();
                    }
                    // This ends the process, so the callback is never reached on this path.
                    System.exit(0);
                }

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Consent completes the flow: setting the flag stops later calls from asking
                    // again. The status saved by the age step is left as 1.
                    CommonPreference.KEY_YONGSTER_DIALOG_SHOW.set(Boolean.valueOf(true));
                    MinorGuardHelper.notifyCallback(resultCallback, true);
                }
            });
        }
    }

    /**
     * Shows a two-button message dialog that cannot be cancelled, by the back key or by touching
     * outside, so only a button tap closes it. The customizer may be null, as in the age dialog.
     */
    private static void showGuardDialog(Activity activity, DialogCustomizer dialogCustomizer, String str, String str2, String str3, CharSequence charSequence, DialogUtils.DialogButtonListener dialogButtonListener) {
        if (PatchProxy.proxy(new Object[]{activity, dialogCustomizer, str, str2, str3, charSequence, dialogButtonListener}, null, changeQuickRedirect, true, 13462, new Class[]{Activity.class, DialogCustomizer.class, String.class, String.class, String.class, CharSequence.class, DialogUtils.DialogButtonListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ((MessageDialogBuilder) ((MessageDialogBuilder) ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogBuilder().messageDialog(activity).title(str).leftButton(str2).rightButton(str3).message(charSequence).cancelable(false)).canceledOnTouchOutside(false)).modifier(dialogCustomizer)).clickListener(dialogButtonListener)).show();
    }

    /**
     * A null context falls back to AppContextHolder's current context. Any context that is not an
     * Activity gives null, which makes the caller skip the dialogs.
     */
    private static Activity resolveActivity(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13463, new Class[]{Context.class}, Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        if (context == null) {
            context = AppContextHolder.getCurrentContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    private static boolean isDialogShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13464, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Reads the persisted flag that the right-button handlers of both dialogs set to true.
        return ((Boolean) CommonPreference.KEY_YONGSTER_DIALOG_SHOW.get()).booleanValue();
    }

    private static void notifyCallback(ResultCallback<Boolean> resultCallback, boolean z) {
        // A null callback is allowed and simply ignored.
        if (PatchProxy.proxy(new Object[]{resultCallback, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13465, new Class[]{ResultCallback.class, Boolean.TYPE}, Void.TYPE).isSupported || resultCallback == null) {
            return;
        }
        resultCallback.callback(Boolean.valueOf(z));
    }

    /**
     * Turns the two 《…》 titles in the message into link spans of the same colour, each opening its
     * own page. It relies on the text containing a 《…》和《…》 pair.
     */
    private static SpannableStringBuilder buildPrivacyText(Activity activity, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, str}, null, changeQuickRedirect, true, 13466, new Class[]{Activity.class, String.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        // The first link runs from the first 《 through the first 》, inclusive; the +1 makes the
        // end exclusive past 》.
        int indexOf = str.indexOf("《");
        int indexOf2 = str.indexOf("》");
        // lastIndexOf("》和") finds the 》 closing the first title. Adding 2 skips 》 and 和, landing
        // on the second title's 《. For "《A》和《B》", that is index 2 plus 2, which is 4, the second
        // 《.
        int lastIndexOf = str.lastIndexOf("》和");
        int lastIndexOf2 = str.lastIndexOf("》");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int color = activity.getResources().getColor(com.syronix.knowledge.R.color.user_privacy);
        PrivacyProtocolHelper.addLinkSpan(spannableStringBuilder, indexOf, indexOf2 + 1, color, activity, "https://h5.example/perform/Privacy/parent_privacy");
        // The second span ends just past the last 》, so the whole second title, brackets included,
        // is tappable.
        PrivacyProtocolHelper.addLinkSpan(spannableStringBuilder, lastIndexOf + 2, lastIndexOf2 + 1, color, activity, "https://h5.example/perform/Privacy/parent_children");
        return spannableStringBuilder;
    }
}
