/*
 * Runs one of several deferred actions chosen by index: decoding a small bubble bitmap, saving the
 * current multi-group correction result to the gallery, or stopping a slide gesture animation.
 * Index 1 always throws. The other branches first offer the call to PatchProxy under their own
 * method id and return the proxy's result when supported; otherwise they run the body and return
 * the bitmap or Unit.INSTANCE. The untyped target is cast per branch, so index and target type
 * must match.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.homework.fastad.common.view.SlideGestureAnimationView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import app.splash2.AdInteractLayouts;
import app.correct.result.MultiGroupSaveCallback;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.image4.CorrectConfig;
import app.image4.EventLogger;
import app.image4.WebImageUtils;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy action; {@link #index} selects which action runs.
 */
public final class CorrectResultAction implements Function0 {
   /**
    * 0 and 2 run here, 1 throws, and any other value treats the target as a
    * SlideGestureAnimationView.
    */
   public final int index;
   public final Object target;

   public CorrectResultAction(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch(this.index) {
      case 0: {
         BubbleDecorator decorator = (CorrectBubbleRenderer)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{decorator}, (Object)null, CorrectBubbleRenderer.changeQuickRedirect, true, 7364, new Class[]{CorrectBubbleRenderer.class}, Bitmap.class);
         Bitmap bitmap;
         if (result.isSupported) {
            bitmap = (Bitmap)result.result;
         } else {
            Context context = decorator.getContext();
            // Decodes the resource at 16 by 16 dp, converted to pixels against the decorator's
            // context.
            bitmap = BitmapUtils2.decodeResource(context, 2131231772, DisplayUtils.dpToPx(context, 16.0F), DisplayUtils.dpToPx(decorator.getContext(), 16.0F));
         }
         return bitmap;
      }
      // Stands inline in ZybReloadNewVideoAction (its viewModel by lazy).
      case 1:
         throw new UnsupportedOperationException("ZybReloadNewVideoAction keeps its view model lazy inline");
      case 2: {
         CorrectMultiGroupResultActivity activity = (CorrectMultiGroupResultActivity)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39715, new Class[]{CorrectMultiGroupResultActivity.class}, Unit.class);
         Unit unit;
         if (result.isSupported) {
            unit = (Unit)result.result;
         } else {
            // A second hook, 39683, wraps the save itself; when it takes over, the body is skipped
            // but Unit is still returned.
            if (!PatchProxy.proxy(new Object[0], activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39683, new Class[0], Void.TYPE).isSupported) {
               // Hides the in-page loading state and shows a waiting dialog whose factory is later
               // handed to the save callback.
               activity.setLoadingVisibleOnUi(false);
               DialogFactory dialogFactory = new DialogFactory();
               dialogFactory.showWaitingDialog(activity, "加载中，请稍后");
               // A non-empty levelText becomes the base url itself; otherwise the page url keyed
               // CORRECT_SAVE_PICTURE is used, and either way the tips parameter is appended.
               boolean empty = TextUtils.isEmpty(activity.levelText);
               CorrectConfig config = CorrectConfig.INSTANCE;
               String url;
               if (!empty) {
                  url = config.appendTipsParam(activity.levelText);
               } else {
                  url = config.appendTipsParam(config.getPageUrl("CORRECT_SAVE_PICTURE"));
               }
               EventLogger.reportVLog("CORRECT_SAVE_PICTURE", url, 3, activity);
               // The save passes the activity's EXIF info, and MultiGroupSaveCallback receives the
               // dialog factory and the activity.
               WebImageUtils.saveImageToGallery(activity, url, activity.aiExifInfo, new MultiGroupSaveCallback(dialogFactory, activity));
               String sid = activity.currentGroupId;
               // A null group id is logged as an empty string.
               EventLogger.logEvent("GGJ_026", "mSid", sid == null ? "" : sid, "gradeId", String.valueOf(activity.getGradeId()));
            }
            unit = Unit.INSTANCE;
         }
         return unit;
      }
      default: {
         SlideGestureAnimationView view = (SlideGestureAnimationView)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, AdInteractLayouts.changeQuickRedirect, true, 28849, new Class[]{SlideGestureAnimationView.class}, Unit.class);
         Unit unit;
         if (result.isSupported) {
            unit = (Unit)result.result;
         } else {
            // Runs only when hook 28849 does not take over; either way Unit is returned.
            view.stopGestureAnimation();
            unit = Unit.INSTANCE;
         }
         return unit;
      }
      }
   }
}
