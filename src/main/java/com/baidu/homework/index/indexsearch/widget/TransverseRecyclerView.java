/*
 * A RecyclerView that claims a gesture for itself as soon as the finger has moved further sideways
 * than up or down from where it went down. Every other case goes to RecyclerView's own
 * interception.
 */
package com.baidu.homework.index.indexsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动时拦截触摸事件的 RecyclerView
 */

public class TransverseRecyclerView extends RecyclerView {

    private float startX;
    private float startY;

    public TransverseRecyclerView(Context context) {
        super(context);
    }

    public TransverseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TransverseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN: {
                // Anchor point that each later move is measured against.
                startX = ev.getX();
                startY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float endX = ev.getX();
                float endY = ev.getY();

                // Compares net displacement from the down point, not summed travel: going from
                // (0,0) to (30,10) gives 30 > 10, so it intercepts.
                if ( Math.abs(endX - startX) > Math.abs(endY - startY) ) {//左右滑动
                    return true;
                }

                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
