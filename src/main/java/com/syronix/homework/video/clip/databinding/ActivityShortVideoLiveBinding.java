/*
 * Binds the views of the short-video live screen layout to typed fields. bind looks up each
 * required child under the root in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws and names the first missing view. getRoot hands back the root
 * ConstraintLayout unless a patch supplies another view.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.widget.GoodsDetailsContainer;

public final class ActivityShortVideoLiveBinding implements ViewBinding {
    /**
     * This is the static hook passed to each PatchProxy call in this class; a patch registered
     * here can replace bind or getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppCompatImageView aivClose;
    @NonNull
    public final AppCompatImageView aivLiveCover;
    @NonNull
    public final ConstraintLayout clError;
    @NonNull
    public final EditText editComment;
    @NonNull
    public final FrameLayout flCommentContainer;
    @NonNull
    public final FrameLayout flHeadTitle;
    @NonNull
    public final FrameLayout flWebContainer;
    @NonNull
    public final GoodsDetailsContainer goodsDetailsContainer;
    @NonNull
    public final LinearLayout llHeadTitleContainer;
    /**
     * The root is private and is exposed only through getRootLayout and getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SurfaceView surfaceLive;
    @NonNull
    public final TextView tvNetworkListenerTips;

    /**
     * Only bind calls this constructor, and it does so after every lookup has returned non-null,
     * so each stored field is non-null.
     */
    private ActivityShortVideoLiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView aivClose, @NonNull AppCompatImageView aivLiveCover, @NonNull AppCompatImageView aivFull, @NonNull ConstraintLayout clError, @NonNull EditText editComment, @NonNull FrameLayout flCommentContainer, @NonNull FrameLayout flHeadTitle, @NonNull FrameLayout flWebContainer, @NonNull GoodsDetailsContainer goodsDetailsContainer, @NonNull LinearLayout llHeadTitleContainer, @NonNull SurfaceView surfaceLive, @NonNull TextView tvNetworkListenerTips) {
        this.rootView = rootView;
        this.aivClose = aivClose;
        this.aivLiveCover = aivLiveCover;
        this.clError = clError;
        this.editComment = editComment;
        this.flCommentContainer = flCommentContainer;
        this.flHeadTitle = flHeadTitle;
        this.flWebContainer = flWebContainer;
        this.goodsDetailsContainer = goodsDetailsContainer;
        this.llHeadTitleContainer = llHeadTitleContainer;
        this.surfaceLive = surfaceLive;
        this.tvNetworkListenerTips = tvNetworkListenerTips;
    }

    @NonNull
    public static ActivityShortVideoLiveBinding bind(@NonNull View rootView) {
        // A supported patch returns its own binding, and none of the lookups below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 30101, new Class[]{View.class}, ActivityShortVideoLiveBinding.class);
        if (proxy.isSupported) {
            return (ActivityShortVideoLiveBinding) proxy.result;
        }
        // i always holds the ID of the lookup in progress, so the exception can name the view that
        // failed. For example, if the first two lookups succeed and the third returns null, i
        // still holds the third ID and the message names that resource.
        int i = 2131296476;
        // Each lookup is nested inside the previous one's null check, so the search stops at the
        // first missing view.
        AppCompatImageView aivClose = rootView.findViewById(2131296476);
        if (aivClose != null) {
            i = 2131296481;
            AppCompatImageView aivLiveCover = rootView.findViewById(2131296481);
            if (aivLiveCover != null) {
                i = 2131296482;
                AppCompatImageView aivFull = rootView.findViewById(2131296482);
                if (aivFull != null) {
                    i = 2131296964;
                    ConstraintLayout clError = rootView.findViewById(2131296964);
                    if (clError != null) {
                        i = 2131297435;
                        EditText editComment = rootView.findViewById(2131297435);
                        if (editComment != null) {
                            i = 2131297635;
                            FrameLayout flCommentContainer = rootView.findViewById(2131297635);
                            if (flCommentContainer != null) {
                                i = 2131297644;
                                FrameLayout flHeadTitle = rootView.findViewById(2131297644);
                                if (flHeadTitle != null) {
                                    i = 2131297659;
                                    FrameLayout flWebContainer = rootView.findViewById(2131297659);
                                    if (flWebContainer != null) {
                                        i = 2131297722;
                                        GoodsDetailsContainer goodsDetailsContainer = rootView.findViewById(2131297722);
                                        if (goodsDetailsContainer != null) {
                                            i = 2131299125;
                                            LinearLayout llHeadTitleContainer = rootView.findViewById(2131299125);
                                            if (llHeadTitleContainer != null) {
                                                i = 2131301059;
                                                SurfaceView surfaceLive = rootView.findViewById(2131301059);
                                                if (surfaceLive != null) {
                                                    i = 2131301531;
                                                    TextView tvNetworkListenerTips = rootView.findViewById(2131301531);
                                                    if (tvNetworkListenerTips != null) {
                                                        // The cast assumes the layout's root is a
                                                        // ConstraintLayout. Any other root type throws
                                                        // ClassCastException here, even though every child
                                                        // was found.
                                                        return new ActivityShortVideoLiveBinding((ConstraintLayout) rootView, aivClose, aivLiveCover, aivFull, clError, editComment, flCommentContainer, flHeadTitle, flWebContainer, goodsDetailsContainer, llHeadTitleContainer, surfaceLive, tvNetworkListenerTips);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the numeric
        // ID into a readable resource name, and it throws Resources.NotFoundException if the ID is
        // unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30102, new Class[0], View.class);
        // A supported patch may return a different view; otherwise the stored root is returned.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Unlike getRoot, this skips the patch proxy and always returns the stored field.
        return this.rootView;
    }
}
