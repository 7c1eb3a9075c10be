/*
 * Binds the bottom overlay layout of a video page, holding image, text, Lottie animation, SeekBar
 * and ConstraintLayout Group references plus bindings for two nested included layouts. The static
 * bind looks up thirty-three children by id under the given root in a fixed order. The two
 * included layouts are found as plain views, handed to their own binding classes, and the
 * resulting binding objects are stored in place of the raw views. The first missing child stops
 * the lookup and raises an exception naming it; otherwise the private constructor stores every
 * reference. getRoot and bind defer first to PatchProxy, following the same pattern as the other
 * binding classes here.
 */
package com.syronix.homework.video.clip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.homework.video.clip.widget.CircleImageView;
import com.syronix.homework.video.clip.widget.ExpandableView;
import com.syronix.knowledge.R;

public final class IncludeBottomContentBinding implements ViewBinding {
  /**
   * Static and shared by all instances and by the static bind; it is the redirect argument of
   * every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivCollect;

  @NonNull
  public final AppCompatImageView aivComment;

  @NonNull
  public final AppCompatImageView aivLike;

  @NonNull
  public final ConstraintLayout clTranslationY;

  @NonNull
  public final TextView collectGo;

  @NonNull
  public final RelativeLayout collectHintRl;

  @NonNull
  public final ImageView collectLeft;

  @NonNull
  public final TextView commentHintText;

  /**
   * Typed as plain View, so whatever view class sits at content_bg passes the lookup; the more
   * specific fields would instead fail with a ClassCastException if the layout put a different
   * class at their id.
   */
  @NonNull
  public final View contentBg;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references rather
   * than containing them, yet it is found here by id like any other view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  /**
   * Holds a binding object, not a view; the included layout's root comes from
   * includeMiddleAd.getRoot(), and its children come from that binding's own fields.
   */
  @NonNull
  public final IncludeMiddleAdvertisementBinding includeMiddleAd;

  /**
   * Also a binding object, produced by IncludeVideoAssembleBinding.bind from the view found at the
   * include's id.
   */
  @NonNull
  public final IncludeVideoAssembleBinding includeVideoAssemble;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final LinearLayout llSpeedToast;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LottieAnimationView lottieCollect;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Group seekbarMaskGroup;

  @NonNull
  public final ImageView spreadIv;

  @NonNull
  public final AppCompatTextView tvCollectCount;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTeacherFollow;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final ExpandableView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View viewPlace;

  @NonNull
  public final View viewSeekbarMask2;

