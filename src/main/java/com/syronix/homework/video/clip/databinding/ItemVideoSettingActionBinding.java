/*
 * Exposes a ConstraintLayout root through getRoot, which first lets PatchProxy answer when the
 * static changeQuickRedirect hook supports the call.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemVideoSettingActionBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37361, new Class[0], View.class);
    if (result.isSupported) {
      // A supported result is cast to ConstraintLayout, so a patched result of any other type
      // throws here.
      return (ConstraintLayout) result.result;
    }
    return rootView;
  }

}
