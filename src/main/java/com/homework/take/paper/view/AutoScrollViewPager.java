/*
 * A ViewPager that turns pages on a timer and lets them wrap around. The caller's adapter is
 * wrapped in an AutoScrollPagerAdapter, and the view then jumps to the first multiple of the page
 * count at or above 1000. A delayed Handler message moves one page forward and posts itself again.
 * Touch events cancel the queued message on press and start it again on release or cancel when
 * autoScroll is set. An inner listener forwards page events to the caller's listener with
 * positions mapped through getRealPosition, and jumps back to findNear1000 when scrolling settles
 * on findMax. Each method first passes its arguments to PatchProxy.proxy and returns early, with
 * the patched result if there is one, when that call reports isSupported.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends SecureViewPager {
    /**
     * Fallback delay used by startAutoScroll() while intervalInMillis is still 0.
     */
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5000;
    /**
     * Message what for an auto-scroll tick; the handler and each removeMessages call use the
     * literal 0, which has the same value.
     */
    private static final int MSG_AUTO_SCROLL = 0;
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the delayed tick messages; startAutoScroll(int) and setInterval remove queued ticks
     * before sending, so each leaves one tick queued.
     */
    private AutoScrollHandler handler;

    /**
     * Wrapper given to ViewPager through super.setAdapter; it is null when no adapter is set.
     * getRealPosition and findMax read it without a null check.
     */
    AutoScrollPagerAdapter wrapperPagerAdapter;

    /**
     * Created lazily by setScrollerIfNeeded and still null until setScrollFactor runs; the
     * touch-up path skips its scale reset while it is null.
     */
    ScaledScroller scroller;

    /**
     * Set to true by every tick, and nothing in this class sets it back, so isPageChanged reports
     * whether at least one tick has run.
     */
    boolean mPageChanged;

    /**
     * When false, onDetachedFromWindow leaves any queued tick in place.
     */
    boolean mMsgAble = true;
    /**
     * Delay between ticks in milliseconds. The handler reuses it for each repost, so setInterval
     * changes the pace from the next tick on.
     */
    int intervalInMillis;
    /**
     * The caller's adapter. Counts and click positions are based on it rather than on the wrapper.
     */
    private PagerAdapter mRawAdapter;
    private DataSetObserver mRawObserver;
    /**
     * Registered with super.setOnPageChangeListener in init; the public setter only replaces its
     * delegate.
     */
    private InnerOnPageChangeListener listener;
    /**
     * Press point of the current gesture. It is zeroed when a move leaves the touch slop or a
     * click fires, and a zero value means no click is pending.
     */
    private float mInitialMotionX;
    private float mInitialMotionY;
    private int touchSlop;
    private OnPageClickListener onPageClickListener;
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Set by startAutoScroll(int) when there is more than one page and cleared by stopAutoScroll;
     * touch release and cancel restart ticks only while it is true.
     */
    private boolean autoScroll = false;

    public interface OnPageClickListener {
        void onPageClick(AutoScrollViewPager autoScrollViewPager, int i);
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Called from both constructors. The inner listener must go through super's setter because the
     * override in this class only sets a delegate. The handler is created here so it exists before
     * any start call.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listener = new InnerOnPageChangeListener();
        super.setOnPageChangeListener(this.listener);
        this.handler = new AutoScrollHandler();
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Each tick posts the next one, so the tick that is still queued would go on turning pages
        // after the view leaves the window.
        if (this.mMsgAble) {
            this.handler.removeMessages(0);
        }
    }

    /**
     * Restarts ticks with the stored interval; touch release, touch cancel and
     * notifyDataSetChangedAll use this form.
     */
    public void startAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = this.intervalInMillis;
        if (i == 0) {
            i = DEFAULT_INTERNAL_IM_MILLIS;
        }
        startAutoScroll(i);
    }

    public void setMessageAble(boolean z) {
        this.mMsgAble = z;
    }

    public boolean isPageChanged() {
        return this.mPageChanged;
    }

    /**
     * With zero or one raw page it does nothing, and both the interval and autoScroll stay
     * unchanged. Otherwise it replaces any queued tick with one that fires after i ms.
     */
    public void startAutoScroll(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22465, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getCount() > 1) {
            this.intervalInMillis = i;
            this.autoScroll = true;
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, i);
        }
    }

    public void stopAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.autoScroll = false;
        this.handler.removeMessages(0);
    }

    /**
     * Unlike startAutoScroll(int), it schedules a tick without checking the page count and without
     * setting autoScroll.
     */
    public void setInterval(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22467, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.intervalInMillis = i;
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, i);
    }

    public void setScrollFactor(double d2) {
        if (PatchProxy.proxy(new Object[]{new Double(d2)}, this, changeQuickRedirect, false, 22468, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If reflection fails, scroller may stay null, and then the factor is dropped. How the
        // factor changes speed is decided inside ScaledScroller.
        setScrollerIfNeeded();
        ScaledScroller scaledScroller = this.scroller;
        if (scaledScroller != null) {
            scaledScroller.setScale(d2);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (PatchProxy.proxy(new Object[]{onPageChangeListener}, this, changeQuickRedirect, false, 22469, new Class[]{ViewPager.OnPageChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is not registered with ViewPager. Instead it receives calls from the inner
        // listener, with positions mapped through getRealPosition.
        this.listener.setDelegate(onPageChangeListener);
    }

    @Override
    public void setAdapter(final PagerAdapter pagerAdapter) {
        if (PatchProxy.proxy(new Object[]{pagerAdapter}, this, changeQuickRedirect, false, 22470, new Class[]{PagerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregister from the previous adapter first, so that its later changes no longer move
        // this pager.
        if (this.mRawAdapter != null && this.mRawObserver != null) {
            this.mRawAdapter.unregisterDataSetObserver(this.mRawObserver);
            this.mRawObserver = null;
        }
        this.mRawAdapter = pagerAdapter;
        this.wrapperPagerAdapter = pagerAdapter == null ? null : new AutoScrollPagerAdapter(this.mRawAdapter);
        super.setAdapter(this.wrapperPagerAdapter);
        PagerAdapter pagerAdapter2 = this.mRawAdapter;
        if (pagerAdapter2 != null) {
            this.mRawObserver = new DataSetObserver() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22481, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onChanged();
                    if (AutoScrollViewPager.this.wrapperPagerAdapter != null) {
                        AutoScrollViewPager.this.wrapperPagerAdapter.notifyDataSetChanged();
                    }
                    // Moves to a new position and keeps the raw page. With 3 pages at 1004, 1004 %
                    // 3 = 2, and findMyPosition(2) = 2 + 1000 - 1000 % 3 = 1001, which is again 2
                    // modulo 3.
                    if (AutoScrollViewPager.this.getCount() > 0) {
                        int currentItem = AutoScrollViewPager.this.getCurrentItem() % AutoScrollViewPager.this.getCount();
                        AutoScrollViewPager autoScrollViewPager = AutoScrollViewPager.this;
                        autoScrollViewPager.setCurrentItem(autoScrollViewPager.findMyPosition(currentItem), false);
                    }
                }
            };
            pagerAdapter2.registerDataSetObserver(this.mRawObserver);
        }
        if (this.mRawAdapter != null) {
            // Posted, so the jump runs after the current call returns. It moves without animation
            // to the first multiple of the count at or above 1000, e.g. 1002 for 3 pages.
            post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22482, new Class[0], Void.TYPE).isSupported || pagerAdapter.getCount() == 0) {
                        return;
                    }
                    AutoScrollViewPager autoScrollViewPager = AutoScrollViewPager.this;
                    autoScrollViewPager.setCurrentItem(autoScrollViewPager.findNear1000(autoScrollViewPager.getCount()), false);
                }
            });
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return this.mRawAdapter;
    }

    @Override
    public int getCurrentItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22471, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int currentItem = super.getCurrentItem();
        PagerAdapter pagerAdapter = this.mRawAdapter;
        return (pagerAdapter == null || pagerAdapter.getCount() <= 1 || currentItem != 0) ? currentItem : this.mRawAdapter.getCount();
    }

    public OnPageClickListener getOnPageClickListener() {
        return this.onPageClickListener;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    public class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        ViewPager.OnPageChangeListener delegate;

        public void setDelegate(ViewPager.OnPageChangeListener onPageChangeListener) {
            this.delegate = onPageChangeListener;
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), new Float(f), new Integer(i2)}, this, changeQuickRedirect, false, 22487, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ViewPager.OnPageChangeListener onPageChangeListener = this.delegate;
            if (onPageChangeListener != null) {
                // Only the position is mapped; the offset and pixel values are passed on
                // unchanged.
                onPageChangeListener.onPageScrolled(AutoScrollViewPager.this.getRealPosition(i), f, i2);
            }
        }

        @Override
        public void onPageSelected(final int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (this.delegate != null) {
                // The delegate call is posted and runs on a later pass of the view's message
                // queue. The captured position i is mapped through getRealPosition only when the
                // runnable runs.
                AutoScrollViewPager.this.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22489, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        InnerOnPageChangeListener.this.delegate.onPageSelected(AutoScrollViewPager.this.getRealPosition(i));
                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // State 0 is ViewPager.SCROLL_STATE_IDLE. Once the view settles on findMax, it jumps
            // back to findNear1000 without animation. With 3 pages and a wrapper count of 2000,
            // that is 1998 to 1002, both 0 modulo 3.
            if (i == 0) {
                if (AutoScrollViewPager.this.getCount() != 0) {
                    int currentItem = AutoScrollViewPager.this.getCurrentItem();
                    AutoScrollViewPager autoScrollViewPager = AutoScrollViewPager.this;
                    if (currentItem == autoScrollViewPager.findMax(autoScrollViewPager.getCount())) {
                        AutoScrollViewPager autoScrollViewPager2 = AutoScrollViewPager.this;
                        autoScrollViewPager2.setCurrentItem(autoScrollViewPager2.findNear1000(autoScrollViewPager2.getCount()), false);
                    }
                }
            }
            // The delegate gets the state unchanged, after any jump above.
            ViewPager.OnPageChangeListener onPageChangeListener = this.delegate;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(i);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * view.
     */
    public class AutoScrollHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        AutoScrollHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 22485, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (message.what == 0) {
                // A tick marks a page change, moves one page forward with animation and posts the
                // next tick. Ticks go on until a removeMessages(0) call.
                AutoScrollViewPager.this.mPageChanged = true;
                AutoScrollViewPager autoScrollViewPager = AutoScrollViewPager.this;
                autoScrollViewPager.setCurrentItem(autoScrollViewPager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(0, AutoScrollViewPager.this.intervalInMillis);
                return;
            }
            super.handleMessage(message);
        }
    }

    private int getCurrentItemOfWrapper() {
        // Wrapper position read straight from ViewPager, without the 0-to-count remapping done by
        // getCurrentItem.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22473, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : super.getCurrentItem();
    }

    private int getCountOfWrapper() {
        // Count of the wrapper adapter, or 0 when none is set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22474, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AutoScrollPagerAdapter autoScrollPagerAdapter = this.wrapperPagerAdapter;
        return autoScrollPagerAdapter != null ? autoScrollPagerAdapter.getCount() : 0;
    }

    public int getRealPosition(int i) {
        // Hands the position to the wrapper adapter, so an adapter must have been set first; if
        // wrapperPagerAdapter is null this throws a NullPointerException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22475, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return this.wrapperPagerAdapter.getRealPosition(i);
    }

    int getCount() {
        // Number of raw pages, or 0 without an adapter. The callers of findNear1000,
        // findMyPosition and findMax check that it is nonzero first, because those methods divide
        // by it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22476, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        PagerAdapter pagerAdapter = this.mRawAdapter;
        return pagerAdapter != null ? pagerAdapter.getCount() : 0;
    }

    // Swaps ViewPager's private scroller for one whose speed can be scaled
    private void setScrollerIfNeeded() {
        // A scroller that already exists returns early, so the reflection runs only until it has
        // succeeded once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22477, new Class[0], Void.TYPE).isSupported || this.scroller != null) {
            return;
        }
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            // ViewPager's static interpolator is read so that the replacement scroller eases the
            // same way.
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            this.scroller = new ScaledScroller(getContext(), (Interpolator) declaredField2.get(null));
            declaredField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 22472, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // MotionEvent action codes: 0 is down, 1 is up, 2 is move.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case 0:
                // A press removes the queued tick but keeps autoScroll set, so the release can
                // start it again.
                this.handler.removeMessages(0);
                this.mInitialMotionX = motionEvent.getX();
                this.mInitialMotionY = motionEvent.getY();
                break;
            case 1:
                // Restarts the full interval from the release instead of continuing the old
                // countdown.
                if (this.autoScroll) {
                    startAutoScroll();
                }
                if (this.scroller != null) {
                    // The settle animation starts inside super.onTouchEvent below while the scale
                    // is 1.0. The saved factor is restored by a posted runnable after that call.
                    final double scale = this.scroller.getScale();
                    this.scroller.setScale(1.0d);
                    post(new Runnable() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22483, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AutoScrollViewPager.this.scroller.setScale(scale);
                        }
                    });
                }
                this.mLastMotionX = motionEvent.getX();
                this.mLastMotionY = motionEvent.getY();
                // A release close to the press point counts as a click on the page
                if (((int) this.mInitialMotionX) != 0 && ((int) this.mInitialMotionY) != 0 && ((int) Math.abs(this.mLastMotionX - this.mInitialMotionX)) < this.touchSlop && ((int) Math.abs(this.mLastMotionY - this.mInitialMotionY)) < this.touchSlop) {
                    // Zeroing the coordinates ends the candidate. A press whose x or y truncates
                    // to 0 fails the check above, so it never counts as a click.
                    this.mInitialMotionX = 0.0f;
                    this.mInitialMotionY = 0.0f;
                    this.mLastMotionX = 0.0f;
                    this.mLastMotionY = 0.0f;
                    if (this.onPageClickListener != null) {
                        // Reports the raw index: the current wrapper position mapped through
                        // getRealPosition.
                        this.onPageClickListener.onPageClick(this, getRealPosition(getCurrentItem()));
                        break;
                    }
                }
                break;
            case 2:
                this.mLastMotionX = motionEvent.getX();
                this.mLastMotionY = motionEvent.getY();
                // Leaving the slop box on either axis zeroes the press point, and the release
                // check then treats the gesture as not a click.
                if (((int) Math.abs(this.mLastMotionX - this.mInitialMotionX)) > this.touchSlop || ((int) Math.abs(this.mLastMotionY - this.mInitialMotionY)) > this.touchSlop) {
                    this.mInitialMotionX = 0.0f;
                    this.mInitialMotionY = 0.0f;
                    break;
                }
                break;
            case 3:
                // Action 3 is cancel. Auto-scroll resumes only if it was started before.
                if (this.autoScroll) {
                    startAutoScroll();
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void notifyDataSetChangedAll() {
        // Notifying the raw adapter also fires the observer set up in setAdapter, which refreshes
        // the wrapper. Ticks stop, and a posted runnable jumps to findNear1000 and calls
        // startAutoScroll(). That call turns auto-scroll on whenever there is more than one page,
        // even if it was off before.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mRawAdapter != null) {
            this.mRawAdapter.notifyDataSetChanged();
        }
        stopAutoScroll();
        post(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22484, new Class[0], Void.TYPE).isSupported || AutoScrollViewPager.this.getCount() == 0) {
                    return;
                }
                AutoScrollViewPager autoScrollViewPager = AutoScrollViewPager.this;
                autoScrollViewPager.setCurrentItem(autoScrollViewPager.findNear1000(autoScrollViewPager.getCount()), false);
                AutoScrollViewPager.this.startAutoScroll();
            }
        });
    }

    int findMyPosition(int i) {
        // Subtracting 1000 % count gives the largest multiple of the count that is not above 1000,
        // so the result keeps i's remainder. The count must not be zero.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22479, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return (i + 1000) - (1000 % getCount());
    }

    int findNear1000(int i) {
        // Counts up from 1000 to the first multiple of i, e.g. 1000 for 4 pages and 1002 for 3. i
        // must be positive; when i is above 1000, the loop stops at i itself.
        int i2 = 1000;
        while (i2 % i != 0) {
            i2++;
        }
        return i2;
    }

    int findMax(int i) {
        // Counts down from the wrapper count to the largest multiple of i that is not above it.
        // The result is 0 when the wrapper count is 0 or smaller than i.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22480, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int count = this.wrapperPagerAdapter.getCount();
        while (count % i != 0) {
            count--;
        }
        return count;
    }
}
