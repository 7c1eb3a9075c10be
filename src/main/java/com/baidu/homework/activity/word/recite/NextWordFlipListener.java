/*
 * Runs when a card's first exit animation ends and moves the exercise on by one word. On the last
 * word, or an index below 0, it greys out the remaining card, updates the remember state and opens
 * the result page. Otherwise it inserts the next word's card beneath the current one and starts a
 * 400 ms rotate-and-fade that swings the current card out; RemoveOldCardListener removes that card
 * once the animation ends.
 */
package com.baidu.homework.activity.word.recite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.word.PronounceView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

/**
 * 第一段动画结束后开始第二个
 */
public final class NextWordFlipListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;
    public final RelativeLayout oldCard;

    public NextWordFlipListener(RecitationWordExerciseActivity activity, RelativeLayout oldCard) {
        this.activity = activity;
        this.oldCard = oldCard;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing runs while the activity's isStopped flag is set: the old card stays visible and
        // the index does not move.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14919, new Class[]{Animation.class}, Void.TYPE).isSupported || activity.isStopped) {
            return;
        }
        this.oldCard.setVisibility(View.GONE);

        // 切换到下一个单词
        if (PatchProxy.proxy(new Object[0], activity, RecitationWordExerciseActivity.changeQuickRedirect, false, 14912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Last-word test: with wordCount 10, currentIndex 9 goes to the result page, while 8
        // advances to 9.
        if (activity.currentIndex < 0 ||
                activity.currentIndex >= activity.wordCount - 1) {
            activity.isAnimating = true;
            activity.hasShownHint = true;

            if (!PatchProxy.proxy(new Object[]{0}, activity, RecitationWordExerciseActivity.changeQuickRedirect, false, 14902, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                View card = activity.cardStack.getChildAt(0);
                ((TextView) card.findViewById(R.id.tv_word)).setTextColor(Color.parseColor("#999999"));
                ((TextView) card.findViewById(R.id.tv_symbol_en)).setTextColor(Color.parseColor("#999999"));
                ((PronounceView) card.findViewById(R.id.word_speek_icon)).setNotEnable();
                card.findViewById(R.id.tip_view).setClickable(false);
                ((TextView) card.findViewById(R.id.tv_symbol_us)).setTextColor(Color.parseColor("#999999"));
                ((PronounceView) card.findViewById(R.id.word_speek_icon_af)).setNotEnable();
                card.findViewById(R.id.tip_view_us).setClickable(false);
                ((ImageView) card.findViewById(R.id.line)).setBackgroundColor(Color.parseColor("#e5e5e5"));
                ((TextView) card.findViewById(R.id.explain)).setTextColor(Color.parseColor("#999999"));
            }

            activity.updateRememberState();
            activity.openResultPage();
            return;
        }

        activity.currentIndex++;

        // Child 0 is drawn first, so the new card sits behind the current one, and the current
        // card shifts to child 1.
        activity.cardStack.addView(activity.createWordCard(activity.currentIndex), 0);
        View nextCard = activity.cardStack.getChildAt(1);
        // A pivot at bottom centre makes the -90° rotation swing the card about its lower edge;
        // getWidth()/2 is integer division, so 601 px gives 300.
        nextCard.setPivotX(nextCard.getWidth() / 2);
        nextCard.setPivotY(nextCard.getHeight());
        // 旋转并向左移出
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(nextCard, "alpha", 1f, 0f);
        ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(nextCard, "translationX", 0, -DisplayUtils.dpToPx(30.0f));
        ObjectAnimator flipAnim2 = ObjectAnimator.ofFloat(nextCard, "rotation", 0, -90f);

        AnimatorSet set2 = new AnimatorSet();
        set2.play(alphaAnim2).with(transAnim2).with(flipAnim2);
        set2.setDuration(400L);
        // RemoveOldCardListener drops child 1, the card animated out here, when this set finishes.
        set2.addListener(new RemoveOldCardListener(activity));

        set2.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
