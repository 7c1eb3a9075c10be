/*
 * Holds typed references to the views of one layout, found once by bind so callers need not look
 * them up again. bind checks the required child ids in a fixed order inside a labeled block. The
 * first lookup that returns null breaks out with id still holding that view's id, which becomes a
 * resource name in the NullPointerException message. When every lookup succeeds, the views and the
 * root, cast to ConstraintLayout, go to the private constructor, and getRoot later returns that
 * root.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syronix.homework.video.clip.R;

/**
 * Instances come only from bind, because the constructor is private; all fields are final and set
 * once.
 */
public final class ActivityShortVideoBinding implements ViewBinding {

    /**
     * Static patch hook handed to each PatchProxy.proxy call in this class, both the instance one
     * in getRoot and the static one in bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same view object that was passed to bind, not a lookup result; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the descendant that bind found under the id of matching name,
     * already typed to its class; a view of another class under that id makes bind throw
     * ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final AppCompatImageView aivNetworkError;

    /**
     * clError, clGuidance and clLoading are separate ConstraintLayout children, each found by its
     * own id, and each is required for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clError;

    @NonNull
    public final ConstraintLayout clGuidance;

    @NonNull
    public final ConstraintLayout clLoading;

    /**
     * The comment input views are bound like the rest, so a layout variant without any one of them
     * fails bind entirely.
     */
    @NonNull
    public final TextView commentButtonSend;

    @NonNull
    public final ImageView commentImageAlbum;

    @NonNull
    public final RecyclerView commentImagePreviewRecycle;

    @NonNull
    public final ConstraintLayout commentInputContainer;

    @NonNull
    public final EditText commentInputText;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LottieAnimationView lottieGuidance;

    @NonNull
    public final ConstraintLayout sendContainer;

    @NonNull
    public final SmartRefreshLayout smartLayout;

    @NonNull
    public final TextView tvNetworkErrorTips;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvRetryHint;

    @NonNull
    public final View viewBottom;

