/*
 * Holds typed references to the views of a tab layout built around a ViewPager2 inside a
 * SmartRefreshLayout, so callers reach those views as fields instead of looking them up again. The
 * static bind takes an already inflated root and resolves eight required children by id in a fixed
 * order. It then either builds an instance through the private constructor or throws an exception
 * naming the first child it could not find. Both getRoot and bind first ask PatchProxy whether
 * another implementation answers, and run the local code only when it does not.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syronix.knowledge.R;

public final class FragmentShortVideoTabBinding implements ViewBinding {
  /**
   * Static, so one value serves every instance and the static bind; each PatchProxy.proxy call in
   * the class passes it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clError;

  @NonNull
  public final ConstraintLayout clGuidance;

  @NonNull
  public final LinearLayout clLoading;

  @NonNull
  public final LottieAnimationView lottieGuidance;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final Button tvRetry;

  @NonNull
  public final TextView tvRetryHint;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentShortVideoTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clError, @NonNull ConstraintLayout clGuidance,
      @NonNull LinearLayout clLoading, @NonNull LottieAnimationView lottieGuidance,
      @NonNull SmartRefreshLayout smartLayout, @NonNull Button tvRetry,
      @NonNull TextView tvRetryHint, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clError = clError;
    this.clGuidance = clGuidance;
    this.clLoading = clLoading;
    this.lottieGuidance = lottieGuidance;
    this.smartLayout = smartLayout;
    this.tvRetry = tvRetry;
    this.tvRetryHint = tvRetryHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37345,
        new Class[0], View.class);
    // When the proxy reports isSupported, its result is cast and returned as is, and getRootLayout
    // is never reached.
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoTabBinding bind(@NonNull View rootView) {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 37344,
        new Class[]{View.class}, FragmentShortVideoTabBinding.class);
    if (result.isSupported) {
      return (FragmentShortVideoTabBinding) result.result;
    }
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the return inside is
    // reached only when all eight were found. Only the first missing view in this order is
    // reported: if cl_error and view_pager are both absent, the message names cl_error.
    missingId: {
      id = R.id.cl_error;
      LinearLayout clError = ViewBindings.findChildViewById(rootView, R.id.cl_error);
      if (clError == null) {
        break missingId;
      }

      id = R.id.cl_guidance;
      ConstraintLayout clGuidance = ViewBindings.findChildViewById(rootView, R.id.cl_guidance);
      if (clGuidance == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      LinearLayout clLoading = ViewBindings.findChildViewById(rootView, R.id.cl_loading);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.lottie_guidance;
      LottieAnimationView lottieGuidance = ViewBindings.findChildViewById(rootView, R.id.lottie_guidance);
      if (lottieGuidance == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = ViewBindings.findChildViewById(rootView, R.id.smart_layout);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      Button tvRetry = ViewBindings.findChildViewById(rootView, R.id.tv_retry);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_hint;
      TextView tvRetryHint = ViewBindings.findChildViewById(rootView, R.id.tv_retry_hint);
      if (tvRetryHint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentShortVideoTabBinding((ConstraintLayout) rootView, clError, clGuidance,
          clLoading, lottieGuidance, smartLayout, tvRetry, tvRetryHint, viewPager);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
