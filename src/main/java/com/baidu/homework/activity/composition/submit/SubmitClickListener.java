/*
 * Checks the essay when the next button on the edit screen is tapped, and opens the preview if it
 * passes. It counts the content characters after removing a few HTML tags, non-breaking-space
 * entities and all whitespace. A count outside 300 to 3000 shows a toast and stops. Otherwise, if
 * the title, content and edited flags are all set, it copies both fields into the draft and starts
 * the preview for a result.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class SubmitClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitEditActivity activity;

    public SubmitClickListener(ZuoWenSubmitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1575, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("ZW_N14_2_2");
        boolean wordCountOk = true;
        // A patch hook on the activity can supply the whole word-count verdict, and its boxed
        // Boolean result is then used as it is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], activity, ZuoWenSubmitEditActivity.changeQuickRedirect, false, 1565, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            wordCountOk = (Boolean) result.result;
        } else {
            // Count characters without HTML markup and whitespace
            String content = android.support.v4.media.TextHelper.b(activity.contentEdit);
            // The contains checks only skip replaceAll when a tag is absent; without them the
            // outcome would be the same.
            if (content.contains("<p>")) {
                content = content.replaceAll("<p>", "");
            }
            if (content.contains("&nbsp;")) {
                content = content.replaceAll("&nbsp;", "");
            }
            if (content.contains("</p>")) {
                content = content.replaceAll("</p>", "");
            }
            if (content.contains("<br>")) {
                content = content.replaceAll("<br>", "");
            }
            if (content.contains("</br>")) {
                content = content.replaceAll("</br>", "");
            }
            // Java's \s does not match the ideographic space U+3000, so that space is stripped
            // first. Example: "<p>ab&nbsp;c d</p>" counts 4.
            int length = (content.contains("\u3000") ? content.replaceAll("\u3000", "") : content).replaceAll("\r|\n|\t|\\s", "")
                    .length();
            // Both bounds pass: 300 and 3000 are accepted, while 299 or 3001 are rejected.
            if (length > 3000 || length < 300) {
                wordCountOk = false;
            }
        }
        if (!wordCountOk) {
            ToastUtil.showToast("字数不足");
            return;
        }
        // If any flag is false, the tap does nothing and shows no message.
        if (activity.titleFilled && activity.contentFilled && activity.draftEdited) {
            activity.draft.zuowenTitle = android.support.v4.media.TextHelper.b(activity.titleEdit);
            activity.draft.zuowenContent = android.support.v4.media.TextHelper.b(activity.contentEdit);
            // The preview is started with request code 1001, the same code the theme card uses
            // when it opens theme selection.
            activity.startActivityForResult(ZuoWenSubmitPreviewActivity.createIntent(activity, activity.draft), 1001);
        }
    }
}
