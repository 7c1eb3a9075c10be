package com.baidu.homework.activity.composition.circle;

import toast.CircleToastUtil;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the feed item callbacks and the toast helper for a circle feed item.
 */
public final class CircleFeedItemContract2 implements CircleFeedItemContract {

  public static ChangeQuickRedirect changeQuickRedirect;

  public CompoCircleAllFragment.FeedItemCallback fragmentCallback;
  public CircleFeedItemContract.ItemActionListener itemActionListener;

  public final Object monitor = new Object() {
    public static ChangeQuickRedirect changeQuickRedirect;
  };

  public final ToastUtil fallback;

  /**
   * A null argument is replaced by a plain ToastUtil, so fallback is never null.
   */
  public CircleFeedItemContract2(CircleToastUtil fallback) {
    this.fallback = fallback != null ? fallback : new ToastUtil();
  }
}
