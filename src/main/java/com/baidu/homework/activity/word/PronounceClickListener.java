/*
 * Click handler that makes one PronounceView play one audio URL. Both the view and the URL are
 * fixed when the listener is built, so every tap replays the same clip.
 */
package com.baidu.homework.activity.word;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PronounceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PronounceView view;
    public final String url;

    public PronounceClickListener(PronounceView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // PatchProxy gets the call first; when its result is supported, a patch has already
        // handled the click, so playback here is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14749, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.view.playURL(this.url);
    }
}
