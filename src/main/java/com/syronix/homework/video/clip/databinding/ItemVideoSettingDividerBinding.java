/*
 * Implements ViewBinding with a plain View root; getRoot returns the rootView field directly,
 * without consulting the changeQuickRedirect hook.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

public final class ItemVideoSettingDividerBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
