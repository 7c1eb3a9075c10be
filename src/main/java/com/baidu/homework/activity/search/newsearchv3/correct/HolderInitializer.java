package com.baidu.homework.activity.search.newsearchv3.correct;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator;
import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewPoemHolder;
import com.alrato.api.splash.SplashAd;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@link #index} selects which value is produced.
 */
public final class HolderInitializer implements Function0 {
   /**
    * Selects the produced value: 0 a bubble bitmap, 4 the tracker's save notifier, 7 a TextView,
    * and 8 or above the item width; 2 delegates to SplashAd. Kinds 1, 3, 5 and 6 stand inline in
    * their classes, and nothing builds them.
    */
   public final int index;
   public final Object target;

   public HolderInitializer(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch(this.index) {
      case 0: {
         BubbleDecorator decorator = (CorrectBubbleRenderer)target;
         // If a Robust patch supports this call, its result is returned and no bitmap is loaded.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{decorator}, (Object)null, CorrectBubbleRenderer.changeQuickRedirect, true, 7361, new Class[]{CorrectBubbleRenderer.class}, Bitmap.class);
         Bitmap bitmap;
         if (result.isSupported) {
            bitmap = (Bitmap)result.result;
         } else {
            Context context = decorator.getContext();
            // The target size is given in dp and converted to pixels before loading.
            bitmap = BitmapUtils2.decodeResource(context, 2131231773, DisplayUtils.dpToPx(context, 30.0F), DisplayUtils.dpToPx(decorator.getContext(), 16.0F));
         }
         return bitmap;
      }
      // FlowExpressTemplateV1 (out of the build, README) holds no lazy: it inflates and looks up
      // its views in place in generateAdView; nothing builds this kind.
      case 1:
         throw new UnsupportedOperationException("kind 1 stands inline in FlowExpressTemplateV1.generateAdView");
      case 2:
         return SplashAd.lazyValue((SplashAd)target);
      // KsSplashAd holds no lazy: it inflates and looks up its views in place in showAdView;
      // nothing builds this kind.
      case 3:
         throw new UnsupportedOperationException("kind 3 stands inline in KsSplashAd.showAdView");
      case 4: {
         CodePosStateTracker tracker = (CodePosStateTracker)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{tracker}, (Object)null, CodePosStateTracker.changeQuickRedirect, true, 30666, new Class[]{CodePosStateTracker.class}, CodePosStateTracker.Notifier.class);
         // The tracker builds its save channel and starts the consumer in the scope returned by
         // scopeProvider; the same notifier is returned on every call.
         return result.isSupported ? result.result : tracker.notifier();
      }
      // Stands inline in PracticeResultActivity's `by id` views (the lazy of CommonKt's Activity.id).
      case 5:
         throw new UnsupportedOperationException("kind 5 stands inline in PracticeResultActivity's by id views");
      // Stands inline in VideoStatusCheckRefreshAction (its lazyViewModel by lazy).
      case 6:
         throw new UnsupportedOperationException("VideoStatusCheckRefreshAction keeps its view model lazy inline");
      case 7: {
         View view = (View)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, MidaRioNewGradeAdapter.ViewHolder.changeQuickRedirect, true, 10078, new Class[]{View.class}, TextView.class);
         // The lookup is by id inside the given view, and yields null if the id is absent.
         return result.isSupported ? (TextView)result.result : (TextView)view.findViewById(2131302211);
      }
      default: {
         // Example: widthPixels 1080, edgePadding 30 and itemSpacing 20 give (1080 - 60 - 40) / 3
         // = 326. Integer division drops the remainder.
         KnowledgeNewPoemHolder holder = (KnowledgeNewPoemHolder)target;
         PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, (Object)null, KnowledgeNewPoemHolder.changeQuickRedirect, true, 23987, new Class[]{KnowledgeNewPoemHolder.class}, Integer.TYPE);
         // item width: three columns within the screen width minus paddings
         return result.isSupported ? ((Integer)result.result).intValue()
               : (DeviceUtils.getDisplayMetrics(holder.context).widthPixels - holder.edgePadding * 2 - holder.itemSpacing * 2) / 3;
      }
      }
   }
}
