package com.dradenor.practice.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.practice.reader.ReaderViewController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches touch events for a long press and reports it to the listener, without intercepting them.
 */
public class ReaderFrameLayout extends FrameLayout{
    ReaderViewController.OnEyeClickListener listener;

    private boolean hasNotifyEye = false;

    public void setEyeClickListener(ReaderViewController.OnEyeClickListener listener){
        this.listener = listener;
    }

    public ReaderFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ReaderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each instance of this layout has its own flag. The timer thread sets it
     * and the touch thread clears it.
     */
    private volatile boolean isLongClickModule = false;

    float startX = 0;
    float startY = 0;
    Timer timer = null;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Holding for 100 ms switches to long-press mode. The flag is set on the Timer's
                // own thread, not the UI thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isLongClickModule = true;
                    }
                }, 100);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onLongTouchCancel is sent only if onLongTouch was sent during this gesture.
                if (hasNotifyEye && listener != null){
                    listener.onLongTouchCancel();
                }
                hasNotifyEye = false;
                isLongClickModule = false;
                if (timer != null){
                    timer.cancel();
                    timer = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Straight-line distance in pixels from the down point. For example, a move of 6
                // and 8 gives 10, which still keeps the timer running.
                double juli = Math.sqrt((ev.getX() - startX) * (ev.getX() - startX) + (ev.getY() - startY) * (ev.getY() - startY));
                if (isLongClickModule) {

                    // hasNotifyEye makes onLongTouch fire once per gesture, however many moves
                    // follow.
                    if (listener != null && !hasNotifyEye) {
                        hasNotifyEye = true;
                        listener.onLongTouch();
                    }
                    // Returning false leaves every event with the children.
                    return false;
                }

                // moving too far before the long press fires cancels it
                if (juli > 10 && timer != null ){
                    timer.cancel();
                    timer = null;
                }
                return false;
            // Any other action code, including raw multi-touch ones from getAction, resets the
            // gesture and sends onLongTouchCancel if onLongTouch was sent.
            default:
                if (hasNotifyEye && listener != null){
                    listener.onLongTouchCancel();
                }
                hasNotifyEye = false;
                isLongClickModule = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;
        }
        return false;
    }


}
