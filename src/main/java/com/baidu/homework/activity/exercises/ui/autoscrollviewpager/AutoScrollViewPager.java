/*
 * Turns a ViewPager into a looping, optionally self-advancing pager. setAdapter wraps the caller's
 * adapter in AutoScrollPagerAdapter and parks the pager just above virtual position 1000, on a
 * multiple of the real count. When scrolling settles on the highest such multiple, the inner
 * page-change listener jumps back there without animation. AutoScrollHandler advances one page per
 * interval while auto-scroll runs. A touch down pauses it, and an up or cancel resumes it.
 * Page-change and click callbacks receive real indexes, and getAdapter returns the caller's own
 * adapter.
 */
package com.baidu.homework.activity.exercises.ui.autoscrollviewpager;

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
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5000;
    private static final int MSG_AUTO_SCROLL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each pending MSG_AUTO_SCROLL message on this handler is one scheduled auto-scroll tick.
     */
    private AutoScrollHandler handler;
    /**
     * Delay between ticks; 0 makes startAutoScroll() fall back to 5000 ms.
     */
    int intervalInMillis;
    private InnerOnPageChangeListener listener;
    /**
     * Down position; a move past touchSlop zeroes it, and the up handler then treats the gesture
     * as a drag rather than a click.
     */
    private float mInitialMotionX;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Set to true on each auto-scroll tick; nothing in this class resets it.
     */
    boolean mPageChanged;
    /**
     * Caller's adapter, returned by getAdapter and used for the real count; the pager itself holds
     * wrapperPagerAdapter.
     */
    private PagerAdapter mRawAdapter;
    /**
     * Kept so the observer can be unregistered when the adapter is replaced.
     */
    private DataSetObserver mRawObserver;
    private OnPageClickListener onPageClickListener;
    /**
     * Created lazily by setScrollerIfNeeded; stays null if the reflective lookup throws before it
     * is built.
     */
    FactorScroller scroller;
    private int touchSlop;
    AutoScrollPagerAdapter wrapperPagerAdapter;
    /**
     * Whether auto-scroll was requested. A touch down removes the pending tick but leaves this
     * set, so an up or cancel can restart ticking.
     */
    private boolean autoScroll = false;
    /**
     * When false, detaching from the window leaves pending ticks queued.
     */
    boolean mMsgAble = true;

    public interface OnPageClickListener {
        void onPageClick(AutoScrollViewPager autoScrollViewPager, int i);
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * Virtual count from the wrapper, or 0 before an adapter is set.
     */
    private int getCountOfWrapper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2744, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : wrapperPagerAdapter != null ? wrapperPagerAdapter.getCount() : 0;
    }

    /**
     * Raw virtual position, without the substitution getCurrentItem makes at position 0.
     */
    private int getCurrentItemOfWrapper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2743, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : super.getCurrentItem();
    }

    /**
     * Registers the inner listener through super, because this class's setOnPageChangeListener
     * only stores the caller's listener inside it. It must run before any listener, touch or
     * scroll call.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listener = new InnerOnPageChangeListener();
        super.setOnPageChangeListener(listener);
        handler = new AutoScrollHandler();
        // A finger that moves no more than this many pixels can still produce a click.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Replaces ViewPager's private mScroller with a FactorScroller built on ViewPager's own static
     * interpolator. Page animations keep their curve but can have their duration scaled. It builds
     * the scroller only while none exists, and any reflection failure is printed rather than
     * thrown.
     */
    private void setScrollerIfNeeded() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2747, new Class[0], Void.TYPE).isSupported && scroller == null) {
            try {
                Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
                declaredField2.setAccessible(true);
                scroller = new FactorScroller(getContext(), (Interpolator) declaredField2.get(null));
                // Starts at normal speed, so installing the scroller alone changes nothing.
                scroller.scrollFactor = 1.0d;
                declaredField.set(this, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Largest multiple of count that does not exceed the virtual count. With 3 real pages, 2000
     * and 1999 fail and 1998 is returned. The inner listener uses this value as the wrap-around
     * point.
     */
    public int findMax(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2750, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count2 = wrapperPagerAdapter.getCount();
        while (count2 % count != 0) {
            count2--;
        }
        return count2;
    }

    /**
     * Position in the block just below 1000 for a given real index. With 3 real pages, 1000 % 3 =
     * 1, so index 2 maps to 999 + 2 = 1001. It divides by the real count from getCount.
     */
    public int findMyPosition(int multiple) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(multiple)}, this, changeQuickRedirect, false, 2749, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (1000 - (1000 % getCount())) + multiple;
    }

    /**
     * Smallest multiple of realCount at or above 1000, a resting point whose real index is 0. For
     * 3 real pages, 1000 and 1001 fail and 1002 is returned.
     */
    public int findNear1000(int realCount) {
        int i = 1000;
        while (i % realCount != 0) {
            i++;
        }
        return i;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public PagerAdapter getAdapter() {
        return mRawAdapter;
    }

    /**
     * Real page count, or 0 without an adapter.
     */
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2746, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mRawAdapter != null ? mRawAdapter.getCount() : 0;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public int getCurrentItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2741, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int currentItem = super.getCurrentItem();
        // At virtual 0 with more than one real page, it reports the real count instead. With 3
        // pages this returns 3, which still reduces to real index 0.
        return (mRawAdapter == null || mRawAdapter.getCount() <= 1 || currentItem != 0) ? currentItem : mRawAdapter.getCount();
    }

    public OnPageClickListener getOnPageClickListener() {
        return onPageClickListener;
    }

    /**
     * Delegates to the wrapper, so an adapter must already be set.
     */
    public int getRealPosition(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2745, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : wrapperPagerAdapter.getRealPosition(position);
    }

    public boolean isPageChanged() {
        return mPageChanged;
    }

    /**
     * Notifying the caller's adapter also runs the observer registered in setAdapter. The method
     * then stops auto-scroll. On a later pass, if pages exist, it re-parks at findNear1000 and
     * restarts auto-scroll whether or not it was running before.
     */
    public void notifyDataSetChangedAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRawAdapter != null) {
            mRawAdapter.notifyDataSetChanged();
        }
        stopAutoScroll();
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2754, new Class[0], Void.TYPE).isSupported || AutoScrollViewPager.this.getCount() == 0) {
                    return;
                }
                AutoScrollViewPager.this.setCurrentItem(AutoScrollViewPager.this.findNear1000(AutoScrollViewPager.this.getCount()), false);
                AutoScrollViewPager.this.startAutoScroll();
            }
        });
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2733, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // Pending ticks are kept when messages were disabled with setMessageAble(false);
            // autoScroll is left unchanged either way.
            if (mMsgAble) {
                handler.removeMessages(MSG_AUTO_SCROLL);
            }
        }
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 2742, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Masked action codes: 0 is down, 1 up, 2 move and 3 cancel.
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        switch (actionMasked) {
            case 0:
                // Pauses ticking while the finger is down; autoScroll stays set.
                handler.removeMessages(MSG_AUTO_SCROLL);
                mInitialMotionX = motionEvent.getX();
                mInitialMotionY = motionEvent.getY();
                break;
            case 1:
                if (autoScroll) {
                    startAutoScroll();
                }
                if (scroller != null) {
                    // Restore normal speed for the settle after a drag, then put the previous factor back
                    final double factor = scroller.scrollFactor;
                    scroller.scrollFactor = 1.0d;
                    post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2753, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AutoScrollViewPager.this.scroller.scrollFactor = factor;
                        }
                    });
                }
                mLastMotionX = motionEvent.getX();
                mLastMotionY = motionEvent.getY();
                // A click needs a recorded down position that no move cleared, and an up within
                // touchSlop on both axes. The listener gets the real index of the current page.
                if (((int) mInitialMotionX) != 0 && ((int) mInitialMotionY) != 0 && ((int) Math.abs(mLastMotionX - mInitialMotionX)) < touchSlop && ((int) Math.abs(mLastMotionY - mInitialMotionY)) < touchSlop) {
                    mInitialMotionX = 0.0f;
                    mInitialMotionY = 0.0f;
                    mLastMotionX = 0.0f;
                    mLastMotionY = 0.0f;
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(this, getRealPosition(getCurrentItem()));
                    }
                }
                break;
            // ACTION_CANCEL: resume only if auto-scroll was running.
            case 3:
                if (autoScroll) {
                    startAutoScroll();
                }
                break;
            case 2:
                mLastMotionX = motionEvent.getX();
                mLastMotionY = motionEvent.getY();
                // Past touchSlop on either axis the gesture counts as a drag, and zeroing the down
                // position blocks the click check on up.
                if (((int) Math.abs(mLastMotionX - mInitialMotionX)) > touchSlop || ((int) Math.abs(mLastMotionY - mInitialMotionY)) > touchSlop) {
                    mInitialMotionX = 0.0f;
                    mInitialMotionY = 0.0f;
                    break;
                }
                break;
        }
        // Every event is still forwarded so the pager handles swiping.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setAdapter(final PagerAdapter pagerAdapter) {
        if (PatchProxy.proxy(new Object[]{pagerAdapter}, this, changeQuickRedirect, false, 2740, new Class[]{PagerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaches the previous adapter's observer so that adapter no longer drives this pager.
        if (mRawAdapter != null && mRawObserver != null) {
            mRawAdapter.unregisterDataSetObserver(mRawObserver);
            mRawObserver = null;
        }
        mRawAdapter = pagerAdapter;
        AutoScrollPagerAdapter adapter;
        if (pagerAdapter == null) {
            adapter = null;
        } else {
            adapter = new AutoScrollPagerAdapter();
            adapter.wrappedAdapter = pagerAdapter;
        }
        wrapperPagerAdapter = adapter;
        // The pager works on the wrapper; a null adapter clears it.
        super.setAdapter(wrapperPagerAdapter);
        if (pagerAdapter != null) {
            // A new observer is registered on every call, after the previous one is unregistered.
            // On a data change the wrapper is notified first so its virtual count is current, then
            // the pager jumps without animation to the position near 1000 with the same real
            // index, taken modulo the new count.
            mRawObserver = new DataSetObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.database.DataSetObserver
                public final void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2751, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onChanged();
                    if (AutoScrollViewPager.this.wrapperPagerAdapter != null) {
                        AutoScrollViewPager.this.wrapperPagerAdapter.notifyDataSetChanged();
                    }
                    if (AutoScrollViewPager.this.getCount() > 0) {
                        // With 3 real pages at virtual 1003, 1003 % 3 = 1 and findMyPosition(1) =
                        // 999 + 1 = 1000.
                        AutoScrollViewPager.this.setCurrentItem(AutoScrollViewPager.this.findMyPosition(AutoScrollViewPager.this.getCurrentItem() % AutoScrollViewPager.this.getCount()), false);
                    }
                }
            };
            pagerAdapter.registerDataSetObserver(mRawObserver);
        }
        if (pagerAdapter != null) {
            // Posted, so the jump runs after this call returns. With 4 real pages the pager starts
            // at 1000, which is real index 0.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2752, new Class[0], Void.TYPE).isSupported || pagerAdapter.getCount() == 0) {
                        return;
                    }
                    AutoScrollViewPager.this.setCurrentItem(AutoScrollViewPager.this.findNear1000(AutoScrollViewPager.this.getCount()), false);
                }
            });
        }
    }

    public void setInterval(int millis) {
        if (PatchProxy.proxy(new Object[]{new Integer(millis)}, this, changeQuickRedirect, false, 2737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Schedules the next tick at once without reading or setting autoScroll. Each tick then
        // reschedules itself with this interval.
        intervalInMillis = millis;
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, millis);
    }

    public void setMessageAble(boolean msgAble) {
        mMsgAble = msgAble;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        if (PatchProxy.proxy(new Object[]{onPageChangeListener}, this, changeQuickRedirect, false, 2739, new Class[]{OnPageChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inner listener stays registered and forwards to this one with real positions.
        listener.pageListener = onPageChangeListener;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    /**
     * Installs the FactorScroller on first use. A factor of 2.0 doubles each page animation's
     * duration, and 0.5 halves it. If no scroller could be built, the factor is not applied.
     */
    public void setScrollFactor(double factor) {
        if (PatchProxy.proxy(new Object[]{new Double(factor)}, this, changeQuickRedirect, false, 2738, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScrollerIfNeeded();
        if (scroller != null) {
            scroller.scrollFactor = factor;
        }
    }

    public void startAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis);
    }

    public void stopAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag stops a later touch up or cancel from restarting ticks.
        autoScroll = false;
        handler.removeMessages(MSG_AUTO_SCROLL);
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the pager.
     */
    public final class AutoScrollHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2755, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 0:
                    AutoScrollViewPager.this.mPageChanged = true;
                    // Makes an animated move one virtual page forward; the inner listener wraps
                    // around once the pager settles at findMax. The tick then re-arms with the
                    // current interval, so the chain continues until its messages are removed.
                    AutoScrollViewPager.this.setCurrentItem(AutoScrollViewPager.this.getCurrentItem() + 1);
                    sendEmptyMessageDelayed(0, AutoScrollViewPager.this.intervalInMillis);
                    return;
                default:
                    super.handleMessage(message);
                    return;
            }
        }
    }

    public void startAutoScroll(int delayTimeInMills) {
        // With fewer than two real pages there is nothing to rotate, and autoScroll is left unset.
        if (PatchProxy.proxy(new Object[]{new Integer(delayTimeInMills)}, this, changeQuickRedirect, false, 2735, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || getCount() <= 1) {
            return;
        }
        intervalInMillis = delayTimeInMills;
        autoScroll = true;
        // Replaces any pending tick so only one chain of ticks runs.
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, delayTimeInMills);
    }

    /**
     * Registered with the pager in init. It performs the silent wrap-around and forwards events to
     * the caller's listener with real positions.
     */
    public class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OnPageChangeListener pageListener;

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrollStateChanged(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2756, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // When scrolling goes idle (state 0) on the highest multiple of the real count, it
            // jumps without animation to the multiple near 1000. Both positions are multiples of
            // the count, so the real index stays 0; with 3 pages, 1998 becomes 1002.
            if (i == 0 && AutoScrollViewPager.this.getCount() != 0 && AutoScrollViewPager.this.getCurrentItem() == AutoScrollViewPager.this.findMax(AutoScrollViewPager.this.getCount())) {
                AutoScrollViewPager.this.setCurrentItem(AutoScrollViewPager.this.findNear1000(AutoScrollViewPager.this.getCount()), false);
            }
            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(i);
            }
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 2757, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported || pageListener == null) {
                return;
            }
            pageListener.onPageScrolled(AutoScrollViewPager.this.getRealPosition(position), positionOffset, positionOffsetPixels);
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageSelected(final int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2758, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || pageListener == null) {
                return;
            }
            // Posted, so the caller hears about the selection on a later pass rather than during
            // the pager's own selection handling.
            AutoScrollViewPager.this.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2759, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    pageListener.onPageSelected(AutoScrollViewPager.this.getRealPosition(position));
                }
            });
        }
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
