/*
 * Holds typed references to the views of an inflated layout with a ConstraintLayout root. That
 * layout has fifteen required children: collect and share containers, icons and titles, a close
 * icon, a header, a RecyclerView and several TextViews. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind resolves every child by id and fails on the first one missing. Each public
 * method checks PatchProxy first; when the changeQuickRedirect hook supports the call, the patched
 * result is returned instead.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.R;

public final class VideoAssembleDialogBinding implements ViewBinding {
  /**
   * Static hook shared by every PatchProxy.proxy call below; a null value leaves each method on
   * its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the inflated layout; getRoot returns it when no patch handles the call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and is filled once by the constructor from the lookups
   * in bind.
   */
  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final TextView collectGo;

  @NonNull
  public final RelativeLayout collectHintRl;

  @NonNull
  public final AppCompatImageView collectIcon;

  @NonNull
  public final ImageView collectLeft;

  @NonNull
  public final AppCompatTextView collectTitle;

  @NonNull
  public final ImageView iconVideoAssembleDialogClose;

  @NonNull
  public final LinearLayout shareAndCollectContainer;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView shareTitle;

  @NonNull
  public final TextView totalCollection;

  @NonNull
  public final ConstraintLayout videoAssembleDialogHeader;

  @NonNull
  public final RecyclerView videoAssembleRecycle;

  @NonNull
  public final TextView videoAssembleTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private VideoAssembleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout collectContainer, @NonNull TextView collectGo,
      @NonNull RelativeLayout collectHintRl, @NonNull AppCompatImageView collectIcon,
      @NonNull ImageView collectLeft, @NonNull AppCompatTextView collectTitle,
      @NonNull ImageView iconVideoAssembleDialogClose,
      @NonNull LinearLayout shareAndCollectContainer, @NonNull LinearLayout shareContainer,
      @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView shareTitle,
      @NonNull TextView totalCollection, @NonNull ConstraintLayout videoAssembleDialogHeader,
      @NonNull RecyclerView videoAssembleRecycle, @NonNull TextView videoAssembleTitle) {
    this.rootView = rootView;
    this.collectContainer = collectContainer;
    this.collectGo = collectGo;
    this.collectHintRl = collectHintRl;
    this.collectIcon = collectIcon;
    this.collectLeft = collectLeft;
    this.collectTitle = collectTitle;
    this.iconVideoAssembleDialogClose = iconVideoAssembleDialogClose;
    this.shareAndCollectContainer = shareAndCollectContainer;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
    this.totalCollection = totalCollection;
    this.videoAssembleDialogHeader = videoAssembleDialogHeader;
    this.videoAssembleRecycle = videoAssembleRecycle;
    this.videoAssembleTitle = videoAssembleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        37388, new Class[0], View.class);
    if (result.isSupported) {
      return (ConstraintLayout) result.result;
    }
    return rootView;
  }

  @NonNull
  public static VideoAssembleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A patched result is returned without reaching the three-argument overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 37385, new Class[]{LayoutInflater.class}, VideoAssembleDialogBinding.class);
    if (result.isSupported) {
      return (VideoAssembleDialogBinding) result.result;
    }
    // Inflates without a parent and without attaching, so the root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAssembleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels boxed as a Byte of 1 or 0 inside the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 37386,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        VideoAssembleDialogBinding.class);
    if (result.isSupported) {
      return (VideoAssembleDialogBinding) result.result;
    }
    // attachToRoot is false so the inflater uses parent only for layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.video_assemble_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAssembleDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 37387, new Class[]{View.class}, VideoAssembleDialogBinding.class);
    if (result.isSupported) {
      return (VideoAssembleDialogBinding) result.result;
    }
    int id;
    // The fifteen lookups run in this fixed order, and each one sets id before searching. The
    // first null result breaks out with id still naming that view, so later views are never looked
    // up.
    missingId: {
      id = R.id.collect_container;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collect_go;
      // For example, if collect_container is found but collect_go is not, the break leaves id
      // equal to R.id.collect_go.
      TextView collectGo = ViewBindings.findChildViewById(rootView, id);
      if (collectGo == null) {
        break missingId;
      }

      id = R.id.collect_hint_rl;
      RelativeLayout collectHintRl = ViewBindings.findChildViewById(rootView, id);
      if (collectHintRl == null) {
        break missingId;
      }

      id = R.id.collect_icon;
      AppCompatImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.collect_left;
      ImageView collectLeft = ViewBindings.findChildViewById(rootView, id);
      if (collectLeft == null) {
        break missingId;
      }

      id = R.id.collect_title;
      AppCompatTextView collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.icon_video_assemble_dialog_close;
      ImageView iconVideoAssembleDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoAssembleDialogClose == null) {
        break missingId;
      }

      id = R.id.share_and_collect_container;
      LinearLayout shareAndCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareAndCollectContainer == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.total_collection;
      TextView totalCollection = ViewBindings.findChildViewById(rootView, id);
      if (totalCollection == null) {
        break missingId;
      }

      id = R.id.video_assemble_dialog_header;
      ConstraintLayout videoAssembleDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoAssembleDialogHeader == null) {
        break missingId;
      }

      id = R.id.video_assemble_recycle;
      RecyclerView videoAssembleRecycle = ViewBindings.findChildViewById(rootView, id);
      if (videoAssembleRecycle == null) {
        break missingId;
      }

      id = R.id.video_assemble_title;
      TextView videoAssembleTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoAssembleTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VideoAssembleDialogBinding((ConstraintLayout) rootView, collectContainer,
          collectGo, collectHintRl, collectIcon, collectLeft, collectTitle,
          iconVideoAssembleDialogClose, shareAndCollectContainer, shareContainer, shareIcon,
          shareTitle, totalCollection, videoAssembleDialogHeader, videoAssembleRecycle,
          videoAssembleTitle);
    }
    // getResourceName expands the failing id into its package:type/entry form. For the collect_go
    // example, the message ends in a name with id/collect_go as its last part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