  /**
   * Private, so bind is its only caller in this class, and it runs only after all thirty-one view
   * lookups and both nested binds have succeeded; every stored reference is therefore non-null.
   */
  private IncludeBottomContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivCollect, @NonNull AppCompatImageView aivComment,
      @NonNull AppCompatImageView aivLike, @NonNull ConstraintLayout clTranslationY,
      @NonNull TextView collectGo, @NonNull RelativeLayout collectHintRl,
      @NonNull ImageView collectLeft, @NonNull TextView commentHintText, @NonNull View contentBg,
      @NonNull Group group, @NonNull Group group2, @NonNull IncludeMiddleAdvertisementBinding includeMiddleAd,
      @NonNull IncludeVideoAssembleBinding includeVideoAssemble, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivSpeedIcon, @NonNull LinearLayout llSpeedToast,
      @NonNull LinearLayout llTime, @NonNull LottieAnimationView lottieCollect,
      @NonNull LottieAnimationView lottieLike, @NonNull SeekBar seekBar,
      @NonNull Group seekbarMaskGroup, @NonNull ImageView spreadIv,
      @NonNull AppCompatTextView tvCollectCount, @NonNull AppCompatTextView tvCommentCount,
      @NonNull TextView tvCurrentTime, @NonNull AppCompatTextView tvLikeCount,
      @NonNull TextView tvSpeed, @NonNull TextView tvTeacherFollow, @NonNull TextView tvTeacherName,
      @NonNull ExpandableView tvTitle, @NonNull TextView tvTotalTime, @NonNull View viewPlace,
      @NonNull View viewSeekbarMask2) {
    this.rootView = rootView;
    this.aivCollect = aivCollect;
    this.aivComment = aivComment;
    this.aivLike = aivLike;
    this.clTranslationY = clTranslationY;
    this.collectGo = collectGo;
    this.collectHintRl = collectHintRl;
    this.collectLeft = collectLeft;
    this.commentHintText = commentHintText;
    this.contentBg = contentBg;
    this.group = group;
    this.group2 = group2;
    this.includeMiddleAd = includeMiddleAd;
    this.includeVideoAssemble = includeVideoAssemble;
    this.ivHead = ivHead;
    this.ivSpeedIcon = ivSpeedIcon;
    this.llSpeedToast = llSpeedToast;
    this.llTime = llTime;
    this.lottieCollect = lottieCollect;
    this.lottieLike = lottieLike;
    this.seekBar = seekBar;
    this.seekbarMaskGroup = seekbarMaskGroup;
    this.spreadIv = spreadIv;
    this.tvCollectCount = tvCollectCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentTime = tvCurrentTime;
    this.tvLikeCount = tvLikeCount;
    this.tvSpeed = tvSpeed;
    this.tvTeacherFollow = tvTeacherFollow;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.viewPlace = viewPlace;
    this.viewSeekbarMask2 = viewSeekbarMask2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37349,
        new Class[0], View.class);
    // A supported proxy result replaces the local body entirely; otherwise the call falls through
    // to getRootLayout.
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomContentBinding bind(@NonNull View rootView) {
    // Robust hotfix hook: a loaded patch may replace this method
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 37348,
        new Class[]{View.class}, IncludeBottomContentBinding.class);
    if (result.isSupported) {
      return (IncludeBottomContentBinding) result.result;
    }
    // Always holds the id of the lookup in progress, so the throw after a break can report exactly
    // which view was missing.
    int id;
    // A null from any lookup breaks out to the throw after this block; reaching the return means
    // every view was present. Lookups run top to bottom, so with aiv_like and view_place both
    // missing, only aiv_like is named.
    missingId: {
      id = R.id.aiv_collect;
      AppCompatImageView aivCollect = ViewBindings.findChildViewById(rootView, R.id.aiv_collect);
      if (aivCollect == null) {
        break missingId;
      }

      id = R.id.aiv_comment;
      AppCompatImageView aivComment = ViewBindings.findChildViewById(rootView, R.id.aiv_comment);
      if (aivComment == null) {
        break missingId;
      }

      id = R.id.aiv_like;
      AppCompatImageView aivLike = ViewBindings.findChildViewById(rootView, R.id.aiv_like);
      if (aivLike == null) {
        break missingId;
      }

      id = R.id.cl_translation_y;
      ConstraintLayout clTranslationY = ViewBindings.findChildViewById(rootView, R.id.cl_translation_y);
      if (clTranslationY == null) {
        break missingId;
      }

      id = R.id.collectGo;
      TextView collectGo = ViewBindings.findChildViewById(rootView, R.id.collectGo);
      if (collectGo == null) {
        break missingId;
      }

      id = R.id.collectHintRl;
      RelativeLayout collectHintRl = ViewBindings.findChildViewById(rootView, R.id.collectHintRl);
      if (collectHintRl == null) {
        break missingId;
      }

      id = R.id.collectLeft;
      ImageView collectLeft = ViewBindings.findChildViewById(rootView, R.id.collectLeft);
      if (collectLeft == null) {
        break missingId;
      }

      id = R.id.comment_hint_text;
      TextView commentHintText = ViewBindings.findChildViewById(rootView, R.id.comment_hint_text);
      if (commentHintText == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, R.id.content_bg);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, R.id.group2);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.includeMiddleAd;
      // The include is found by its own id in this root as a plain View; its contents are resolved
      // separately by the nested bind on the next step.
      View includeMiddleAd = ViewBindings.findChildViewById(rootView, R.id.includeMiddleAd);
      if (includeMiddleAd == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view and casts it to ConstraintLayout.
      // If one of its four children is missing, it throws its own NullPointerException naming that
      // child, which propagates out of this method; the outer id variable is then never used.
      IncludeMiddleAdvertisementBinding binding___includeMiddleAd = IncludeMiddleAdvertisementBinding.bind(includeMiddleAd);

      id = R.id.includeVideoAssemble;
      View includeVideoAssemble = ViewBindings.findChildViewById(rootView, R.id.includeVideoAssemble);
      if (includeVideoAssemble == null) {
        break missingId;
      }
      // Runs before ivHead and every later lookup, so any exception this nested bind raises is
      // reported ahead of a view missing further down this list.
      IncludeVideoAssembleBinding binding___includeVideoAssemble = IncludeVideoAssembleBinding.bind(includeVideoAssemble);

      id = R.id.ivHead;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.ivHead);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_speed_icon;
      ImageView ivSpeedIcon = ViewBindings.findChildViewById(rootView, R.id.iv_speed_icon);
      if (ivSpeedIcon == null) {
        break missingId;
      }

      id = R.id.ll_speed_toast;
      LinearLayout llSpeedToast = ViewBindings.findChildViewById(rootView, R.id.ll_speed_toast);
      if (llSpeedToast == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, R.id.ll_time);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.lottie_collect;
      LottieAnimationView lottieCollect = ViewBindings.findChildViewById(rootView, R.id.lottie_collect);
      if (lottieCollect == null) {
        break missingId;
      }

      id = R.id.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, R.id.lottie_like);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_mask_group;
      Group seekbarMaskGroup = ViewBindings.findChildViewById(rootView, R.id.seekbar_mask_group);
      if (seekbarMaskGroup == null) {
        break missingId;
      }

      id = R.id.spreadIv;
      ImageView spreadIv = ViewBindings.findChildViewById(rootView, R.id.spreadIv);
      if (spreadIv == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      AppCompatTextView tvCollectCount = ViewBindings.findChildViewById(rootView, R.id.tv_collect_count);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_count);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, R.id.tv_current_time);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, R.id.tv_like_count);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, R.id.tv_speed);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_teacher_follow;
      TextView tvTeacherFollow = ViewBindings.findChildViewById(rootView, R.id.tv_teacher_follow);
      if (tvTeacherFollow == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ExpandableView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, R.id.tv_total_time);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = ViewBindings.findChildViewById(rootView, R.id.view_place);
      if (viewPlace == null) {
        break missingId;
      }

      id = R.id.view_seekbar_mask2;
      View viewSeekbarMask2 = ViewBindings.findChildViewById(rootView, R.id.view_seekbar_mask2);
      if (viewSeekbarMask2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException even after all children were found.
      return new IncludeBottomContentBinding((ConstraintLayout) rootView, aivCollect, aivComment,
          aivLike, clTranslationY, collectGo, collectHintRl, collectLeft, commentHintText,
          contentBg, group, group2, binding___includeMiddleAd, binding___includeVideoAssemble,
          ivHead, ivSpeedIcon, llSpeedToast, llTime, lottieCollect, lottieLike, seekBar,
          seekbarMaskGroup, spreadIv, tvCollectCount, tvCommentCount, tvCurrentTime, tvLikeCount,
          tvSpeed, tvTeacherFollow, tvTeacherName, tvTitle, tvTotalTime, viewPlace,
          viewSeekbarMask2);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
