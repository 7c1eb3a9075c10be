/*
 * Exposes the root LinearLayout of a view binding through getRoot, which returns the stored
 * rootView unless a patch supplies the result.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogVideoSettingsBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private LinearLayout rootView;

    /**
     * A patched result arrives typed as View and is cast to LinearLayout, so a patch has to return
     * a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37333, new Class[0], View.class);
        if (proxy2.isSupported) {
            return (LinearLayout) proxy2.result;
        }
        return rootView;
    }
}
