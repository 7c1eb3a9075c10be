/*
 * Shows a star rating either as a circular progress with one star (counts up to 3) or as a
 * separate five-star icon with a sparkle image (counts above 3), and animates the change between
 * two counts. setStar is the entry point: getNeedAnim decides whether to animate, then
 * handleNoAnim draws the static state at once or doAnim starts the circle, star-scale or five-star
 * animators. The target count, listener and BookNodeStatus are kept in fields so that
 * afterAnimEnd, reached from the end or cancel callbacks that handleAnimators attaches, can draw
 * the final static state, notify the listener and reset animState. Most methods first ask the
 * Robust PatchProxy whether a patch handles the call, and return early if so.
 */
package com.baidu.homework.activity.exercises.newpager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.composition.tree.BookNodeStatus;

/**
 * 星星和圆圈组合View
 */
public class RatingCircleStarView extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; each anonymous inner class below
     * carries its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duration of the ValueAnimator in doCircleAnim that moves the circle from the start count to
     * the end count.
     */
    private final int CIRCLE_PROGRESS_CHANG_TIME_MILLS = 1000;
    /**
     * 星星缩放变化总时长
     */
    private final int STAR_SCALE_CHANG_TIME_MILLS = 1000;
    /**
     * 当动画进行过程中，时间大于该值，触发星星图片变化的逻辑
     */
    private final int CHANGE_STAR_IMG_AT_TIME_MILLS = 480;
    /**
     * 三星 alpha 变化的总时长
     */
    private final int THREE_STAR_ALPA_TIME_MILLS = 80;

    /**
     * 大于3的时候，五星动画的总时长
     */
    private final int FIVE_STAR_TOTAL_TIME_MILLS = 600;

    /**
     * Bli Bli 的动画时间
     */
    private final int BLI_BLI_TIME_MILLS = 600;
    private final int HAS_DO_ANIM = 0X16;
    private CircleStarView circleStarView;
    /**
     * 星星图标
     */
    private ImageView starImg;
    /**
     * 五星图标
     */
    private ImageView fiveStarImg;
    /**
     * Bli Bli 图标
     */
    private ImageView blibliImg;
    /**
     * 圆形进度和星星
     */
    private FrameLayout circleAndStarFrame;
    /**
     * Target count saved by setStar; afterAnimEnd redraws the static state from it once an
     * animation finishes or is cancelled.
     */
    private float endStarCount;
    private AnimEndListener animEndListener;
    /**
     * All three constructors pass through to FrameLayout and then run init, so the view gets the
     * same children whether it is built in code or inflated from XML.
     */
    public RatingCircleStarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RatingCircleStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingCircleStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2622, new Class[]{Context.class}, void.class).isSupported){
            return;
        }
        // With attachToRoot set to true, inflate adds the layout's children to this view and
        // returns this view, so the lookups below search this view's own children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_rating_circle_star, this, true);
        circleStarView = contentView.findViewById(R.id.circleStarView);
        starImg = contentView.findViewById(R.id.starImg);
        fiveStarImg = contentView.findViewById(R.id.fiveStarImg);
        blibliImg = contentView.findViewById(R.id.bliBliImg);
        circleAndStarFrame = contentView.findViewById(R.id.frame);
    }

    /**
     * 开始动画
     */
    private void doAnim(float startCount, float endCount) {
        if (PatchProxy.proxy(new Object[]{startCount, endCount}, this, changeQuickRedirect, false, 2624, new Class[]{float.class, float.class}, void.class).isSupported){
            return;
        }
        // If either count is above 3, the five-star branch runs. For example, start 2 and end 4:
        // the circle is first drawn full at 3, then its frame fades out while the five-star icon
        // scales in.
        if (endCount > 3 || startCount > 3) {
            handleNoAnim(3);
            doFiveStarAnim();
        } else {
            // The circle and star are first drawn at the old count so the animations below start
            // from what the user saw before.
            handleNoAnim(startCount);
            doCircleAnim(startCount, endCount);
            doStarAnim(startCount, endCount);
        }
    }


    /**
     * 处理无动画的显示
     *
     * @param count 将要显示的数量（星星）
     */
    private void handleNoAnim(float count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 2625, new Class[]{float.class}, void.class).isSupported){
            return;
        }
        // Animations can leave scale or alpha part-way, for example after a cancel, so every child
        // is set back to 1 before the static state is applied.
        resetViewState();
        // Above 3 only the five-star icon shows. The sparkle image stays hidden here and is shown
        // only by the animators' start listeners.
        if (count > 3) {
            circleAndStarFrame.setVisibility(INVISIBLE);
            fiveStarImg.setVisibility(VISIBLE);
            blibliImg.setVisibility(INVISIBLE);
        } else {
            circleAndStarFrame.setVisibility(VISIBLE);
            fiveStarImg.setVisibility(INVISIBLE);
            blibliImg.setVisibility(INVISIBLE);
            // Counts of 1 or more use the second star drawable, lower counts the first. For
            // example 0.5 gives icon_star_1 and 1.2 gives icon_star_2.
            if (count >= 1) {
                starImg.setImageResource(R.drawable.icon_star_2);
            } else {
                starImg.setImageResource(R.drawable.icon_star_1);
            }
            // setStarAlpha runs after resetViewState, so the star keeps this count-based alpha
            // rather than the 1 set by the reset.
            setStarAlpha(count);
            circleStarView.setStar(count);
        }

    }

    /**
     * 重置状态
     */
    private void resetViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2627, new Class[0], void.class).isSupported){
            return;
        }
        resetState(circleStarView);
        resetState(fiveStarImg);
        resetState(blibliImg);
        resetState(starImg);
        resetState(circleAndStarFrame);

    }

    /**
     * Puts a view back to full opacity and natural size. The alpha and scale properties changed
     * here are the same ones the ObjectAnimators in this class change.
     */
    private void resetState(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2628, new Class[]{View.class}, void.class).isSupported){
            return;
        }
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    /**
     * 五星动画
     */
    private void doFiveStarAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2629, new Class[0], void.class).isSupported){
            return;
        }
        // The three animators are started together and run in parallel. Only the five-star
        // animator has the end handler from handleAnimators, so afterAnimEnd follows it, at about
        // 600 ms.
        Animator a1 = getThreeStarImgAnimator();
        Animator a2 = getFiveStarImgAnimator();
        Animator a3 = getBliBliAnimator();
        a1.start();
        a2.start();
        a3.start();
    }

    /**
     * 普通星星动画
     */
    private void doStarAnim(float startCount, float endCount) {
        if (PatchProxy.proxy(new Object[]{startCount, endCount}, this, changeQuickRedirect, false, 2630, new Class[]{float.class, float.class}, void.class).isSupported){
            return;
        }
        Animator starScaleAnimator = getStarScaleValuesHolder();
        // The star image is swapped only when the count crosses 1 going up. For example, 0.5 to
        // 1.5 swaps the image; 1.2 to 2.5 keeps the current image and alpha.
        if (startCount < 1 && endCount >= 1) {
            // The swap is posted at 480 ms, which is where the scale keyframes end their hold at 1
            // and begin the bounce. The new alpha comes from the end count, so 1.5 gives 0.4.
            starImg.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2638, new Class[0], void.class).isSupported){
                        return;
                    }
                    starImg.setImageResource(R.drawable.icon_star_2);
                    setStarAlpha(endCount);
                }
            }, CHANGE_STAR_IMG_AT_TIME_MILLS);
        }
        // This 1000 ms scale animator carries the end handler for the normal branch; the circle
        // animator has no end listener.
        starScaleAnimator.start();
    }

    /**
     * 圆形动画
     */
    private void doCircleAnim(float startCount, float endCount) {
        if (PatchProxy.proxy(new Object[]{startCount, endCount}, this, changeQuickRedirect, false, 2631, new Class[]{float.class, float.class}, void.class).isSupported){
            return;
        }
        // Animates the count itself rather than a view property. Each frame hands the current
        // value to circleStarView.setStar, so 0.5 to 1.5 passes through values such as 1.0 along
        // the way.
        ValueAnimator animator = ValueAnimator.ofFloat(startCount, endCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2639, new Class[]{ValueAnimator.class}, void.class).isSupported){
                    return;
                }
                float star = (float) animation.getAnimatedValue();
                circleStarView.setStar(star);
            }
        });
        // The ValueAnimator keeps its default accelerate-decelerate interpolator, so the count
        // moves slowly at both ends.
        animator.setDuration(CIRCLE_PROGRESS_CHANG_TIME_MILLS);
        animator.start();
    }

    /**
     * 设置星星的alpha值
     */
    private void setStarAlpha(float count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 2626, new Class[]{float.class}, void.class).isSupported){
            return;
        }
        // Alpha by count: exactly 3 gives 1, from 2 up to but not including 3 gives 0.7, from 1 up
        // to but not including 2 gives 0.4, and below 1 gives 1. For example 2.5 gives 0.7 and 0.6
        // gives 1.
        if (count >= 1) {
            // This is an exact float comparison, so only a count of exactly 3 reaches full alpha;
            // 2.99 still gives 0.7.
            if (count == 3) {
                starImg.setAlpha(1f);
            } else if (count >= 2) {
                starImg.setAlpha(0.7f);
            } else {
                starImg.setAlpha(0.4f);
            }
        } else {
            starImg.setAlpha(1f);
        }
    }

    /**
     * 星星缩放
     */
    private Animator getStarScaleValuesHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2632, new Class[0], Animator.class);
        if (result.isSupported){
            return (Animator) result.result;
        }
        // Keyframe fractions of the 1000 ms run: hold scale 1 until 480 ms, grow to 1.2 at 640 ms,
        // shrink to 0.9 at 800 ms, and return to 1 at 1000 ms.
        Keyframe Kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe Kf1 = Keyframe.ofFloat(.48f, 1f);
        Keyframe Kf2 = Keyframe.ofFloat(.64f, 1.2f);
        Keyframe Kf3 = Keyframe.ofFloat(.8f, 0.9f);
        Keyframe Kf4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX", Kf0, Kf1, Kf2, Kf3, Kf4);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY", Kf0, Kf1, Kf2, Kf3, Kf4);
        // The same keyframes drive both scaleX and scaleY, so the star scales evenly about its
        // pivot.
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(starImg, pvhScaleX, pvhScaleY);
        animator.setDuration(STAR_SCALE_CHANG_TIME_MILLS);
        handleAnimators(animator);
        return animator;
    }

    /**
     * 3星星alpha动画
     */
    private Animator getThreeStarImgAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], Animator.class);
        if (result.isSupported){
            return (Animator) result.result;
        }
        // The whole circle-and-star frame fades from 1 to 0 in 80 ms. The frame is not hidden
        // here; afterAnimEnd hides it later through handleNoAnim.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(1f, 0f));
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(circleAndStarFrame, pvhAlpha);
        animator.setDuration(THREE_STAR_ALPA_TIME_MILLS);
        return animator;
    }

    /**
     * 五星图标的动画
     */
    private Animator getFiveStarImgAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2634, new Class[0], Animator.class);
        if (result.isSupported){
            return (Animator) result.result;
        }
        // Over 600 ms the icon grows to 1.4 at about 198 ms, dips to 0.9 at about 396 ms, and
        // settles at 1.
        Keyframe Kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe Kf1 = Keyframe.ofFloat(.33f, 1.4f);
        Keyframe Kf2 = Keyframe.ofFloat(.66f, 0.9f);
        Keyframe Kf3 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX", Kf0, Kf1, Kf2, Kf3);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY", Kf0, Kf1, Kf2, Kf3);

        // Alpha reaches 1 at fraction .133, about 80 ms, which matches the 80 ms fade of the
        // circle frame, so the two views cross-fade.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.133f, 1f), Keyframe.ofFloat(1f, 1f));
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(fiveStarImg, pvhScaleX, pvhScaleY, pvhAlpha);
        animator.setDuration(FIVE_STAR_TOTAL_TIME_MILLS);
        // handleNoAnim(3) has just hidden the five-star icon, so it is made visible here as the
        // animation starts. The sparkle image is shown here too.
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2641, new Class[]{Animator.class}, void.class).isSupported){
                    return;
                }
                super.onAnimationStart(animation);
                fiveStarImg.setVisibility(VISIBLE);
                blibliImg.setVisibility(VISIBLE);
            }
        });
        // This is the only animator in the five-star branch whose end or cancel reaches
        // afterAnimEnd.
        handleAnimators(animator);
        return animator;
    }

    /**
     * bli bli 动画
     */
    private Animator getBliBliAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2633, new Class[0], Animator.class);
        if (result.isSupported){
            return (Animator) result.result;
        }
        // Over 600 ms the sparkle holds at half size for the first 60 ms and then grows to full
        // size by the end.
        Keyframe kf0_scale = Keyframe.ofFloat(0f, 0.5f);
        Keyframe kf1_scale = Keyframe.ofFloat(.1f, 0.5f);
        Keyframe kf2_scale = Keyframe.ofFloat(1, 1f);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofKeyframe("scaleX", kf0_scale, kf1_scale, kf2_scale);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofKeyframe("scaleY", kf0_scale, kf1_scale, kf2_scale);
        // The sparkle stays invisible for 60 ms, is fully visible at 300 ms, and fades back to 0
        // at 600 ms.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, 0f), Keyframe.ofFloat(0.5f, 1f), Keyframe
                .ofFloat(1f, 0f));
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(blibliImg, holderScaleX, holderScaleY, pvhAlpha);
        animator.setDuration(BLI_BLI_TIME_MILLS);
        // This start listener sets the same visibility as the five-star listener, so both images
        // show whichever animator starts first.
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2640, new Class[]{Animator.class}, void.class).isSupported){
                    return;
                }
                super.onAnimationStart(animation);
                fiveStarImg.setVisibility(VISIBLE);
                blibliImg.setVisibility(VISIBLE);
            }
        });
        return animator;
    }

    /**
     * 通用设置，处理动画结束
     */
    private void handleAnimators(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 2636, new Class[]{Animator.class}, void.class).isSupported){
            return;
        }
        // afterAnimEnd is attached to both cancel and end, so a cancelled animation still leaves
        // the view in its final static state and still notifies the listener.
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2642, new Class[]{Animator.class}, void.class).isSupported){
                    return;
                }
                super.onAnimationCancel(animation);
                afterAnimEnd();
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2643, new Class[]{Animator.class}, void.class).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
                afterAnimEnd();
            }
        });
    }

    /**
     * 动画结束
     */
    private void afterAnimEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], void.class).isSupported){
            return;
        }
        // For example, if endStarCount is 4, this hides the circle frame and the sparkle and
        // leaves the five-star icon showing at scale and alpha 1.
        handleNoAnim(endStarCount);
        if (animEndListener != null) {
            animEndListener.onEnd();
        }
        // data may be null; when it is present, its animState is cleared after the view has been
        // redrawn and the listener called.
        if (mData != null){
            mData.animState = 0;
        }
    }

    /**
     * 设置星星数量
     */
    public void setStar(double starCount, double lastStarCount, double newStarCount, boolean debug, boolean needAnim, AnimEndListener listener, BookNodeStatus data) {
        if (PatchProxy.proxy(new Object[]{starCount, lastStarCount, newStarCount, new Byte(debug ? (byte) 1 : (byte) 0), new Byte(needAnim ? (byte) 1 : (byte) 0), listener, data}, this, changeQuickRedirect, false, 2623, new Class[]{double.class, double.class, double.class, boolean.class, boolean.class, AnimEndListener.class, BookNodeStatus.class}, void.class).isSupported){
            return;
        }
        // The listener and data are stored before any animation starts, because afterAnimEnd reads
        // them later.
        endStarCount = (float) newStarCount;
        animEndListener = listener;
        mData = data;
        // The animation runs from lastStarCount to newStarCount; starCount is ignored on this
        // path.
        if (getNeedAnim(lastStarCount, newStarCount, debug, needAnim)) {
            doAnim((float) lastStarCount, (float) newStarCount);
        } else {
            // Without animation the larger of starCount and newStarCount is shown. For example,
            // starCount 2 and newStarCount 1 show 2.
            handleNoAnim((float) (starCount > newStarCount ? starCount : newStarCount));
        }
    }

    /**
     * 两个开关都打开且星星数量有变化时才需要动画
     */
    private boolean getNeedAnim(double lastStarCount, double newStarCount, boolean debug, boolean needAnim) {
        // Both flags must be true, and then an unchanged count still gives false. For example,
        // true and true with 1 to 1 gives false, and 1 to 2 gives true.
        boolean result = debug && needAnim;
        if (result && lastStarCount == newStarCount) {
            return false;
        }
        return result;
    }

    /**
     * Called from afterAnimEnd once per end or cancel callback that reaches it.
     */
    public interface AnimEndListener {
        void onEnd();
    }

    /**
     * Row data passed to setStar; afterAnimEnd sets its animState to 0 when it is not null.
     */
    private BookNodeStatus mData;
}
