/*
 * Serves as the view binding for a bottom dialog whose root is a ConstraintLayout. getRoot asks
 * the PatchProxy hook first and falls back to the stored layout from getRootView.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoMoreBottomDialogBinding implements ViewBinding {
    /**
     * This is the patch redirect that getRoot passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37404, new Class[0], View.class);
        // When the proxy reports a result as supported, that result is returned in place of the
        // ConstraintLayout.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
