/*
 * Turns raw touch events on a video view into gestures for a GestureListener. A down event records
 * the start point and clears the direction and progress. Move events lock the drag to horizontal
 * seeking or vertical volume change on the first move that passes the touch slop. An up or cancel
 * event either ends a seek or counts a tap. Taps are delivered after a 230 ms main-thread delay,
 * so a second tap can turn them into a double tap.
 */
package com.baidu.homework.common.video.multiple;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责处理对视频imgView上的点击和滑动事件
 */
public class VideoTouchListener implements View.OnTouchListener {

    /**
     * Patch redirect shared by all instances; a method that calls PatchProxy.proxy returns early,
     * or returns the patch's result, when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cleared on release when the finger moved past touchSlop from the down point, so that release
     * is not counted as a tap; set back to true at the end of every up or cancel.
     */
    private boolean clickable = true;
    private GestureListener listener;
    /**
     * True from a down event until the next up or cancel, as reported by isTouching.
     */
    private boolean touching = false;

    // 记录点击事件的前一次点击时间和总点击次数
    private long lastTapTime = 0;
    /**
     * Taps seen since the last delivered tap callback; only the latest tap's delayed runnable
     * resets it to 0.
     */
    private AtomicInteger tapCount = new AtomicInteger(0);

    // 点击事件的Runnable方法，有延迟触发逻辑
    private Runnable tapRunnable = null;

    // 记录点击事件的发生时间和滑动距离，有用坐标形式记录的，也有用进度时间形式记录的
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Accumulated horizontal seek offset for the current gesture, where one screen width equals
     * 720; reset on down and passed to onSeekEnd.
     */
    private int seekProgress;

    // 记录滑动方向，分为0，1，2三种情况
    private int gestureDirection;

    /**
     * Read once in the constructor, so seek scaling keeps this width even if the screen width
     * changes later.
     */
    private int screenWidth;        // 屏幕宽度
    /**
     * Also the pixel size of one volume step in adjustVolume.
     */
    private final int touchSlop;    // touch轻微滑动的间隔大小

    private Activity activity;
    /**
     * Bound to the main looper, so tap runnables run on the main thread.
     */
    private Handler handler;
    private AudioManager audioManager;

    public VideoTouchListener(Activity activity, GestureListener listener) {
        this.listener = listener;
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());

