/*
 * Builds a binding for a layout whose ConstraintLayout root holds a LottieAnimationView and a
 * loading TextView. inflate creates the layout, can attach it to a parent, and then hands the root
 * to bind. bind finds both children by id and builds the object through the private constructor.
 * Each public method first offers the call to PatchProxy with the static changeQuickRedirect hook,
 * and a supported result is returned in place of the normal body.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.R;

public final class ShortVideoViewRefreshFooterBinding implements ViewBinding {
  /**
   * Shared by getRoot, inflate and bind; while it is null, PatchProxy reports no support and each
   * method runs its own code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieFooter;

  @NonNull
  public final TextView tvFooterLoading;

  private ShortVideoViewRefreshFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieFooter, @NonNull TextView tvFooterLoading) {
    this.rootView = rootView;
    this.lottieFooter = lottieFooter;
    this.tvFooterLoading = tvFooterLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37380, new Class[0], View.class);
    if (result.isSupported) {
      return (ConstraintLayout) result.result;
    }
    return rootView;
  }

  @NonNull
  public static ShortVideoViewRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 37378,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ShortVideoViewRefreshFooterBinding.class);
    if (result.isSupported) {
      return (ShortVideoViewRefreshFooterBinding) result.result;
    }
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view yet; attaching is left to the next step.
    View root = inflater.inflate(R.layout.short_video_view_refresh_footer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoViewRefreshFooterBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 37379, new Class[]{View.class}, ShortVideoViewRefreshFooterBinding.class);
    if (result.isSupported) {
      return (ShortVideoViewRefreshFooterBinding) result.result;
    }
    int id;
    // lottie_footer is searched before tv_footer_loading; id is set before each search, so a break
    // leaves it naming the view that was missing.
    missingId: {
      id = R.id.lottie_footer;
      LottieAnimationView lottieFooter = ViewBindings.findChildViewById(rootView, id);
      if (lottieFooter == null) {
        break missingId;
      }

      id = R.id.tv_footer_loading;
      TextView tvFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLoading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new ShortVideoViewRefreshFooterBinding((ConstraintLayout) rootView, lottieFooter,
          tvFooterLoading);
    }
    // Only a break reaches here. For example, if tv_footer_loading is absent, the message ends
    // with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
