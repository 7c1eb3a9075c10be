/*
 * A LinearLayout that reports every touch event reaching it to one optional listener before normal
 * dispatch, without changing how the event reaches its children.
 */
package com.baidu.homework.common.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 能够监听自身Touch事件的容器，CameraTakeLayout用它让setTitleNames
 * 方法设置的Title能够支持左右滑动
 */
public class DragViewGroup extends LinearLayout {

    public interface TouchDispatchListener {
        public void dispatchTouchEvent(MotionEvent event);
    }
    
    private TouchDispatchListener onDispatchTouchEvent;

    public void setOnDispatchTouchEvent(TouchDispatchListener onDispatchTouchEvent) {
        this.onDispatchTouchEvent = onDispatchTouchEvent;
    }

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener only observes, and the event always continues to super, so children still
     * receive taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchEvent != null) {
            onDispatchTouchEvent.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
