/*
 * Binds a small included layout made of one CircleImageView and three AppCompatTextViews.
 * IncludeBottomContentBinding.bind calls it on the view found at its includeMiddleAd id, though
 * any root carrying these four ids works. bind resolves the children in order and throws an
 * exception naming the first one missing; getRoot and bind defer first to PatchProxy.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.widget.CircleImageView;
import com.syronix.knowledge.R;

public final class IncludeMiddleAdvertisementBinding implements ViewBinding {
  /**
   * Static and passed to each PatchProxy.proxy call here, both the instance one in getRoot and the
   * static one in bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAd;

  @NonNull
  public final AppCompatTextView tvAdDesc;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  /**
   * Only bind calls this, after all four lookups returned non-null, so none of the stored fields
   * can be null.
   */
  private IncludeMiddleAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAd, @NonNull AppCompatTextView tvAdDesc,
      @NonNull AppCompatTextView tvAdTitle, @NonNull AppCompatTextView tvBuyNow) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTitle = tvAdTitle;
    this.tvBuyNow = tvBuyNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37353,
        new Class[0], View.class);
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
  public static IncludeMiddleAdvertisementBinding bind(@NonNull View rootView) {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 37352,
        new Class[]{View.class}, IncludeMiddleAdvertisementBinding.class);
    if (result.isSupported) {
      return (IncludeMiddleAdvertisementBinding) result.result;
    }
    int id;
    // The first null lookup breaks here to the throw below; the order decides which id is
    // reported, for example tv_ad_desc over tv_buy_now when both are absent.
    missingId: {
      id = R.id.iv_ad;
      CircleImageView ivAd = ViewBindings.findChildViewById(rootView, R.id.iv_ad);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      AppCompatTextView tvAdDesc = ViewBindings.findChildViewById(rootView, R.id.tv_ad_desc);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      AppCompatTextView tvAdTitle = ViewBindings.findChildViewById(rootView, R.id.tv_ad_title);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, R.id.tv_buy_now);
      if (tvBuyNow == null) {
        break missingId;
      }

      // The included view itself must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException, which also leaves the calling outer bind.
      return new IncludeMiddleAdvertisementBinding((ConstraintLayout) rootView, ivAd, tvAdDesc,
          tvAdTitle, tvBuyNow);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
