package com.fenlatra.widget.viewpager2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A pager of full-size pages. Its lifecycle tells the pages how far the screen holding the pager
 * has come (a pager that is not resumed plays nothing).
 */
public class ViewPager2 extends FrameLayout {

    /** Hears a drag past the first page (start) or past the last page (end). */
    public interface OnOverScrollListener {
        void onOverScrollStart();

        void onOverScrollEnd();
    }

    /** Hears page changes; each method does nothing unless overridden. */
    public static abstract class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The state the pager is in; the screen moves it along. */
    public static class Lifecycle {
        private State currentState = State.INITIALIZED;

        public State getCurrentState() {
            return currentState;
        }

        public void moveToState(State state) {
            currentState = state;
        }
    }

    private final Lifecycle lifecycle = new Lifecycle();

    public ViewPager2(Context context) {
        super(context);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
