/*
 * Serves as the view binding for a dialog whose root is a FrameLayout. getRoot lets the PatchProxy
 * hook answer first and otherwise returns the stored layout through getRootView.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoContentWebDialogBinding implements ViewBinding {
    /**
     * This is the patch redirect that getRoot hands to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37400, new Class[0], View.class);
        // A supported proxy result replaces the method body, and the stored root is skipped.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

}