        screenWidth = SafeScreenUtil.getScreenWidth();
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * 处理touch事件，包括点击，滑动等事件的触发
     * @param v 事件发生的view
     * @param event touch的event
     * @return 始终消费该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18927, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // After release the listener is null, so events are still consumed but no longer tracked.
        if (listener == null) {
            return true;
        }
        final float x = event.getX();
        final float y = event.getY();
        // getAction() is compared without masking, so pointer down and up events of extra fingers
        // match no case and are ignored.
        switch (event.getAction()) {
            // 开始触碰屏幕触发的事件
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                // 0 means unlocked, so the first qualifying move of this gesture can lock a
                // direction.
                gestureDirection = 0;
                seekProgress = 0;
                touching = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            // Cancel is handled exactly like up, including tap counting.
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                // 判断是否发生了滑动
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    clickable = false;
                    // Only a horizontal seek gesture reports its end; a vertical volume gesture
                    // ends without a callback.
                    if (gestureDirection == 1) {
                        listener.onSeekEnd(seekProgress);
                    }
                }
                if (clickable) {
                    // Stores the tap time in both the field and a local, so the runnable can later
                    // tell whether a newer tap has happened.
                    final long lastTapTime = this.lastTapTime = System.currentTimeMillis();
                    tapCount.incrementAndGet();
                    // Removes the previous tap's pending runnable so only the newest can fire; the
                    // timestamp check inside the runnable enforces the same rule.
                    handler.removeCallbacks(tapRunnable);

                    final long finalLastTapTime = lastTapTime;
                    tapRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18929, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                // Acts only if no tap came after this one; taps at 0 ms and 150 ms
                                // leave tapCount at 2, and only the second runnable, firing near
                                // 380 ms, calls onTap(false).
                                if (finalLastTapTime == VideoTouchListener.this.lastTapTime) {
                                    // Three or more quick taps match neither branch, so no
                                    // callback is made, but the count is still cleared.
                                    if (tapCount.get() == 1) {
                                        listener.onTap(true);
                                    } else if (tapCount.get() == 2) {
                                        listener.onTap(false);
                                    }
                                    tapCount.set(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    handler.postDelayed(tapRunnable, 230);
                }
                // 重设坐标相关数值
                downX = 0;
                downY = 0;
                lastX = 0;
                lastY = 0;
                clickable = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Deltas are taken from the last accepted move, and lastX/lastY advance only when
                // a move passes the slop, so a slow drag accumulates until one axis exceeds
                // touchSlop.
                final float moveX = x - lastX;
                final float moveY = y - lastY;
                final float absMoveX = Math.abs(moveX);
                final float absMoveY = Math.abs(moveY);
                final int specialTouchSlop = touchSlop;
                // With touchSlop 8, a delta of (12, 3) locks horizontal, (3, 12) locks vertical
                // and (12, 20) locks vertical because y is larger; a delta exactly 8 on either
                // axis matches no branch and counts as a small move.
                if (absMoveX > specialTouchSlop && absMoveY > specialTouchSlop) {
                    // 意味着单次滑动距离超过了默认最小值，比较竖向还是横向滑动位移更大
                    if (absMoveX < absMoveY) {
                        lockGestureDirection(2);
                    } else {
                        lockGestureDirection(1);
                    }
                } else if (absMoveX < specialTouchSlop && absMoveY > specialTouchSlop) {
                    // x方向滑动距离比y方向滑动小
                    lockGestureDirection(2);
                } else if (absMoveX > specialTouchSlop && absMoveY < specialTouchSlop) {
                    // x方向滑动距离比y方向滑动大
                    lockGestureDirection(1);
                } else {
                    // 如果判定两个方向都是轻微滑动，不触发方向锁定
                    break;
                }
                // 根据滑动方向做出相应事件的处理，2为声音，其余为进度
                if (gestureDirection == 2) {
                    // Upward motion (negative y delta) raises the volume; the lock holds for the
                    // whole gesture, so later sideways moves still adjust volume.
                    adjustVolume(moveY < 0, absMoveY);
                } else {
                    // 滑动的x坐标减去上一次的x坐标，再按屏幕宽度换算成进度，整个屏幕宽度对应720，目前没有对滑动距离超出屏幕宽度时做限制
                    seekProgress = (int) (seekProgress + moveX * 720.0F / screenWidth);
                    listener.onSeek(seekProgress);
                }
                lastX = x;
                lastY = y;
                break;
            }
        }
        return true;
    }

    public boolean isTouching() {
        return touching;
    }

    /**
     * 锁定gestureDirection，保证一次touch事件只会滑动一个方向
     */
    private void lockGestureDirection(int direction) {
        // Direction 1 selects seeking and 2 selects volume; once locked, later calls leave it
        // unchanged until the next down resets it to 0.
        if (gestureDirection == 0) {
            gestureDirection = direction;
        }
    }

    /**
     * 设置android声音大小
     */
    private void adjustVolume(boolean isUp, float diffY) {
        if (PatchProxy.proxy(new Object[]{new Byte(isUp ? (byte) 1 : 0), new Float(diffY)}, this, changeQuickRedirect, false, 18928, new Class[]{Boolean.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Each full touchSlop of travel is one step: with touchSlop 8, a 20 px move gives
                // (int)(20 / 8) = 2 steps, while a move shorter than touchSlop gives 0 and leaves
                // the volume unchanged.
                int setValue = (int) (diffY / touchSlop);
                // The new volume is clamped between 0 and the stream maximum, and FLAG_SHOW_UI
                // shows the system volume panel.
                if (isUp) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(currentVolume + setValue, maxVolume), AudioManager.FLAG_SHOW_UI);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(currentVolume - setValue, 0), AudioManager.FLAG_SHOW_UI);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the listener so onTouch ignores further events; a tap runnable already posted to the
     * handler is not removed here.
     */
    public void release() {
        listener = null;
        tapRunnable = null;
    }

    /**
     * Receiver for the gestures recognised above; callbacks come from onTouch or from the delayed
     * tap runnable, both on the main thread.
     */
    public interface GestureListener {
        // touch屏幕时滑动
        void onSeek(int progress);
        // onSeek结束事件，意味着touch事件的结束
        void onSeekEnd(int finalProgress);
        // touch屏幕时点击，singleTap指单次点击还是连续点击两次，先不做三次或以上的点击事件处理
        void onTap(boolean singleTap);
    }
}
