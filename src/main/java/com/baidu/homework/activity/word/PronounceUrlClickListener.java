/*
 * Click handler that bindPronounce attaches to the PronounceView itself when no container is
 * given. Each tap asks that view to play the URL captured at construction.
 */
package com.baidu.homework.activity.word;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PronounceUrlClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PronounceView view;
    public final String url;

    public PronounceUrlClickListener(PronounceView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // A supported PatchProxy result means a patch has taken over this click, and the original
        // playURL call is not made.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14750, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.view.playURL(this.url);
    }
}
