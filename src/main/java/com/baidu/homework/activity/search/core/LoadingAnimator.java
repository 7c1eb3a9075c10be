/*
 * Drives the search waiting display: a frame-by-frame drawable on an image view plus an integer
 * progress value that climbs from 40 to 100 in two timed phases. The constructor picks the phase
 * durations from stored preferences according to whether Wi-Fi is connected, and it loads the
 * drawable. start() runs a first animator from 40 to firstPartScale, and its end listener chains a
 * second animator from firstPartScale + 1 to 100. The second animator's end listener stops the
 * drawable and reports the elapsed milliseconds to the OnFinishListener. cancel() sets a shared
 * cancelled flag that every listener checks, so a cancelled run neither chains the second phase
 * nor reports finishing.
 */
package com.baidu.homework.activity.search.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.FrameAnimDrawable;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

/**
 * 搜题等待动画，包括panda动画和进度值
 */
public class LoadingAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView imageView;
    TextView textView;
    FrameAnimDrawable animDrawable;
    ValueAnimator fillAnimator;
    long secondDuration;
    ValueAnimator progressAnimator;
    /**
     * Multiplies the stored timeout by 1000 and divides by 4 in long arithmetic, e.g. a stored 8
     * gives 8000 / 4 = 2000 ms. All four durations are read once per instance, at construction.
     */
    final long waitDurationNonWifi = (PreferenceUtils2.getLong(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT_NON_WIFI) * 1000) / 4;
    final long waitDuration = (PreferenceUtils2.getLong(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT) * 1000) / 4;
    /**
     * Uses the same conversion but divides by 1.66 in floating point and truncates, e.g. a stored
     * 10 gives 10000 / 1.66 ≈ 6024.1, kept as 6024 ms.
     */
    final long secondWaitDurationNonWifi = (long) ((PreferenceUtils2.getLong(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT_NON_WIFI) * 1000) / 1.66);
    final long secondWaitDuration = (long) ((PreferenceUtils2.getLong(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT) * 1000) / 1.66);
    /**
     * This is the upper end of the first phase, and plus one it is the start of the second; with
     * 70 the value runs 40..70, then 71..100.
     */
    final int firstPartScale = PreferenceUtils2.getLong(CommonPreference.AUTO_ANSWER_FIRST_PART_SCALE).intValue();
    /**
     * Holds the start timestamp until the second phase ends, then is overwritten with the elapsed
     * time that is passed to the listener.
     */
    long startTime = 0;
    Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Holds the last value reported by whichever phase is running; updates stop once cancelled is
     * set.
     */
    int currentProgress = 0;
    /**
     * 第一段的持续时间
     */
    private long firstDuration;
    /**
     * 是否已取消
     */
    boolean cancelled = false;
    OnFinishListener listener;

    /**
     * @param view 加载了loading动画的view
     */
    public LoadingAnimator(View view, OnFinishListener finishListener) {
        // The network type is sampled only here, so a change of connection after construction does
        // not alter the durations.
        boolean isWifi = NetworkUtils.isWifiConnected();
        firstDuration = isWifi ? waitDuration : waitDurationNonWifi;
        secondDuration = isWifi ? secondWaitDuration : secondWaitDurationNonWifi;
        imageView = view.findViewById(R.id.search_loading_anim_image);
        textView = view.findViewById(R.id.search_loading_anim_text);
        // Clears any foreground image so only the animated background shows.
        imageView.setImageResource(0);
        try {
            //创建panda动画
            animDrawable = FrameAnimDrawable.create(view.getContext(), R.drawable.search_anim);
            imageView.setBackgroundDrawable(animDrawable);
        } catch (OutOfMemoryError error) {
            try {
                imageView.setImageResource(R.drawable.common_panda_loading_anim_01);
            } catch (OutOfMemoryError err2) {
                err2.printStackTrace();
            }
        }
        listener = finishListener;
    }

    /**
     * 开始播放动画
     */
    public void start() {
        // When the patch proxy reports the call as handled, the body below is skipped; the same
        // guard opens every method here.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();//记录开始时间

        fillAnimator = ValueAnimator.ofInt(40, firstPartScale);//进度持续增加动画
        fillAnimator.setDuration(firstDuration);
        // Starting the frames is posted to the view's message queue rather than done inline; the
        // isRunning check keeps a repeated start() from restarting them.
        imageView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6346, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                //播放Panda动画
                if (animDrawable != null && !animDrawable.isRunning()) {
                    animDrawable.start();
                }
            }
        });
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6347, new Class[]{ValueAnimator.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (!cancelled) {
                    currentProgress = (Integer) animation.getAnimatedValue();
                }
            }
        });
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6348, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared first so a later cancel() does not call cancel on a finished animator.
                fillAnimator = null;
                // ValueAnimator.cancel() also fires onAnimationEnd, so this check is what stops a
                // cancelled first phase from launching the second one.
                if (cancelled) {
                    return;
                }
                progressAnimator = ValueAnimator.ofInt(firstPartScale + 1, 100);
                progressAnimator.setDuration(secondDuration);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6349, new Class[]{ValueAnimator.class}, Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        if (!cancelled) {
                            currentProgress = (Integer) animation.getAnimatedValue();
                        }
                    }
                });
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6350, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressAnimator = null;

                        //计算耗时
                        if (startTime != 0) {
                            startTime = System.currentTimeMillis() - startTime;
                        }
                        if (!cancelled) {
                            //停止Panda动画
                            if (animDrawable != null) {
                                animDrawable.stop();
                            }
                            //执行完成回调
                            if (listener != null)
                                listener.onFinished(startTime);
                        }
                    }
                });
                // Both phases share one DecelerateInterpolator, so each slows down toward its end
                // value.
                progressAnimator.setInterpolator(interpolator);
                progressAnimator.start();
            }
        });
        fillAnimator.setInterpolator(interpolator);
        fillAnimator.start();
    }

    /**
     * Empties the label shown next to the animation.
     */
    public void clearText() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        textView.setText("");
    }

    /**
     * 取消动画
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the animators are cancelled because their end listeners run
        // during cancel() and must already see it.
        cancelled = true;
        if (fillAnimator != null) {
            fillAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (animDrawable != null) {
            animDrawable.stop();
            // Removing the background detaches the frame drawable from the view; this is only done
            // when the drawable was created.
            imageView.setBackgroundDrawable(null);
        }
    }

    /**
     * 动画播放完毕的监听器
     */
    public static interface OnFinishListener {
        /**
         * @param timeConsuming 耗时，单位：毫秒
         */
        void onFinished(long timeConsuming);
    }
}