    /**
     * Typed as ViewPager2, so the view under view_pager must be that class, or a subclass of it,
     * for bind to succeed.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View viewPlaceAvatar;

    @NonNull
    public final View viewPlaceSubtitle;

    @NonNull
    public final View viewPlaceTitle;

    /**
     * Only stores references; it does no lookup or null check and relies on bind to pass non-null
     * views in parameter order.
     */
    private ActivityShortVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView aivNetworkError, @NonNull ConstraintLayout clError,
            @NonNull ConstraintLayout clGuidance, @NonNull ConstraintLayout clLoading,
            @NonNull TextView commentButtonSend, @NonNull ImageView commentImageAlbum,
            @NonNull RecyclerView commentImagePreviewRecycle,
            @NonNull ConstraintLayout commentInputContainer, @NonNull EditText commentInputText,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatImageView ivShare, @NonNull LottieAnimationView lottieGuidance,
            @NonNull ConstraintLayout sendContainer, @NonNull SmartRefreshLayout smartLayout,
            @NonNull TextView tvNetworkErrorTips, @NonNull TextView tvRetry,
            @NonNull TextView tvRetryHint, @NonNull View viewBottom, @NonNull ViewPager2 viewPager,
            @NonNull View viewPlaceAvatar, @NonNull View viewPlaceSubtitle,
            @NonNull View viewPlaceTitle) {
        this.rootView = rootView;
        this.aivNetworkError = aivNetworkError;
        this.clError = clError;
        this.clGuidance = clGuidance;
        this.clLoading = clLoading;
        this.commentButtonSend = commentButtonSend;
        this.commentImageAlbum = commentImageAlbum;
        this.commentImagePreviewRecycle = commentImagePreviewRecycle;
        this.commentInputContainer = commentInputContainer;
        this.commentInputText = commentInputText;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.lottieGuidance = lottieGuidance;
        this.sendContainer = sendContainer;
        this.smartLayout = smartLayout;
        this.tvNetworkErrorTips = tvNetworkErrorTips;
        this.tvRetry = tvRetry;
        this.tvRetryHint = tvRetryHint;
        this.viewBottom = viewBottom;
        this.viewPager = viewPager;
        this.viewPlaceAvatar = viewPlaceAvatar;
        this.viewPlaceSubtitle = viewPlaceSubtitle;
        this.viewPlaceTitle = viewPlaceTitle;
    }

    /**
     * Returns the root given to bind unless a patch supplies the result; the proxy declares View
     * as its return type, so a patched result is cast back to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37325, new Class[0], View.class);
        if (proxy2.isSupported) {
            return (ConstraintLayout) proxy2.result;
        }
        return rootView;
    }

    /**
     * rootView must be the root ConstraintLayout of the inflated layout; the lookups search the
     * views beneath it, and a root of another class fails only at the final cast, after all
     * lookups succeed.
     */
    @NonNull
    public static ActivityShortVideoBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 37324, new Class[]{View.class}, ActivityShortVideoBinding.class);
        if (proxy2.isSupported) {
            return (ActivityShortVideoBinding) proxy2.result;
        }
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found and can name it in the exception.
        int id;
        // Each lookup breaks out of this block on null, and the block ends in a return, so leaving
        // it without returning always means a required view is missing.
        missingId: {
            // Lookups run in field order; for example, if cl_error and cl_loading were both
            // absent, the break happens at cl_error and the message names only that id.
            id = R.id.aiv_network_error;
            AppCompatImageView aivNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (aivNetworkError == null) {
                break missingId;
            }

            id = R.id.cl_error;
            ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
            if (clError == null) {
                break missingId;
            }

            id = R.id.cl_guidance;
            ConstraintLayout clGuidance = ViewBindings.findChildViewById(rootView, id);
            if (clGuidance == null) {
                break missingId;
            }

            id = R.id.cl_loading;
            ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
            if (clLoading == null) {
                break missingId;
            }

            id = R.id.comment_button_send;
            TextView commentButtonSend = ViewBindings.findChildViewById(rootView, id);
            if (commentButtonSend == null) {
                break missingId;
            }

            id = R.id.comment_image_album;
            ImageView commentImageAlbum = ViewBindings.findChildViewById(rootView, id);
            if (commentImageAlbum == null) {
                break missingId;
            }

            // The RecyclerView is only located and typed here; bind sets no adapter or layout
            // manager on it.
            id = R.id.comment_image_preview_recycle;
            RecyclerView commentImagePreviewRecycle = ViewBindings.findChildViewById(rootView, id);
            if (commentImagePreviewRecycle == null) {
                break missingId;
            }

            id = R.id.comment_input_container;
            ConstraintLayout commentInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentInputContainer == null) {
                break missingId;
            }

            id = R.id.comment_input_text;
            EditText commentInputText = ViewBindings.findChildViewById(rootView, id);
            if (commentInputText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // Views from external libraries, such as LottieAnimationView and SmartRefreshLayout,
            // are checked the same way: the generic lookup casts to the declared local type when
            // it is assigned.
            id = R.id.lottie_guidance;
            LottieAnimationView lottieGuidance = ViewBindings.findChildViewById(rootView, id);
            if (lottieGuidance == null) {
                break missingId;
            }

            id = R.id.send_container;
            ConstraintLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
            if (sendContainer == null) {
                break missingId;
            }

            id = R.id.smart_layout;
            SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartLayout == null) {
                break missingId;
            }

            id = R.id.tv_network_error_tips;
            TextView tvNetworkErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkErrorTips == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_retry_hint;
            TextView tvRetryHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRetryHint == null) {
                break missingId;
            }

            // Plain View lookups, such as this one and the placeholder views, accept any view
            // class and only check that the id is present.
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_place_avatar;
            View viewPlaceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceAvatar == null) {
                break missingId;
            }

            id = R.id.view_place_subtitle;
            View viewPlaceSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceSubtitle == null) {
                break missingId;
            }

            id = R.id.view_place_title;
            View viewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceTitle == null) {
                break missingId;
            }

            // Several parameters share a type, so swapping two arguments would still compile but
            // bind the wrong views; the order must match the constructor exactly.
            return new ActivityShortVideoBinding((ConstraintLayout) rootView, aivNetworkError,
                    clError, clGuidance, clLoading, commentButtonSend, commentImageAlbum,
                    commentImagePreviewRecycle, commentInputContainer, commentInputText, ivBack,
                    ivMore, ivShare, lottieGuidance, sendContainer, smartLayout, tvNetworkErrorTips,
                    tvRetry, tvRetryHint, viewBottom, viewPager, viewPlaceAvatar, viewPlaceSubtitle,
                    viewPlaceTitle);
        }
        // getResourceName turns the numeric id into its full name in package:id/entry form; it
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Failing here, instead of returning a binding with null fields, keeps every @NonNull
        // field in this class non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
