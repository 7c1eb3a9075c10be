/*
 * Builds a binding for a layout whose ConstraintLayout root holds one required
 * LottieAnimationView. inflate creates the layout, optionally adds it to parent, and delegates to
 * bind. bind looks up the single child and constructs the object. Before doing their own work,
 * getRoot, inflate and bind each give PatchProxy the chance to return a result when the
 * changeQuickRedirect hook supports the call.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ShortVideoViewRefreshHeaderBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieFooter;

  private ShortVideoViewRefreshHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieFooter) {
    this.rootView = rootView;
    this.lottieFooter = lottieFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37384, new Class[0], View.class);
    if (result.isSupported) {
      return (ConstraintLayout) result.result;
    }
    return rootView;
  }

  @NonNull
  public static ShortVideoViewRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 37382,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ShortVideoViewRefreshHeaderBinding.class);
    if (result.isSupported) {
      return (ShortVideoViewRefreshHeaderBinding) result.result;
    }
    // Passing false here keeps the inflater from attaching the view while still using parent for
    // layout parameters.
    View root = inflater.inflate(R.layout.short_video_view_refresh_header, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoViewRefreshHeaderBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 37383, new Class[]{View.class}, ShortVideoViewRefreshHeaderBinding.class);
    if (result.isSupported) {
      return (ShortVideoViewRefreshHeaderBinding) result.result;
    }
    int id;
    missingId: {
      // The only required child is looked up under R.id.lottie_footer and stored in the
      // lottieFooter field.
      id = R.id.lottie_footer;
      LottieAnimationView lottieFooter = ViewBindings.findChildViewById(rootView, id);
      if (lottieFooter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ShortVideoViewRefreshHeaderBinding((ConstraintLayout) rootView, lottieFooter);
    }
    // Reached only when the lookup above fails; id still holds R.id.lottie_footer, whose full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
