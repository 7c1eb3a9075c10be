/*
 * Exposes the root FrameLayout of a view binding through getRoot, which returns the stored
 * rootView unless a patch supplies the result.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommentPreviewPhotoItemBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private FrameLayout rootView;

    /**
     * A patched result arrives typed as View and is cast to FrameLayout, so a patch has to return
     * a FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37329, new Class[0], View.class);
        if (proxy2.isSupported) {
            return (FrameLayout) proxy2.result;
        }
        return rootView;
    }
}
