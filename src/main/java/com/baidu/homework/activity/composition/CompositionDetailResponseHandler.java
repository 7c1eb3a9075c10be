/*
 * Applies a composition detail response to CompositionDetailActivity. It stores the returned info
 * and copies favor state and share text from it. It then builds the share URL from the article
 * source, takes the mini-program share path and finally refreshes the favor icon.
 */
package com.baidu.homework.activity.composition;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionDetailResponseHandler extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionDetailActivity activity;

    public CompositionDetailResponseHandler(CompositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 781, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        CompositionInfo data = ((CompositionInfo) response);
        // A second patch point covers the body that handles the cast data.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 780, new Class[]{CompositionInfo.class}, void.class).isSupported) {
            return;
        }

        final CompositionDetailActivity activity = this.activity;

        // A null response keeps the info already on the activity, so compositionInfo must be set
        // before this runs or the next lines fail.
        if (data != null) {
            activity.compositionInfo = data;
        }
        activity.inputHasFavor = activity.compositionInfo.hasFavor;
        activity.shareSubject = activity.compositionInfo.title;
        activity.shareDesc = activity.compositionInfo.content;
        // The article source is appended to the URL unless it is one of the three listed tags; for
        // those, nothing is appended.
        activity.targetUrl = activity.compositionInfo.url +
                (!activity.articleSource.equals("ARTICLE_FROM_COMP_CIRCLE")
                        && !activity.articleSource.equals("WORD_EXPANDING_READING")
                        && !activity.articleSource.equals("FROM_COMPOSITION_TITLE") ?
                        activity.articleSource : "");

        // The last non-null entry of type 1 sets both share fields; with none, they keep their
        // earlier values.
        for (CompositionInfo.AppletPathItem pathItem : activity.compositionInfo.appletPath) {
            if (pathItem != null && pathItem.type == 1) {
                activity.shareTag = pathItem.page;
                activity.shareExtra = pathItem.sharePath;
            }
        }

        if (TextUtils.equals(activity.articleSource, "FROM_COMPOSITION_TITLE")) {
            if (!TextUtils.isEmpty(activity.shareSubject)) {
                activity.setTitleText(activity.shareSubject);
            } else {
                activity.setTitleText("\u5199\u4f5c\u6307\u5bfc");
            }
            // For the title source, the share URL is rebuilt from guideUrl plus the jump index, so
            // index 3 gives guideUrl followed by "&status=3".
            activity.targetUrl = activity.compositionInfo.guideUrl + "&status=" +
                    activity.linkJumpItemIndex;
        }

        activity.updateFavorIcon();

    }
}
