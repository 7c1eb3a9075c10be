/*
 * Binds the goods-details panel layout: a title bar with a close button above a bottom-sheet
 * container that holds a web view frame. inflate builds the layout detached, attaches it to the
 * parent only on request, then calls bind. bind looks up each required child in order and throws
 * with the first missing resource name. getRoot returns the root LinearLayout unless a patch
 * overrides it.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.widget.ShadowClipFrameLayout;
import com.syronix.knowledge.R;

public final class ShortVideoLiveViewGoodsDetailsBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppCompatImageView aivCloseGoods;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout flGoodsWebViewContainer;
    @NonNull
    public final ShadowClipFrameLayout llBottomSheet;
    /**
     * The root is private and is reached through getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout viewTitle;

    /**
     * Only bind calls this constructor, after all six lookups have succeeded.
     */
    private ShortVideoLiveViewGoodsDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivCloseGoods, @NonNull CoordinatorLayout coordinatorRoot, @NonNull FrameLayout flGoodsWebViewContainer, @NonNull ShadowClipFrameLayout llBottomSheet, @NonNull TextView tvTitle, @NonNull LinearLayout viewTitle) {
        this.rootView = rootView;
        this.aivCloseGoods = aivCloseGoods;
        this.coordinatorRoot = coordinatorRoot;
        this.flGoodsWebViewContainer = flGoodsWebViewContainer;
        this.llBottomSheet = llBottomSheet;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
    }

    @NonNull
    public static ShortVideoLiveViewGoodsDetailsBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 30156, new Class[]{View.class}, ShortVideoLiveViewGoodsDetailsBinding.class);
        if (proxy.isSupported) {
            return (ShortVideoLiveViewGoodsDetailsBinding) proxy.result;
        }
        // i is updated before each lookup, so the exception names the view that was missing. For
        // example, a null from the fourth lookup leaves i holding the bottom-sheet ID.
        int i = 2131296477;
        AppCompatImageView aivCloseGoods = rootView.findViewById(2131296477);
        if (aivCloseGoods != null) {
            i = 2131297245;
            CoordinatorLayout coordinatorRoot = rootView.findViewById(2131297245);
            if (coordinatorRoot != null) {
                i = 2131297643;
                FrameLayout flGoodsWebViewContainer = rootView.findViewById(2131297643);
                if (flGoodsWebViewContainer != null) {
                    i = 2131299099;
                    ShadowClipFrameLayout llBottomSheet = rootView.findViewById(2131299099);
                    if (llBottomSheet != null) {
                        i = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            i = 2131302044;
                            LinearLayout viewTitle = rootView.findViewById(2131302044);
                            if (viewTitle != null) {
                                // The cast assumes the inflated root is a LinearLayout, and any
                                // other root type fails here.
                                return new ShortVideoLiveViewGoodsDetailsBinding((LinearLayout) rootView, aivCloseGoods, coordinatorRoot, flGoodsWebViewContainer, llBottomSheet, tvTitle, viewTitle);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a null lookup, and it reports the resource name for i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ShortVideoLiveViewGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean goes to the proxy as a Byte of 1 or 0, while the class list declares it as
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30155, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ShortVideoLiveViewGoodsDetailsBinding.class);
        if (proxy.isSupported) {
            return (ShortVideoLiveViewGoodsDetailsBinding) proxy.result;
        }
        // Passing false makes inflate return the layout's own root rather than the parent. If true
        // were passed, the parent would be returned and bind would search the wrong tree.
        View root = inflater.inflate(2131494127, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The root is attached before binding, so if bind throws for a missing view, the root
        // stays in the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30157, new Class[0], View.class);
        // A supported patch may return a different view; otherwise the stored LinearLayout is
        // returned.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // This skips the patch proxy and returns the field directly.
        return this.rootView;
    }
}
