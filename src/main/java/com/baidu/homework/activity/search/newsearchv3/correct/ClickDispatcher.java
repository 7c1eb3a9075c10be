/*
 * Routes a click according to the action chosen at construction: sharing from the correct search
 * activity, toggling a bar in the MidaRio host activity, opening translation for the current
 * multi-correct image, or delegating to AISearchBottomInputView. Actions 2, 3 and 5 always throw.
 * Actions 0, 1 and 4 first offer the click to PatchProxy and skip the local body when the proxy
 * handles it, and nested hooks 9887 and 7920 gate the inner step the same way. The target is cast
 * per branch, so action and target type must agree.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.meituan.robust.PatchProxy;

import app.translate3.TranslateLauncher;

/**
 * Shared click listener; {@link #action} selects which target handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
   /**
    * 0, 1 and 4 are handled here; 2, 3 and 5 throw; any other value, negatives included, goes to
    * AISearchBottomInputView.
    */
   public final int action;
   public final Object target;

   public ClickDispatcher(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Declared before the switch and stays null unless action 4 finds a current item view.
      byte[] image = null;
      switch(this.action) {
      case 0: {
         NewV2CorrectSearchActivity searchActivity = (NewV2CorrectSearchActivity)this.target;
         if (!PatchProxy.proxy(new Object[]{searchActivity, view}, (Object)null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7598, new Class[]{NewV2CorrectSearchActivity.class, View.class}, Void.TYPE).isSupported) {
            searchActivity.share();
         }
         return;
      }
      case 1: {
         MidaRioBookDetailFragment fragment = (MidaRioBookDetailFragment)this.target;
         if (!PatchProxy.proxy(new Object[]{fragment, view}, (Object)null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10183, new Class[]{MidaRioBookDetailFragment.class, View.class}, Void.TYPE).isSupported) {
            FragmentActivity hostActivity = fragment.getActivity();
            // A fragment that is detached or hosted by another activity yields null here, and the
            // click then does nothing.
            MidaRioActivity midaRioActivity = hostActivity instanceof MidaRioActivity
                  ? (MidaRioActivity)hostActivity : null;
            if (midaRioActivity != null && !PatchProxy.proxy(new Object[0], midaRioActivity, MidaRioActivity.changeQuickRedirect, false, 9887, new Class[0], Void.TYPE).isSupported) {
               // toggle the constraint bar between visible and gone
               View bar = midaRioActivity.getConstraintBar();
               // A null bar falls into the show branch,
               // where it is skipped again.
               if (bar != null && bar.getVisibility() == View.VISIBLE) {
                  // The bar is fetched again in each branch instead of reusing bar, and each fetch
                  // is null-checked.
                  View shownBar = midaRioActivity.getConstraintBar();
                  if (shownBar != null) {
                     shownBar.setVisibility(View.GONE);
                  }
               } else {
                  View hiddenBar = midaRioActivity.getConstraintBar();
                  if (hiddenBar != null) {
                     hiddenBar.setVisibility(View.VISIBLE);
                  }
               }
            }
         }
         return;
      }
      // Stands inline in AiCameraChatBottomView (its views' click listeners are set there as lambdas).
      case 2:
         throw new UnsupportedOperationException("AiCameraChatBottomView handles its own clicks");
      // Stands inline in AiBottomWriteView's init (its views' click listeners are set there as lambdas).
      case 3:
         throw new UnsupportedOperationException("AiBottomWriteView handles its own clicks");
      case 4: {
         NewV2CorrectMultiSearchActivity multiActivity = (NewV2CorrectMultiSearchActivity)this.target;
         if (!PatchProxy.proxy(new Object[]{multiActivity, view}, (Object)null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7988, new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, Void.TYPE).isSupported) {
            // No current item view leaves image null, which ends the click at the check below.
            MultiCorrectV2ItemView itemView = multiActivity.getCurrentItemView();
            if (itemView != null) {
               image = itemView.getImage();
            }

            // Translation opens only for a non-empty image; a null or zero-length array ends the
            // click silently.
            if (image != null && image.length != 0 && !PatchProxy.proxy(new Object[]{image}, multiActivity, NewV2CorrectMultiSearchActivity.changeQuickRedirect, false, 7920, new Class[]{byte[].class}, Void.TYPE).isSupported) {
               TranslateLauncher launcher = new TranslateLauncher(multiActivity);
               // The launcher is set up with the activity's query type and logs its event before
               // the model is consulted.
               launcher.setQueryType(multiActivity.getQueryType2());
               launcher.logEvent("FG4_002");
               FuseMultiV2Model model = multiActivity.getCurrentModel();
               boolean notCorrect;
               // True only when a model exists and reports not correct; a null model passes false.
               if (model != null && !model.isCorrect()) {
                  notCorrect = true;
               } else {
                  notCorrect = false;
               }

               launcher.openTranslate(image, notCorrect, "", "");
            }
         }
         return;
      }
      // Stands inline in UserKeyFuncView (each function item's onClickListener is a lambda there).
      case 5:
         throw new UnsupportedOperationException("UserKeyFuncView handles its own item clicks");
      default:
         // Static delegate that receives both the input view and the clicked view.
         AISearchBottomInputView.onViewClick((AISearchBottomInputView)this.target, view);
         return;
      }
   }
}
