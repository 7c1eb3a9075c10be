/*
 * Long-click listener that returns true for every view, so each long press counts as handled and
 * goes no further.
 */
package com.baidu.homework.activity.notebook;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
