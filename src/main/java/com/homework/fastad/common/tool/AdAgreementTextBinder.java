/*
 * Builds an app's download-info line in a TextView, then shows it. The line holds the app's name,
 * version and developer, followed by three fixed four-character labels, and each label is tinted
 * and gets its own span object. setup runs the steps in a fixed order because each one reads what
 * the previous one left in the fields. buildText fills text and spannable, initPositions finds the
 * label offsets in text, and both span passes use those offsets. Every method first lets a Robust
 * patch take over through PatchProxy, and returns early when one does.
 */
package com.homework.fastad.common.tool;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraUtils;
import com.alrato.api.request.DownloadAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdAgreementTextBinder {

    /**
     * Robust patch hook that every PatchProxy check in this class passes along.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickAction agreementClick;
    public DownloadAppInfo appInfo;
    public TextView mainView;
    public ClickAction permissionClick;
    public ClickAction privacyClick;
    public SpannableString spannable;
    public StringBuilder text;
    /**
     * Character offsets of the three labels in text, set by initPositions; each label covers four
     * characters from its offset.
     */
    public int privacyStart = 0;
    public int permissionStart = 0;
    public int featureStart = 0;

    public final void bind(TextView view, DownloadAppInfo info) {
        if (PatchProxy.proxy(new Object[]{view, info}, this, changeQuickRedirect, false, 29154, new Class[]{TextView.class, DownloadAppInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shorthand with no click callbacks, so all three ClickAction fields end up null.
        setup(view, info, null, null, null);
    }

    public final void setup(TextView view, DownloadAppInfo info, ClickAction agreementClick, ClickAction privacyClick, ClickAction permissionClick) {
        if (PatchProxy.proxy(new Object[]{view, info, agreementClick, privacyClick, permissionClick}, this, changeQuickRedirect, false, 29155, new Class[]{TextView.class, DownloadAppInfo.class, ClickAction.class, ClickAction.class, ClickAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view or info returns at once, leaving every field and the view as they were.
        if (view == null) {
            return;
        }
        if (info == null) {
            return;
        }
        this.mainView = view;
        this.appInfo = info;
        // The callbacks live on the instance, where the span objects built from this in
        // applyClickSpans can reach them.
        this.agreementClick = agreementClick;
        this.privacyClick = privacyClick;
        this.permissionClick = permissionClick;
        buildText();
        initPositions();
        applyColorSpans();
        applyClickSpans();
        this.mainView.setText(this.spannable);
        // LinkMovementMethod makes the TextView hand touches to clickable spans in its text;
        // without it those spans get no taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void buildText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = UnloadCameraUtils.concatStrings("", "应用名：");
        sb.append(this.appInfo.name);
        sb.append(" 版本：");
        sb.append(this.appInfo.version);
        sb.append(" 开发者：");
        sb.append(this.appInfo.developer);
        // When the app fields hold none of the label words, the offsets are five apart, because
        // each label is four characters plus one space. A privacy label at 17 puts the others at
        // 22 and 27.
        sb.append(" 隐私协议 权限详情 功能描述 ");
        this.text = sb;
        this.spannable = new SpannableString(sb);
    }

    private final void initPositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.privacyStart = this.text.indexOf("隐私协议");
        this.permissionStart = this.text.indexOf("权限详情");
        this.featureStart = this.text.indexOf("功能描述");
    }

    private final void applyColorSpans() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpannableString spannableString = this.spannable;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a label
        // is not tinted; each span covers [start, start + 4).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4879A3")), this.privacyStart, this.privacyStart + 4, 33);
        SpannableString spannableString3 = this.spannable;
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#4879A3")), this.permissionStart, this.permissionStart + 4, 33);
        SpannableString spannableString4 = this.spannable;
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#4879A3")), this.featureStart, this.featureStart + 4, 33);
    }

    private final void applyClickSpans() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.appInfo == null) {
            return;
        }
        // The spans are built from this binder and set on the privacy, permission and feature
        // labels, in that order. They use the same offsets as the colour pass, so colour and span
        // always cover identical ranges.
        AnimatorStartListener animatorStartListener = new AnimatorStartListener(this);
        AnimatorEndListener animatorEndListener = new AnimatorEndListener(this);
        ClickDispatcher clickDispatcher = new ClickDispatcher(this);
        SpannableString spannableString = this.spannable;
        spannableString.setSpan(animatorStartListener, this.privacyStart, this.privacyStart + 4, 33);
        SpannableString spannableString3 = this.spannable;
        spannableString3.setSpan(animatorEndListener, this.permissionStart, this.permissionStart + 4, 33);
        SpannableString spannableString4 = this.spannable;
        spannableString4.setSpan(clickDispatcher, this.featureStart, this.featureStart + 4, 33);
    }

    /**
     * Callback that callers of setup supply for one of the three labels.
     */
    public interface ClickAction {
        void onClick();
    }
}
