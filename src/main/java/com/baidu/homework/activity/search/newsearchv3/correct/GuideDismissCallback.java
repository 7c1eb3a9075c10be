/*
 * Answers two questions a page state machine asks about the correct search activity: whether it
 * may pause, judged from the bottom sheet's state, and whether it is busy, judged from the finger
 * guide bubble. Both first offer the call to PatchProxy and return its boolean when supported.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.pager.PageStateMachine;

public final class GuideDismissCallback implements PageStateMachine.Condition {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Read on each call, so the answers track the activity's current sheet and guide view.
    */
   public final NewV2CorrectSearchActivity activity;

   public GuideDismissCallback(NewV2CorrectSearchActivity activity) {
      this.activity = activity;
   }

   /** True when the bottom sheet is half expanded (6) or expanded (3). */
   @Override
   public final boolean canPause() {
      PatchProxyResult var2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7645, new Class[0], Boolean.TYPE);
      if (var2.isSupported) {
         return ((Boolean)var2.result).booleanValue();
      }

      NewV2CorrectSearchActivity activity = this.activity;
      ViewPagerBottomSheetBehaviorCorrect var4 = activity.bottomSheetBehavior;
      // The behavior is read twice, once per state, and a null behavior matches neither state, so
      // pausing is refused when there is no sheet.
      if (var4 == null || var4.getState() != 6) {
         ViewPagerBottomSheetBehaviorCorrect behavior = activity.bottomSheetBehavior;
         if (behavior == null || behavior.getState() != 3) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean isBusy() {
      PatchProxyResult var2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7647, new Class[0], Boolean.TYPE);
      if (var2.isSupported) {
         return ((Boolean)var2.result).booleanValue();
      }

      FingerBubbleGuideView var4 = this.activity.fingerGuideView;
      // No guide view counts as not busy; otherwise busy while its bubble is showing.
      return var4 != null ? var4.isShowBubble() : false;
   }
}
