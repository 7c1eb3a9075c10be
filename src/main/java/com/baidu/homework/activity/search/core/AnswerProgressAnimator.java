/*
 * Runs a two-phase progress timeline while a search result loads. A frame animation plays as the
 * banner image's background. One ValueAnimator counts from 40 to firstPartScale, and if it ends
 * without cancellation a second one counts from firstPartScale + 1 to 100. The length of each
 * phase comes from preferences and depends on whether Wi-Fi is connected. When the second phase
 * finishes uncancelled, the elapsed time decides whether the activity is shown a local timeout
 * result. cancelProgress sets the cancelled flag that the listeners check, which stops the chain
 * at any point after startProgress.
 */
package com.baidu.homework.activity.search.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.GuessNextSearchActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 结果加载进度动画
 */
public final class AnswerProgressAnimator {
	public static ChangeQuickRedirect changeQuickRedirect;

	public final ImageView imageView;
	public final TextView textView;
	public final long firstDuration;
	public final long secondDuration;
	public final FrameAnimationDrawable drawable;
	public final int firstPartScale;
	/**
	 * Holds the wall-clock start in ms once startProgress runs, and is overwritten with the
	 * elapsed ms when the second phase ends.
	 */
	public long startTime = 0; // 记录开始时间

	public ValueAnimator firstAnimator;
	public ValueAnimator secondAnimator;
	public final DecelerateInterpolator interpolator;

	/**
	 * Set by cancelProgress; the listeners check it so a cancelled run neither starts the second
	 * phase nor reports a result.
	 */
	public boolean cancelled;
	public final GuessNextSearchActivity activity;

	public AnswerProgressAnimator(View v, GuessNextSearchActivity activity) {
		interpolator = new DecelerateInterpolator();
		cancelled = false;
		boolean isWifi = NetworkUtils.isWifiConnected2();
		// The preference values are seconds, and int arithmetic makes the first phase a quarter of
		// them: 8 gives 8000 / 4 = 2000 ms.
		long nonWifiTime = PreferenceHelper.getInt(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT_NON_WIFI) * 1000 / 4;
		long wifiTime = PreferenceHelper.getInt(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT) * 1000 / 4;
		firstDuration = isWifi ? wifiTime : nonWifiTime;
		// The second phase divides by 1.66 in double and truncates: 5 gives 5000 / 1.66 = 3012.04,
		// stored as 3012 ms.
		long nonWifiTimeSecond = (long)(PreferenceHelper.getInt(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT_NON_WIFI) * 1000 / 1.66);
		long wifiTimeSecond = (long)(PreferenceHelper.getInt(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT) * 1000 / 1.66);
		secondDuration = isWifi ? wifiTimeSecond : nonWifiTimeSecond;
		firstPartScale = PreferenceHelper.getInt(CommonPreference.AUTO_ANSWER_FIRST_PART_SCALE);
		imageView = v.findViewById(R.id.banner_img);
		textView = v.findViewById(R.id.banner_msg);
		// Clears any src image so that the background drawable set below is what shows.
		imageView.setImageResource(0);
		FrameAnimationDrawable frameAnimationDrawable = null;
		try {
			frameAnimationDrawable = FrameAnimationDrawable.createFromResource(v.getContext());
			imageView.setBackgroundDrawable(frameAnimationDrawable);
		} catch (OutOfMemoryError e) {
			// If the frame drawable cannot be allocated, a static image is shown instead and
			// drawable stays null, so every later use checks it for null.
			try {
				imageView.setImageResource(R.drawable.bg_old);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
			}
		}
		drawable = frameAnimationDrawable;
		this.activity = activity;
	}

	public final void startProgress() {
		// When PatchProxy reports the call as handled, the body is skipped; each method here opens
		// with the same guard.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6288, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// 记录开始时间
		startTime = System.currentTimeMillis();

		firstAnimator = ValueAnimator.ofInt(40, firstPartScale);
		firstAnimator.setDuration(firstDuration);

		// Posting defers the start to the view's UI-thread queue, and the running check avoids
		// restarting an animation that is already playing.
		imageView.post(new Runnable() {
			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6291, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				if (drawable != null && !drawable.running) {
					drawable.start();
				}
			}
		});

		firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6292, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
					return;
				}
				if (cancelled) {
					return;
				}
				final int value = (Integer) animation.getAnimatedValue();
			}
		});

		firstAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6293, new Class[]{Animator.class}, Void.TYPE).isSupported) {
					return;
				}
				// Android also calls onAnimationEnd after cancel(), so this runs on both paths;
				// clearing the field keeps cancelProgress from cancelling a finished animator.
				firstAnimator = null;
				if (!cancelled) {
					// Continues from the next value, so a boundary of 80 gives 81 to 100.
					secondAnimator = ValueAnimator.ofInt(firstPartScale + 1, 100);
					secondAnimator.setDuration(secondDuration);
					secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6294, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
								return;
							}
							if (cancelled) {
								return;
							}
							final int value = (Integer) animation.getAnimatedValue();
						}
					});
					secondAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6295, new Class[]{Animator.class}, Void.TYPE).isSupported) {
								return;
							}
							secondAnimator = null;
							// 计算耗时
							if (startTime != 0) {
								// Reuses startTime to hold the duration; a zero start is left as
								// zero.
								startTime = System.currentTimeMillis() - startTime;
							}
							if (!cancelled) {
								if (drawable != null) {
									drawable.stop();
								}
								if (activity != null) {
									final long cost = startTime;
									// Unless PatchProxy takes over this step for the activity, the
									// elapsed time picks one of two log events.
									if (!PatchProxy.proxy(new Object[]{cost}, activity, GuessNextSearchActivity.changeQuickRedirect, false, 6103, new Class[]{long.class}, Void.TYPE).isSupported) {
										// 超过2秒按响应超时处理
										if (cost > 2000L) {
											// A start at t and an end at t + 3500 ms gives a cost
											// of 3500, which is above 2000, so the timeout is
											// logged and the activity gets an error result built
											// from a local NetException; shorter runs only log the
											// other event.
											StatisticsLogger.logEvent("PHOTO_SEARCH_TIMEOUT", "cost", String.valueOf(cost), "logId", String.valueOf(-1L));
											activity.showResult(SearchResult.fromResponse(new NetException(ErrorCode.LOCAL_ERROR_D, "响应超时")));
											return;
										}
										StatisticsLogger.logEvent("PIC_SEARCH_TIMEOUT_FIX", "cost", String.valueOf(cost), "logId", String.valueOf(-1L));
									}
								}
							}
						}
					});
					// Both phases share the one decelerating interpolator.
					secondAnimator.setInterpolator(interpolator);
					secondAnimator.start();
				}
			}
		});
		firstAnimator.setInterpolator(interpolator);
		firstAnimator.start();
	}

	public final void cancelProgress() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6290, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Must come before cancel(), because cancel() invokes onAnimationEnd, which would
		// otherwise start the second phase or report a result.
		cancelled = true;
		if (firstAnimator != null) {
			firstAnimator.cancel();
		}
		if (secondAnimator != null) {
			secondAnimator.cancel();
		}
		if (drawable != null) {
			drawable.stop();
			// Detaches only the frame drawable; the static fallback image set when allocation
			// fails is left in place.
			imageView.setBackgroundDrawable(null);
		}
	}
}
