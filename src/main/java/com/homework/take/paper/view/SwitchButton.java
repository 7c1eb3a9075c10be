/*
 * Implements a two-state slider switch: a cursor image inside a container that can be tapped or
 * dragged. onLayout records the container's edges, its left padding as a margin and a square
 * cursor size, then places the cursor at the right end when checked and at the left end otherwise.
 * A drag moves the cursor within the padded bounds. On release, a small movement is treated as a
 * click; otherwise the cursor's centre decides the side. cursorMove animates toward the chosen end
 * and, only when the state actually changes, stores it, calls the listener and updates the
 * container's selected flag.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syronix.knowledge.R;

public class SwitchButton extends FrameLayout implements View.OnClickListener{

    /**背景控件*/
    private RelativeLayout container;
    /**滑块控件*/
    private ImageView iv_switch_cursor;
    /**当前的选择状态*/
    private boolean isChecked = true;
    /**移动标识： 移到左边//右边*/
    private static final int FLAG_MOVE_TRUE = 1;
    private static final int FLAG_MOVE_FALSE = 2;
    /**
     * Passed as the what argument, which cursorMove uses as the animation duration, so every move
     * animates for 100 ms.
     */
    private static final int HANDLE_LAYOUT_CURSOR = 100;
    /**动画对象*/
    private Animation animation;
    /**当前的标记*/
    private int currentFlag = FLAG_MOVE_TRUE;

    /**背景左侧边界*/
    int bg_left;
    /**背景右侧边界*/
    int bg_right;
    /**滑块边界*/
    int cursor_left , cursor_top , cursor_right, cursor_bottom;
    /**滑块宽度*/
    private int cursor_width;
    /**滑块的距离边界的位置*/
    int margin;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }




    /**初始化View*/
    private void initView(Context context) {
        this.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout and returns this frame, so the lookups
        // below search this view's children.
        View view = inflater.inflate(R.layout.switchbutton_bg, this);
        container = view.findViewById(R.id.container);
        iv_switch_cursor = container.findViewById(R.id.iv_switch_cursor);
        // Returns true for every event, so the cursor consumes its own touches; a tap on it
        // reaches onClick only through the manual call on ACTION_UP.
        iv_switch_cursor.setOnTouchListener(new OnTouchListener() {
            private int downX;
            private int startX;
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch(e.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int)e.getRawX();
                        startX = downX;
                        cursor_left = v.getLeft();
                        cursor_top = v.getTop();
                        cursor_right = v.getRight();
                        cursor_bottom = v.getBottom();
                        break;
                    //滑动的处理
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int)e.getRawX();
                        int offsetX = moveX - downX;
                        // downX is reset after each move, so the offset is incremental: left 10
                        // plus a 6 px finger move gives left 16.
                        cursor_left = v.getLeft() + offsetX;
                        cursor_right = v.getRight() + offsetX;
                        // Keep the cursor inside the padded track: with bg_left 0, bg_right 100,
                        // margin 4 and a width of 40, left stays within 4 to 56.
                        if(cursor_left <= bg_left + margin)
                        {
                            cursor_left = bg_left + margin;
                            cursor_right = cursor_left + v.getWidth();
                        }
                        if(cursor_right >= bg_right - margin)
                        {
                            cursor_right = bg_right - margin;
                            cursor_left = cursor_right - v.getWidth();
                        }
                        // The cursor moves without a layout pass; a later unchanged onLayout runs
                        // layoutCursor, which snaps it back to the end that matches isChecked.
                        v.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
                        downX = (int)e.getRawX();
                        break;
                    // There is no break after the tap test, so a drag falls through to the
                    // ACTION_CANCEL case.
                    case MotionEvent.ACTION_UP:
                        // startX holds the press position, so this measures movement since the
                        // press. A shift under 10 px counts as a tap.
                        if(Math.abs(startX - e.getRawX()) < 10)
                        {// 说明是点击事件
                            SwitchButton.this.onClick(SwitchButton.this);
                            break;
                        }
                        // 说明是滑动事件
                    case MotionEvent.ACTION_CANCEL:
                        calculateIscheck();
                        break;
                }
                return true;
            }
        });
    }

    /**判断当前应该是什么状态*/
    public void calculateIscheck() {
        // Example: bg_left 0 and bg_right 100 give a middle of 50; a cursor at 30 to 70 has centre
        // 50 and resolves to unchecked, because ties go to false.
        float middle = (float) ((bg_right - bg_left) / 2.0);
        float cursor_middle = (float) (cursor_left + (cursor_right - cursor_left) / 2.0);
        if (cursor_middle <= middle) {
            changeChecked(false, HANDLE_LAYOUT_CURSOR);
        } else {
            changeChecked(true, HANDLE_LAYOUT_CURSOR);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
            //具体情况下调用官方方法
        super.onLayout(changed, l, t, r, b);
        // An unchanged layout only re-places the cursor from the stored bounds; a changed one
        // first re-reads the container and cursor edges.
        if (!changed) {
            layoutCursor();
            return;
        }

        bg_left = container.getLeft();
        bg_right = container.getRight();
        margin = container.getPaddingLeft();
        cursor_left = iv_switch_cursor.getLeft();
        cursor_top = iv_switch_cursor.getTop();
        cursor_right = iv_switch_cursor.getRight();
        cursor_bottom = iv_switch_cursor.getBottom();
        // The cursor side is the container height minus the left padding taken twice: a height of
        // 48 with padding 4 gives 40.
        cursor_width = (container.getMeasuredHeight() - margin * 2) ;

        int height = cursor_bottom - cursor_top;
        if(height != cursor_width)
        {// 对上下位置进行修改
            // Shrink the cursor vertically around its centre: a height of 48 with a width of 40
            // moves the top down 4 and the bottom up 4.
            cursor_top = (int)(cursor_top + (height - cursor_width)/2.0f);
            cursor_bottom = (int)(cursor_bottom - (height - cursor_width)/2.0f);
        }
        layoutCursor();	//布局cursor
    }

    /**
     * 布局cursor
     */
    private void layoutCursor() {
        if(isChecked)
        {
            // Checked sits flush right inside the margin: bg_right 100, width 40 and margin 4 give
            // 56 to 96.
            cursor_left = bg_right - cursor_width - margin;
            cursor_right = cursor_left + cursor_width;
        }else
        {
            cursor_left = bg_left + margin;
            cursor_right = cursor_left + cursor_width;
        }
        iv_switch_cursor.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
    }


    /**改变选择状态*/
    private void changeChecked(boolean ischeck, int what) {
        if(ischeck)
        {
            currentFlag = FLAG_MOVE_TRUE;
        }else {
            currentFlag = FLAG_MOVE_FALSE;
        }
        cursorMove(ischeck, what);
    }

    /**根据选择状态做相应的移动到==偏移量*/
    private void cursorMove(boolean isMoveTrue, int time) {
        // 偏移量
        animation = null;
        // Both edges are 0 before the first layout, and then nothing runs: no animation, no state
        // change and no listener call.
        if((bg_right != 0 || bg_left!= 0)) {
            if (currentFlag == FLAG_MOVE_TRUE) {
                int offset = (int) (bg_right - margin - cursor_right);
                animation = new TranslateAnimation(0, offset, 0, 0);
            } else {
                // Example: cursor_left 30, bg_left 0 and margin 4 give an offset of 26, so the
                // cursor slides 26 px left.
                int offset = (int) (cursor_left - bg_left - margin);
                animation = new TranslateAnimation(0, -offset, 0, 0);
            }
            animation.setDuration(time);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            // 当前的状态和记录的状态不一致，说明需要回调
            if (isChecked() != isMoveTrue) {
                isChecked = isMoveTrue;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(this, isMoveTrue);
                }
                changeBackground();
            }
            iv_switch_cursor.startAnimation(animation);
        }
    }

    /**改变背景*/
    private void changeBackground() {
        container.setSelected(isChecked);
    }

    @Override
    public void onClick(View v) {
        changeChecked(!isChecked, HANDLE_LAYOUT_CURSOR);
    }


    /**返回ischeck*/
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The field is set before changeChecked, so cursorMove sees no change: the listener is not
     * called and only the cursor moves.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        changeBackground();
        changeChecked(isChecked, HANDLE_LAYOUT_CURSOR);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

}
