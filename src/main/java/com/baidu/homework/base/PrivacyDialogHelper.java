/*
 * Supports the first-launch privacy screen: a fullscreen layout setup that allows for cutouts, a
 * check for whether the permission agreement is still pending, and the consent text with clickable
 * ranges. Document ranges get a LinkSpan that opens its URL through a browser chooser, or through
 * PermissionUserProtocolActivity when no app can view it. One range gets a PersonalAdsSpan
 * instead. Spans hold the activity only through weak references, and a click does nothing once
 * that activity has been collected.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.NotchUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class PrivacyDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once, when the class is initialised, through AppContext.context, so that context
     * must be set before this class is first used.
     */
    public static final int linkColor = ContextCompat.getColor(AppContext.context, 2131101131);

    /**
     * Sets contentLayout as the activity's view with immersive fullscreen flags; on notched
     * devices with the notch shown, pushes view ivAdBottom down by the notch height. Every
     * exception is swallowed, so a failure part-way keeps whatever steps had already run.
     */
    public static void applyFullscreenLayout(Activity flRoot, int contentLayout, int ivAdBottom) {
        Integer layoutArg = Integer.valueOf(contentLayout);
        Integer viewIdArg = Integer.valueOf(ivAdBottom);
        if (PatchProxy.proxy(new Object[]{flRoot, layoutArg, viewIdArg}, null, changeQuickRedirect, true, 15895, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // let the content extend into the display cutout area
                WindowManager.LayoutParams lp = flRoot.getWindow().getAttributes();
                // The field is set through reflection, and setAttributes is then called so the
                // window applies the changed params.
                lp.getClass().getField("layoutInDisplayCutoutMode").set(lp, 1);
                flRoot.getWindow().setAttributes(lp);
            }

            // The content is set before the notch adjustment because the view looked up below
            // comes from this layout.
            flRoot.setContentView(contentLayout);

            if (DeviceUtils.needsNotchAdaptation() && NotchUtils.hasNotch(flRoot)) {
                boolean notchShown = false;
                // A patch may decide whether the notch is shown; otherwise the secure setting
                // display_notch_status must equal 1, and a missing setting reads as 0, meaning not
                // shown.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{flRoot}, null, NotchUtils.changeQuickRedirect, true, 20954, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    notchShown = (Boolean) result.result;
                } else if (Settings.Secure.getInt(flRoot.getContentResolver(), "display_notch_status", 0) == 1) {
                    notchShown = true;
                }
                if (notchShown) {
                    View ivAdImage = flRoot.findViewById(ivAdBottom);
                    if (ivAdImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivAdImage.getLayoutParams();
                        // Index 1 of the notch size is added to the existing top margin, for
                        // example a 20 px margin and a value of 80 give 100 px.
                        layoutParams.topMargin += NotchUtils.getNotchSize(flRoot)[1];
                        ivAdImage.setLayoutParams(layoutParams);
                    }
                }
            }

            // These flags hide the status and navigation bars and lay content out behind them;
            // with SYSTEM_UI_FLAG_IMMERSIVE the bars stay hidden until the user swipes in from an
            // edge.
            flRoot.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } catch (Throwable th) {

        }
    }

    /**
     * True while the stored agreement value is null or empty; any non-empty stored string counts
     * as agreed.
     */
    public static boolean needsPermissionAgreement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15897, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.isEmpty(PreferenceHelper.getString(CommonPreference.KEY_PERMISSION_AGREEMENT));
    }

    public static SpannableStringBuilder buildPrivacyMessage(InitActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15898, new Class[]{Activity.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // Every span offset below indexes into this exact text, so editing it shifts the ranges
        // that the links and the ad setting cover.
        SpannableStringBuilder ssb = new SpannableStringBuilder("欢迎使用示例汇家长版App\n\n我们非常重视您的个人信息及隐私保护，在您使用示例汇家长版App服务之前，请您务必认真阅读并理解《示例汇家长版用户服务协议》《示例汇家长版用户隐私政策》和《示例汇家长版儿童用户隐私政策》的全部条款，帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的权利。\n\n在您使用示例汇家长版App时，为了向您提供更好的服务，我们根据实际需要，在征得您授权的情况下，获取您的权限和信息。\n\n我们及广告合作方可能基于设备标识符（Android端OAID、Android ID，iOS端IDFA），向您推荐您可能感兴趣的广告内容。此类广告推荐技术为行业常见、通用、安全的广告兴趣度适度匹配技术，我们仅共享上述去标识化标识及标签信息，不会在未获授权时关联您的真实身份。您可以通过【个性化广告推荐】自行控制个性化广告推荐关闭或开启，关闭后您仍会看到非个性化广告，且不影响APP基础功能使用。\n\n为保障产品功能的实现、维护产品运行的安全，我们需接入部分第三方开发的软件开发工具，与第三方共享您的部分个人信息，具体请见《第三方共享信息清单》。我们会采用行业内领先的安全技术来保护您的个人信息。\n\n您可以通过查阅、更正、删除个人信息，撤销授权，注销账户，获取个人信息副本行使您的个人合法权益。");

        // link spans over the agreement titles in the text above
        setLinkSpan(ssb, 62, 76, linkColor, activity, "https://docs.example/perform/Privacy/parent_service");
        setLinkSpan(ssb, 77, 90, linkColor, activity, "https://docs.example/perform/Privacy/parent_privacy");
        setLinkSpan(ssb, 91, 101, linkColor, activity, "https://docs.example/perform/Privacy/parent_children");
        setLinkSpan(ssb, 468, 479, linkColor, activity, "https://docs.example/perform/privacy/parent-SDKinfoList");

        setLinkSpan(ssb, 62, 76, linkColor, activity, "https://docs.example/perform/Privacy/parent_service");
        setLinkSpan(ssb, 76, 90, linkColor, activity, "https://docs.example/perform/Privacy/parent_privacy");
        setLinkSpan(ssb, 91, 107, linkColor, activity, "https://docs.example/perform/Privacy/parent_children");

        // span over 【个性化广告推荐】
        WeakReference<Activity> ref = new WeakReference<>(activity);
        // PersonalAdsSpan handles the click, and the colour span over the same range makes it look
        // like the document links.
        ssb.setSpan(new PersonalAdsSpan(ref), 351, 360, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(linkColor), 351, 360, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Adds nothing when the text is empty or the range is reversed or reaches past the text's
     * length; an empty range where start equals end is accepted.
     */
    public static void setLinkSpan(SpannableStringBuilder ssb, int start, int end, int linkColor, Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{ssb, new Integer(start), new Integer(end), new Integer(linkColor), activity, url}, null, changeQuickRedirect, true, 15902, new Class[]{SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ssb.length() > 0 && start >= 0 && end >= 0 && start <= end && start <= ssb.length() && end <= ssb.length()) {
            WeakReference<Activity> ref = new WeakReference<>(activity);
            LinkSpan span = new LinkSpan();
            span.activityRef = ref;
            span.url = url;
            // LinkSpan handles taps but draws no style of its own, so the ForegroundColorSpan on
            // the same range supplies the link colour.
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static final class LinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;
        public String url;

        @Override
        public void onClick(@NonNull View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 15909, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null reference, a collected activity or a null URL each make the click do nothing.
            if (this.activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    if (url != null) {
                        PrivacyDialogHelper.startActivity(activity, url);
                    }
                }
            }
        }

        /**
         * Left empty so ClickableSpan's default underline and link colour are not applied.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    /**
     * Opens link with an ACTION_VIEW intent through a chooser when some installed app can handle
     * it, otherwise in PermissionUserProtocolActivity with a fade transition; an exception, such
     * as a malformed start, is printed and not rethrown.
     */
    public static void startActivity(Activity activity, String link) {
        if (PatchProxy.proxy(new Object[]{activity, link}, null, changeQuickRedirect, true, 15901, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(link);
            intent.setData(contentUrl);

            // resolveActivity returns null when no activity matches the intent, which is the only
            // case that takes the in-app path.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                Intent chooser = Intent.createChooser(intent, "选择浏览器");
                activity.startActivity(chooser);
            } else {
                Intent internal = PermissionUserProtocolActivity.createIntent(activity, link);
                activity.startActivity(internal);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
