/*
 * Keyboard-change callback for the short-article editor. It shows the fragment's image area while
 * SoftInputFrameLayout reports the keyboard as visible, and sets it to GONE, freeing its space,
 * when the keyboard is hidden. It is registered in ShortArticleEditFragment.onCreateView and is
 * called only when the visible height changes.
 */
package com.baidu.homework.activity.user.ugc;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortArticleSoftInputListener implements SoftInputFrameLayout.OnSoftInputChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortArticleEditFragment fragment;

    public ShortArticleSoftInputListener(ShortArticleEditFragment shortArticleEditFragment) {
        this.fragment = shortArticleEditFragment;
    }

    @Override // com.baidu.homework.activity.user.ugc.SoftInputFrameLayout.OnSoftInputChangeListener
    public final void onSoftInputChanged(final int height, final int frameHeight, final boolean isSoftInputDisplay) {
        final Object[] args = new Object[3];
        args[0] = new Byte(isSoftInputDisplay ? (byte) 1 : (byte) 0);
        args[1] = height;
        args[2] = frameHeight;
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the declared patch
        // type is boolean.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12603, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ShortArticleEditFragment shortArticleEditFragment = this.fragment;
        if (isSoftInputDisplay) {
            shortArticleEditFragment.imageArea.setVisibility(View.VISIBLE);
        } else {
            shortArticleEditFragment.imageArea.setVisibility(View.GONE);
        }
    }
}
