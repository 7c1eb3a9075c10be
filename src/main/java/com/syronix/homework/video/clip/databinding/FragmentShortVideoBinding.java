/*
 * Binds the views of a layout whose root is a NoSaveStateConstraintLayout, including a nested
 * binding for an included layout. bind looks up each required child in a fixed order and builds
 * IncludeBottomContentBinding from the included view as soon as that view is found. On the first
 * missing id it throws a NullPointerException naming that id; otherwise getRoot later returns the
 * root passed to bind.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.R;
import com.syronix.homework.video.clip.widget.NoSaveStateConstraintLayout;

public final class FragmentShortVideoBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final NoSaveStateConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVideoContainer;

    /**
     * Holds a nested binding rather than a raw view, so the included layout's own views are
     * reached through it.
     */
    @NonNull
    public final IncludeBottomContentBinding includeBottomContent;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final LottieAnimationView lottieVideoLoading;

    /**
     * A plain View, so only the presence of view_play is checked, not its class.
     */
    @NonNull
    public final View viewPlay;

    /**
     * Only stores references; bind supplies non-null arguments in parameter order.
     */
    private FragmentShortVideoBinding(@NonNull NoSaveStateConstraintLayout rootView,
            @NonNull ConstraintLayout clVideoContainer,
            @NonNull IncludeBottomContentBinding includeBottomContent,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlay,
            @NonNull LottieAnimationView lottieVideoLoading, @NonNull View viewPlay) {
        this.rootView = rootView;
        this.clVideoContainer = clVideoContainer;
        this.includeBottomContent = includeBottomContent;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.lottieVideoLoading = lottieVideoLoading;
        this.viewPlay = viewPlay;
    }

    /**
     * A patched result arrives typed as View and is cast back to NoSaveStateConstraintLayout.
     */
    @Override
    @NonNull
    public NoSaveStateConstraintLayout getRoot() {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37341, new Class[0], View.class);
        if (proxy2.isSupported) {
            return (NoSaveStateConstraintLayout) proxy2.result;
        }
        return rootView;
    }

    /**
     * The root must be a NoSaveStateConstraintLayout; that cast happens only after all lookups, so
     * a wrong root gives ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static FragmentShortVideoBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 37340, new Class[]{View.class}, FragmentShortVideoBinding.class);
        if (proxy2.isSupported) {
            return (FragmentShortVideoBinding) proxy2.result;
        }
        // Kept outside the labeled block so that, after a break, it still holds the id that was
        // not found.
        int id;
        missingId: {
            id = R.id.cl_video_container;
            ConstraintLayout clVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clVideoContainer == null) {
                break missingId;
            }

            // The include is looked up as a plain View because only its presence is checked here;
            // its typed children come from the nested binding.
            id = R.id.include_bottom_content;
            View includeBottomContent = ViewBindings.findChildViewById(rootView, id);
            if (includeBottomContent == null) {
                break missingId;
            }
            // The nested bind runs before iv_cover is checked, so any exception it throws comes
            // ahead of a report about iv_cover or any later view.
            IncludeBottomContentBinding binding_includeBottomContent = IncludeBottomContentBinding.bind(includeBottomContent);

            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.lottie_video_loading;
            LottieAnimationView lottieVideoLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieVideoLoading == null) {
                break missingId;
            }

            id = R.id.view_play;
            View viewPlay = ViewBindings.findChildViewById(rootView, id);
            if (viewPlay == null) {
                break missingId;
            }

            // The binding is built only after every lookup has succeeded; the arguments must
            // follow the constructor's order, since the two AppCompatImageView parameters could be
            // swapped without a compile error.
            return new FragmentShortVideoBinding((NoSaveStateConstraintLayout) rootView,
                    clVideoContainer, binding_includeBottomContent, ivCover, ivPlay,
                    lottieVideoLoading, viewPlay);
        }
        // getResourceName turns the numeric id into its full resource name for the message and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
