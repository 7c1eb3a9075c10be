package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The click part of RichTextHelper's external link (外链): the span over the current tag opens the
 * link it holds, the tag without its marks, the way SchemeIntentUtils.openInBrowser opens one.
 * The link's colour comes from the ForegroundColorSpan laid under it, so the paint keeps its
 * colour here; keySize, when set, is the link text's size in pixels.
 */
public class LinkClickSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final String link;
    private final int keySize;

    public LinkClickSpan(Context context, String link, int keySize) {
        this.context = context;
        this.link = link;
        this.keySize = keySize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 18615, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        ds.setUnderlineText(false);
        if (keySize > 0) {
            ds.setTextSize(keySize);
        }
    }

    @Override
    public void onClick(View widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 18616, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtil.isNotEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
