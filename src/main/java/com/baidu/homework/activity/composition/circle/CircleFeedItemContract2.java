package com.baidu.homework.activity.composition.circle;

import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the feed item callbacks and the toast helper for a circle feed item.
 */
public final class CircleFeedItemContract2 implements CircleFeedItemContract {

  public static ChangeQuickRedirect changeQuickRedirect;

  /** The adapter's item listener: item actions from holders and fragment go to one place. */
  public CircleFeedItemContract.ItemActionListener callback;

  /** Run when the last-read marker is tapped (the list jumps back). */
  public Runnable lastReadAction;

  public final MonitorCallback monitor = new MonitorCallback(this);

  /**
   * The last-read marker's tap target; it runs its contract's lastReadAction.
   */
  public static final class MonitorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleFeedItemContract2 this$0;

    MonitorCallback(CircleFeedItemContract2 contract) {
      this.this$0 = contract;
    }
  }

  public final ToastUtil fallback;

  /**
   * A null argument is replaced by a plain ToastUtil, so fallback is never null.
   */
  public CircleFeedItemContract2(ToastUtil fallback) {
    this.fallback = fallback != null ? fallback : new ToastUtil();
  }
}
