/*
 * Handles the composition detail response by filling share and favorite state on the owning
 * CompositionDetailActivity and then loading its page. The share URL is built from the response
 * and the activity's articleSource. After the fields are set, the favorite icon is refreshed and
 * the URL is loaded, in that order.
 */
package com.baidu.homework.activity.composition;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 作文详情请求回调
 */
public final class CompositionInfoListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionDetailActivity activity;

    public CompositionInfoListener(CompositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        // When the Robust redirect reports that it handled this call, the body below is skipped;
        // the same check repeats for the typed handler.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 779, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CompositionInfo response = (CompositionInfo) data;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 778, new Class[]{CompositionInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        CompositionDetailActivity p = this.activity;
        // A null response keeps whatever compositionInfo the activity already holds.
        if (null != response) {
            p.compositionInfo = response;
        }
        p.inputHasFavor = p.compositionInfo.hasFavor;
        p.shareSubject = p.compositionInfo.title;
        p.shareDesc = p.compositionInfo.content;
        // The source is appended to the URL except for three sources. For example, url "A" with
        // source "B" gives "AB", while source "WORD_EXPANDING_READING" gives just "A".
        p.targetUrl = (p.compositionInfo.url + (p.articleSource.equals("ARTICLE_FROM_COMP_CIRCLE") || p.articleSource.equals("WORD_EXPANDING_READING") || p.articleSource.equals("FROM_COMPOSITION_TITLE")? "" : p.articleSource));
        // Later entries of type 1 overwrite earlier ones, so the last matching applet path wins.
        for (CompositionInfo.AppletPathItem item : p.compositionInfo.appletPath) {
            if (item != null && item.type == 1) {
                p.shareTag = item.page;
                p.shareExtra = item.sharePath;
            }
        }
        if (TextUtils.equals(p.articleSource, "FROM_COMPOSITION_TITLE")) {
            if (TextUtils.isEmpty(p.shareSubject)) {
                p.setTitleText("写作指导");
            } else {
                p.setTitleText(p.shareSubject);
            }
            // For this source, the guide URL with the jump index replaces the URL built above.
            p.targetUrl = p.compositionInfo.guideUrl + "&status=" + p.linkJumpItemIndex;
        }
        // These calls come last so they read the final favor flag and targetUrl.
        p.updateFavorIcon();
        p.loadUrl();
    }
}
