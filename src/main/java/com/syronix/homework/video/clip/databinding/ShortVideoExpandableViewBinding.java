/*
 * Exposes a ConstraintLayout root through getRoot, which asks PatchProxy first and returns
 * rootView only when no patch handles the call.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShortVideoExpandableViewBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37372, new Class[0], View.class);
    // A supported result is cast to ConstraintLayout, so a patch must return that type or this
    // line throws.
    if (result.isSupported) {
      return (ConstraintLayout) result.result;
    }
    return rootView;
  }

}
