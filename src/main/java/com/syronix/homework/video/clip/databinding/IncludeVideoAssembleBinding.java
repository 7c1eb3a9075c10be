/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its count and title
 * TextViews as final fields. Instances come only from bind, which looks up both children by
 * resource id and passes them to the private constructor. getRoot then hands back that root. Each
 * public method first offers the call to PatchProxy, and a supported result replaces the normal
 * body.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.R;

public final class IncludeVideoAssembleBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; while it is null, the methods
   * run their own bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assembleCount;

  @NonNull
  public final TextView assembleTitle;

  private IncludeVideoAssembleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assembleCount, @NonNull TextView assembleTitle) {
    this.rootView = rootView;
    this.assembleCount = assembleCount;
    this.assembleTitle = assembleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37357, new Class[0], View.class);
    if (result.isSupported) {
      return (LinearLayout) result.result;
    }
    return rootView;
  }

  @NonNull
  public static IncludeVideoAssembleBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 37356, new Class[]{View.class}, IncludeVideoAssembleBinding.class);
    if (result.isSupported) {
      return (IncludeVideoAssembleBinding) result.result;
    }
    int id;
    // Each step sets id before its search, so after a break id still holds the first view that was
    // not found; assemble_count is checked before assemble_title.
    missingId: {
      id = R.id.assemble_count;
      TextView assembleCount = ViewBindings.findChildViewById(rootView, id);
      if (assembleCount == null) {
        break missingId;
      }

      id = R.id.assemble_title;
      TextView assembleTitle = ViewBindings.findChildViewById(rootView, id);
      if (assembleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new IncludeVideoAssembleBinding((LinearLayout) rootView, assembleCount, assembleTitle
          );
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
