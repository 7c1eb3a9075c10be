/*
 * Exposes a LinearLayout root through getRoot, which lets PatchProxy answer first and otherwise
 * returns the rootView field.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoAssembleItemFooterBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37396, new Class[0], View.class);
    // The patched result must be a LinearLayout, or this cast throws ClassCastException.
    if (result.isSupported) {
      return (LinearLayout) result.result;
    }
    return rootView;
  }

}
