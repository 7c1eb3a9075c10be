/*
 * Reacts to keyboard changes reported by SoftInputFrameLayout. It shows the long-article
 * fragment's bottom bar while the keyboard is up and sets it to GONE, removing it from layout,
 * while the keyboard is down. Only the visibility flag is used; the two heights only go into the
 * patch arguments.
 */
package com.baidu.homework.activity.user.ugc;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongArticleSoftInputListener implements SoftInputFrameLayout.OnSoftInputChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LongArticleEditFragment fragment;

    public LongArticleSoftInputListener(LongArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSoftInputChanged(final int height, final int frameHeight, final boolean isSoftInputDisplay) {
        final Object[] args = new Object[3];
        // The boolean is boxed as a Byte of 1 or 0 in the patch argument array, while the declared
        // parameter type stays boolean.
        args[0] = new Byte(isSoftInputDisplay ? (byte) 1 : (byte) 0);
        args[1] = height;
        args[2] = frameHeight;
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12579, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final LongArticleEditFragment fragment = this.fragment;
        if (isSoftInputDisplay) {
            fragment.bottomBar.setVisibility(View.VISIBLE);
        } else {
            fragment.bottomBar.setVisibility(View.GONE);
        }
    }
}
