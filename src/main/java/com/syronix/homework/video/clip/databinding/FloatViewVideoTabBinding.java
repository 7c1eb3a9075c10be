/*
 * Exposes the root ConstraintLayout of a view binding through getRoot, which returns the stored
 * rootView unless a patch supplies the result.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FloatViewVideoTabBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private ConstraintLayout rootView;

    /**
     * A patched result arrives typed as View and is cast to ConstraintLayout, so a patch has to
     * return a ConstraintLayout or a subclass of it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37337, new Class[0], View.class);
        if (proxy2.isSupported) {
            return (ConstraintLayout) proxy2.result;
        }
        return rootView;
    }
}
