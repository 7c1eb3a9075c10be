/*
 * Produces one lazily built value chosen by index: a decoded bubble bitmap, an image view looked
 * up in a MidaRio activity, or a value delegated to SplashAd or BaseAiContainerView. Cases 0 and 1
 * first offer the call to PatchProxy under their own method id and return the proxy's result when
 * it reports isSupported. The target is stored untyped and cast per branch, so index and target
 * type must match or invoke throws ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.homework.activity.search.newsearchv3.ai.BaseAiContainerView;
import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.alrato.api.splash.SplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@link #index} selects which value is produced.
 */
public final class ArrowBitmapLoader implements Function0 {
   /**
    * Set once at construction: 0 and 1 run here, 2 delegates to SplashAd, 3 always throws, and any
    * other value, negatives included, delegates to BaseAiContainerView.
    */
   public final int index;
   public final Object target;

   public ArrowBitmapLoader(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch(this.index) {
      case 0: {
         BubbleDecorator decorator = (CorrectBubbleRenderer)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{decorator}, (Object)null, CorrectBubbleRenderer.changeQuickRedirect, true, 7363, new Class[]{CorrectBubbleRenderer.class}, Bitmap.class);
         Bitmap bitmap;
         if (result.isSupported) {
            bitmap = (Bitmap)result.result;
         } else {
            Context context = decorator.context;
            // Decodes the resource at 120 by 37 dp, each converted to pixels against the
            // decorator's context.
            bitmap = BitmapUtils2.decodeResource(context, 2131231775, DisplayUtils.dpToPx(context, 120.0F), DisplayUtils.dpToPx(decorator.context, 37.0F));
         }
         return bitmap;
      }
      case 1: {
         Activity activity = (MidaRioActivity)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, MidaRioActivity.changeQuickRedirect, true, 9914, new Class[]{MidaRioActivity.class}, ImageView.class);
         // A patched result wins; otherwise the view is looked up by id in the activity and may be
         // null if the layout lacks it.
         return result.isSupported ? (ImageView)result.result
               : (ImageView)activity.findViewById(2131298605);
      }
      case 2:
         return SplashAd.lazyHolder((SplashAd)target);
      // Stands inline in ZybInteractiveAnswerDataAction (its viewModel by lazy).
      case 3:
         throw new UnsupportedOperationException("ZybInteractiveAnswerDataAction keeps its view model lazy inline");
      default:
         // Every index not matched above lands here, so a wrong index with a non-matching target
         // fails on this cast.
         return BaseAiContainerView.lazyValue((BaseAiContainerView)target);
      }
   }
}
