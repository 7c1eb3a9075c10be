/*
 * Exposes a LinearLayout root through getRoot, letting PatchProxy supply the result instead when
 * the changeQuickRedirect hook supports the call.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemVideoSettingSpeedBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37368, new Class[0], View.class);
    // The patched result must be a LinearLayout, or the cast throws ClassCastException.
    if (result.isSupported) {
      return (LinearLayout) result.result;
    }
    return rootView;
  }

}
