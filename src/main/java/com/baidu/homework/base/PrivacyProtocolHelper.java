/*
 * Decides at launch whether an activity must show the privacy-consent page, and drives that page
 * until the user agrees or leaves. checkAndShowProtocol checks the pending-consent preference and
 * an intent extra, sets the immersive layout and wires the buttons; otherwise it runs the caller's
 * callback straight away. Agreeing passes through MinorGuardHelper, then stores the consent flag,
 * runs application init once and calls the callback. Declining swaps in a shorter text and an exit
 * button. The link texts are built as spans at fixed character offsets, and each link opens in a
 * browser chooser or an in-app page.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.NotchUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 隐私协议弹窗的展示与处理
 */
public class PrivacyProtocolHelper {

    /**
     * Resolved once, when the class loads, from the application context, so AppContextHolder must
     * already hold a context before this class is first used.
     */
    private static int userPrivacyColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.user_privacy);

    /**
     * 检查并显示隐私协议
     */
    public static void checkAndShowProtocol(Activity activity, boolean useProtocolViewStub, Callback2 onEnterCallback) {
        // With no activity there is nothing to draw on, so startup simply continues through the
        // callback.
        if (activity == null) {
            if (onEnterCallback != null) {
                onEnterCallback.call();
            }
            return;
        }

        Intent intent = activity.getIntent();
        int type = intent.getIntExtra("adx_foregroundType", 0);
        // Any non-zero value of this extra skips the consent page and continues at once, whatever
        // the stored consent state is.
        if (type != 0) {
            if (onEnterCallback != null) {
                onEnterCallback.call();
            }
            return;
        }

        // Both branches call setContentView before initProtocolView, which looks up all its views
        // by id in the activity.
        if (isAgreementPending()) {
            if (useProtocolViewStub) {
                setupImmersiveLayout(activity, R.layout.activity_init, R.id.ai_root);
                ViewStub stub = activity.findViewById(R.id.protocloViewStub);
                // Inflation happens before initProtocolView so that its findViewById calls run
                // against the inflated hierarchy.
                stub.inflate();
            } else {
                setupImmersiveLayout(activity, R.layout.activity_init_protocol, R.id.init_root);
            }
            
            // Recorded before the listeners are attached, while the page is already the content
            // view.
            ZybDialogTaskManager.recordDialogShown();
            
            initProtocolView(activity, onEnterCallback);
        } else {
            // Consent already stored: no layout is set here, and the caller continues with its own
            // flow.
            if (onEnterCallback != null) {
                onEnterCallback.call();
            }
        }
    }


    /**
     * 设置系统UI和布局
     */
    public static void setupImmersiveLayout(Activity activity, int layoutResId, int rootViewId) {
        // Every step shares one try, so a failure at any point, including setContentView, is
        // swallowed and the later steps are skipped without notice.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // The cutout field is set through reflection on the live LayoutParams, then
                // written back with setAttributes so the window picks it up.
                Field layoutInDisplayCutoutMode = lp.getClass().getField("layoutInDisplayCutoutMode");
                layoutInDisplayCutoutMode.set(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                activity.getWindow().setAttributes(lp);
            }

            activity.setContentView(layoutResId);

            if (DisplayUtils.shouldAdaptNotch()) {
                if (NotchUtils.hasNotch(activity) && NotchUtils.isNotchEnabledInSettings(activity)) {
                    View rootView = activity.findViewById(rootViewId);
                    if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                        // Adds element [1] of the notch size array to the current top margin, e.g.
                        // a margin of 0 and a value of 80 gives 80. This runs only when the root's
                        // params support margins.
                        layoutParams.topMargin += NotchUtils.getNotchSize(activity)[1];
                        rootView.setLayoutParams(layoutParams);
                    }
                }
            }

            View decorView = activity.getWindow().getDecorView();
            // Builds above Honeycomb and below KitKat get a single-flag path. KitKat and later get
            // the full immersive set, which lays the content out behind the status and navigation
            // bars and hides both.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Throwable interceptThr) {
            // 布局适配失败时忽略
        }
    }

    private static void initProtocolView(Activity activity, Callback2 callback) {
        // Guards against wiring views on an activity that is already closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TextView tvNoAgree = activity.findViewById(R.id.tv_no_agree);
        ViewGroup initRoot = activity.findViewById(R.id.init_root);
        View tvHomepageUrl = activity.findViewById(R.id.tv_homepage_url);
        TextView tvAgree = activity.findViewById(R.id.tv_agree);
        TextView tvPermissionContent = activity.findViewById(R.id.tv_permission_content);

        // 显示正常的隐私协议内容
        try {
            // The link spans only react to taps once LinkMovementMethod is set. The fallback
            // branch sets plain text and no movement method.
            tvPermissionContent.setText(buildPrivacyText(activity));
            tvPermissionContent.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // 如果buildPrivacyText抛出异常，使用不带链接的纯文本
            tvPermissionContent.setText("感谢您的下载和使用\n\n我们非常重视您的个人信息及隐私保护，我们将依据《青禾学家长版用户服务协议》、《青禾学家长版用户隐私政策》和《儿童用户隐私政策》帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的权利，在您使用青禾学APP服务之前，请您仔细阅读。\n\n在您使用青禾学时，为了向您提供更好的服务，我们需要根据实际需要，再征得您授权的情况下，获取您的以下权限和信息：\n" +
                "设备信息：包括IMEI、IMSI、AndroidId、msa（oaid lib）、mac地址等设备相关信息，以保障您的账户及交易安全；\n" +
                "应用安装列表：以防止恶意程序，确保安全运营，并在您对外分享时，为您提供分享服务；\n" +
                "网络状态：用于判断网络变化和完成网络定位功能；\n" +
                "存储/（和相册） 权限：用于答疑功能、保存图片、文件或缓存信息到手机，将跳绳视频内容保存到手机了解自己的运动情况；\n" +
                "地理位置权限：为您更准确的匹配学习资料、提供搜索和匹配附近学校和本地区练习题服务；\n" +
                "摄像头（相机）权限：用于拍照使用图像识别服务及搜索服务，检查跳绳姿势；\n" +
                "录音/音频权限：用于提供语音搜索服务，在线上课互动连麦服务，帮助背诵服务，辅助跳绳计数。\n\n" +
                "为保障产品功能的实现、维护产品运行的安全，需接入部分第三方开发的软件开发工具，与第三方共享您的部分个人信息，我们会对其进行安全检测，并与其签署严格的保密协定，要求他们按照我们的说明以及其他任何相关的保密和安全措施来处理信息，包括不限于使用合法合规的方式获取您的信息，采取合理的安全措施保护您的信息等。具体请见《第三方共享信息清单》。\n\n" +
                "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n" +
                "我们会采用行业内领先的安全技术来保护您的个人信息。\n" +
                "您可以通过阅读完整的《青禾学家长版用户服务协议》、《青禾学家长版用户隐私政策》和《儿童用户隐私政策》了解具体信息。");
        }

        // The root is shown only after its text is in place.
        initRoot.setVisibility(View.VISIBLE);

        // 不同意按钮点击事件
        tvNoAgree.setOnClickListener(v -> showDisagreeState(tvPermissionContent, activity, tvNoAgree, tvHomepageUrl, v));

        // 同意按钮点击事件
        tvAgree.setOnClickListener(v -> onAgreeClicked(activity, initRoot, callback, v));
    }

    // 点击不同意按钮的直接效果
    private static void showDisagreeState(TextView tvPermissionContent, Activity activity, TextView tvNoAgree, View tvHomepageUrl, View v) {
        // The same TextView is reused. Its movement method from initProtocolView stays, so the
        // links in this text stay tappable when that call succeeded.
        tvPermissionContent.setText(buildDisagreeText(activity));
        tvNoAgree.setText("仍不同意，坚持退出");
        // Replacing the listener turns the second press of the same button into an exit instead of
        // showing this state again.
        tvNoAgree.setOnClickListener(v1 ->
                exitApp(activity, v1));

        // 显示访问官网按钮
        tvHomepageUrl.setVisibility(View.VISIBLE);
        tvHomepageUrl.setOnClickListener(v12 ->
                openHomepage(activity, v12));
    }

    // 不同意-退出按钮
    private static void exitApp(Activity activity, View v1) {
        // Only this activity is finished. No consent value is written, so the page shows again on
        // the next launch.
        activity.finish();
    }

    // 不同意-访问官网按钮
    private static void openHomepage(Activity activity, View v12) {
        startActivity(activity, "https://homepage.example/");
    }

    private static void onAgreeClicked(Activity activity, ViewGroup initRoot, Callback2 callback, View v) {
        // Consent is not saved here. It waits until MinorGuardHelper calls back, so nothing is
        // stored if that step never completes.
        MinorGuardHelper.handleMinorStatus(0, activity, minorGuardAgreed -> {
            onAgreeConfirmed(initRoot, activity, callback, minorGuardAgreed);
        });
    }

    // 同意后的回调：隐藏协议页，保存同意状态，继续启动
    private static void onAgreeConfirmed(ViewGroup initRoot, Activity activity, Callback2 callback, Boolean minorGuardAgreed) {
        // The background is cleared before the root is hidden.
        initRoot.setBackgroundColor(activity.getResources().getColor(com.dradenor.camera.R.color.translate));
        initRoot.setVisibility(View.GONE);

        // 保存同意状态
        if (isAgreementPending()) {
            // Any non-empty value makes isAgreementPending false. "1" is the value this code
            // writes.
            PreferenceUtils2.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
            BaseApplication.getInstance().onCreateInit();
        }

        // 回调
        if (callback != null) {
            // Runs on every confirm, including when consent was already stored.
            callback.call();
        }
    }

    /**
     * 是否需要展示隐私协议（尚未同意）
     */
    public static boolean isAgreementPending() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key counts as pending.
        return TextUtils.isEmpty(PreferenceUtils2.getString(CommonPreference.KEY_PERMISSION_AGREEMENT));
    }

    /**
     * 隐私协议文本构建
     */
    public static SpannableStringBuilder buildPrivacyText(Activity activity) {
        // Every span offset below is a UTF-16 char index into this exact string. Editing the text
        // requires recomputing them all.
        String rawText = "感谢您的下载和使用\n\n" +
                "我们非常重视您的个人信息及隐私保护，我们将依据《青禾学家长版用户服务协议》、《青禾学家长版用户隐私政策》和《儿童用户隐私政策》帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的权利，在您使用青禾学APP服务之前，请您仔细阅读。\n\n" +
                "在您使用青禾学时，为了向您提供更好的服务，我们需要根据实际需要，再征得您授权的情况下，获取您的以下权限和信息：\n" +
                "设备信息：包括IMEI、IMSI、AndroidId、msa（oaid lib）、mac地址等设备相关信息，以保障您的账户及交易安全；\n" +
                "应用安装列表：以防止恶意程序，确保安全运营，并在您对外分享时，为您提供分享服务；\n" +
                "网络状态：用于判断网络变化和完成网络定位功能；\n" +
                "存储/（和相册） 权限：用于答疑功能、保存图片、文件或缓存信息到手机，将跳绳视频内容保存到手机了解自己的运动情况；\n" +
                "地理位置权限：为您更准确的匹配学习资料、提供搜索和匹配附近学校和本地区练习题服务；\n" +
                "摄像头（相机）权限：用于拍照使用图像识别服务及搜索服务，检查跳绳姿势；\n" +
                "录音/音频权限：用于提供语音搜索服务，在线上课互动连麦服务，帮助背诵服务，辅助跳绳计数。\n\n" +
                "为保障产品功能的实现、维护产品运行的安全，需接入部分第三方开发的软件开发工具，与第三方共享您的部分个人信息，我们会对其进行安全检测，并与其签署严格的保密协定，要求他们按照我们的说明以及其他任何相关的保密和安全措施来处理信息，包括不限于使用合法合规的方式获取您的信息，采取合理的安全措施保护您的信息等。具体请见《第三方共享信息清单》。\n\n" +
                "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n" +
                "我们会采用行业内领先的安全技术来保护您的个人信息。\n" +
                "您可以通过阅读完整的《青禾学家长版用户服务协议》、《青禾学家长版用户隐私政策》和《儿童用户隐私政策》了解具体信息。";

        SpannableStringBuilder builder = new SpannableStringBuilder(rawText);

        // 添加可点击的协议链接
        addLinkSpan(builder, 34, 48, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_service"); // 家长版用户服务协议
        addLinkSpan(builder, 49, 63, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_privacy"); // 家长版用户隐私政策
        addLinkSpan(builder, 64, 74, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_children"); // 《儿童用户隐私政策》
        addLinkSpan(builder, 659, 670, userPrivacyColor, activity,
                "https://policy.example/perform/privacy/parent-SDKinfoList");// 《第三方共享信息清单》
        addLinkSpan(builder, 740, 754, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_service"); // 家长版用户服务协议
        addLinkSpan(builder, 755, 769, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_privacy"); // 家长版用户隐私政策
        addLinkSpan(builder, 770, 780, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_children"); // 《儿童用户隐私政策》

        // 设置特定文字加粗
        // 设备信息，应用安装列表，网络状态，存储/（和相册） 权限，地理位置权限，摄像头（相机）权限，录音/音频权限
        builder.setSpan(new StyleSpan(Typeface.BOLD), 190, 195, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike addLinkSpan, these direct setSpan calls have no range guard, and
        // SpannableStringBuilder throws IndexOutOfBoundsException if an end passes the text
        // length. Their order does not matter.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 299, 304, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 323, 334, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 381, 388, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 423, 433, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 459, 467, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 258, 265, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 构建不同意协议文本
     */
    public static SpannableStringBuilder buildDisagreeText(Activity activity) {
        // The link offsets below are char indices into this string and must be kept in step with
        // its wording.
        String rawText = "根据政策要求，您同意隐私相关政策后我们才能为您提供答疑、练习、语文作文、试卷库、单词查询、计算器等功能。我们的题库已覆盖数学、英语、物理、化学、生物、历史、政治等，能为您提供专业全面的答疑体验。\n" +
                "请您再认真阅读一下《青禾学家长版用户服务协议》、《青禾学家长版用户隐私政策》和《儿童用户隐私政策》。";

        SpannableStringBuilder builder = new SpannableStringBuilder(rawText);
        // 添加协议链接
        addLinkSpan(builder, 107, 121, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_service"); // 家长版用户服务协议
        addLinkSpan(builder, 122, 136, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_privacy"); // 家长版用户隐私政策
        addLinkSpan(builder, 137, 147, userPrivacyColor, activity,
                "https://policy.example/perform/Privacy/parent_children"); // 《儿童用户隐私政策》


        return builder;
    }

    /**
     * 跳转外部网页
     */
    public static void startActivity(Activity activity, String url) {
        try {
            // 首先尝试让用户选择外部浏览器
            Intent intent = new Intent();
            // resolveActivity returning null means no installed app handles ACTION_VIEW for this
            // URI, so the chooser would have nothing to show.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // The chooser is shown even when only one browser is available.
                activity.startActivity(Intent.createChooser(intent, "选择浏览器"));
            } else {
                // 没有可处理的应用时，使用应用内页面打开
                Intent webIntent = PermissionUserProtocolActivity.createIntent(activity, url);
                // The fade transition replaces the default animation for the in-app page only.
                activity.startActivity(webIntent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            // A failed launch is only logged. The tap then does nothing for the user.
            e.printStackTrace();
        }
    }

    /**
     * 添加可点击的链接span
     */
    public static void addLinkSpan(SpannableStringBuilder builder, int start, int end, int color,
                                   Activity activity, String url) {
        // Invalid input is dropped without notice rather than thrown. For example, start 5 and end
        // 3, or an end past the text length, leave the builder unchanged.
        if (builder == null || builder.length() <= 0) return;
        if (start < 0 || end < 0 || start > end || start > builder.length() || end > builder.length())
            return;

        // Without an activity or a URL, the text still gets the link colour but is not clickable.
        if (activity != null && url != null) {
            builder.setSpan(new PrivacyLinkSpan(activity, url), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The colour comes from this span and not from the ClickableSpan, whose default styling is
        // suppressed in PrivacyLinkSpan.
        builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * 隐私协议链接span
     */
    public static class PrivacyLinkSpan extends ClickableSpan {
        // 以弱引用持有Activity
        private WeakReference<Activity> activityRef = null;
        private String url = null;

        /**
         * The weak reference keeps the span, which lives inside the TextView's text, from holding
         * the activity alive after it is destroyed.
         */
        public PrivacyLinkSpan(Activity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // 检查Activity是否还存在
            if (activityRef != null) {
                // If the activity has been collected, the tap is ignored.
                Activity activity = activityRef.get();
                if (activity != null && url != null) {
                    startActivity(activity, url);
                }
            }
        }

        /**
         * Leaving the body empty keeps ClickableSpan from applying the link colour and underline,
         * so the ForegroundColorSpan added next to it decides the colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不调用super，避免默认的下划线样式
        }
    }
}
