/*
 * An invisible zero-size marker view that watches whether an ad card or ad view becomes visible
 * and sends its show pings once. Attaching it, or turning checking on with setNeedCheckingShow,
 * posts message 1 to a main-looper WeakHandler. handleMessage then calls doExpose, which retries
 * every second until the card's view passes its visibility checker. It then sends the pings, marks
 * them sent and notifies the ViewExposeListener. Scroll events from the listener handed out
 * through setScrollFunctionRef run the same check at once. Tracking comes from an AdPingContext or
 * a TrackingInfo, and the AdPingContext is used whenever it is set.
 */
package com.syronix.imp.statistics;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adview.AdCard;
import com.syronix.imp.view.BaseAdView;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import ads.AdPingContext;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public class EmptyView extends View implements WeakHandler.MessageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message what values: 1 runs a visibility check while a show task is active, and 2 rechecks
     * visibility one second after the pings went out.
     */
    private static final int MSG_START_SHOW_CHECK = 1;
    private static final int MSG_END_SHOW_CHECK = 2;
    /**
     * Ping sender and triggered flag for card ads. When non-null it takes precedence over
     * mAdTracking in isTriggered, markTriggered, sendPings and isVirtualViewVisible.
     */
    private AdPingContext mTrackingInfo;
    private TrackingInfo mAdTracking;
    /**
     * Held weakly so this marker does not keep the card alive; once the reference is cleared,
     * doExpose ends the task.
     */
    private WeakReference<?> mVirtualViewRef;
    private WeakHandler mHandler;
    private ViewExposeListener mViewExposeListener;
    private WeakReference<Function1<RecyclerView.OnScrollListener, Unit>> mScrollFunctionRef;
    /**
     * isShowTasking means a check loop is pending on mHandler, and isNeedCheckShow means the owner
     * wants checking. isViewDetached holds between onDetachedFromWindow and the next attach; it
     * blocks scroll-driven checks and the restart after message 2.
     */
    private boolean isShowTasking = false;
    private boolean isNeedCheckShow = false;
    private boolean isViewDetached = false;
    /**
     * Each scroll step while attached runs doExpose directly, so a card scrolled into view is
     * caught before the next one-second retry.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
            Object[] objArr = {recyclerView, new Integer(i), new Integer(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class cls = Integer.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 39355, new Class[]{RecyclerView.class, cls, cls}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            super.onScrolled(recyclerView, i, i2);
            if (!EmptyView.this.isViewDetached) {
                EmptyView.this.doExpose();
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, new Integer(i)}, this, changeQuickRedirect, false, 39354, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, i);
        }
    };

    public interface ViewExposeListener {
        /**
         * Called once the view has been seen and its show pings sent.
         */
        default void onExpose() {
        }
    }

    /**
     * Uses the application context and 0 by 0 layout params so the marker takes no room in its
     * parent. The handler runs on the main looper, so handler-driven checks run on the UI thread.
     */
    public EmptyView() {
        super(AppContext.context);
        this.mHandler = new WeakHandler(Looper.getMainLooper(), this);
        setLayoutParams(new FrameLayout.LayoutParams(0, 0));
    }

    /**
     * Starting the task before clearing isViewDetached does no harm: startShowTask does not read
     * the flag, and the posted message is handled later.
     */
    @Override // android.view.View
    public void onAttachedToWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39344, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onAttachedToWindow();
        startShowTask();
        this.isViewDetached = false;
    }

    /**
     * Detaching does not cancel pending messages; it only stops scroll-driven checks and the
     * restart after message 2.
     */
    @Override // android.view.View
    public void onDetachedFromWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39345, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.isViewDetached = true;
    }

    /**
     * Passes this view's scroll listener to the function held by mScrollFunctionRef; nothing
     * happens if the reference is null or cleared.
     */
    private void processOnScrollListenerFunction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WeakReference<Function1<RecyclerView.OnScrollListener, Unit>> weakReference = this.mScrollFunctionRef;
        if (weakReference != null && weakReference.get() != null) {
            this.mScrollFunctionRef.get().invoke(this.mOnScrollListener);
        }
    }

    /**
     * Each call invokes the new function at once, so setting a reference again hands the same
     * listener over again.
     */
    public void setScrollFunctionRef(WeakReference<Function1<RecyclerView.OnScrollListener, Unit>> weakReference) {
        if (PatchProxy.proxy(new Object[]{weakReference}, this, changeQuickRedirect, false, 39346, new Class[]{WeakReference.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mScrollFunctionRef = weakReference;
        processOnScrollListenerFunction();
    }

    public void setTrackingInfo(AdPingContext adPingContext) {
        this.mTrackingInfo = adPingContext;
    }

    /**
     * The same tracking for an ad view (BaseAdView): its tracker sends the pings and its state
     * remembers that they were sent.
     */
    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.mAdTracking = trackingInfo;
    }

    /**
     * The card or ad view whose view is checked for visibility (AdCard or BaseAdView).
     */
    public void setVirtualViewRef(WeakReference<?> weakReference) {
        this.mVirtualViewRef = weakReference;
    }

    /**
     * True when either source is complete: an AdPingContext with pingSender and flag, or a
     * TrackingInfo with tracker and state.
     */
    private boolean hasTracking() {
        return (mTrackingInfo != null && mTrackingInfo.pingSender != null && mTrackingInfo.flag != null)
                || (mAdTracking != null && mAdTracking.getTracker() != null && mAdTracking.getState() != null);
    }

    /**
     * Reads the AdPingContext flag whenever mTrackingInfo is set, otherwise the TrackingInfo
     * state, so callers check hasTracking first.
     */
    private boolean isTriggered() {
        return mTrackingInfo != null ? mTrackingInfo.flag.isTriggered() : mAdTracking.getState().isShown();
    }

    private void markTriggered() {
        if (mTrackingInfo != null) {
            mTrackingInfo.flag.markTriggered();
        } else {
            mAdTracking.getState().setShown(true);
        }
    }

    private void sendPings() {
        if (mTrackingInfo != null) {
            mTrackingInfo.pingSender.sendPings();
        } else {
            mAdTracking.getTracker().report();
        }
    }

    /**
     * Whether the card's view shows enough; false once the card is gone.
     */
    private boolean isVirtualViewVisible() {
        // Only AdCard and BaseAdView holders are recognised; any other object, or a cleared
        // reference, counts as not visible.
        Object card = mVirtualViewRef == null ? null : mVirtualViewRef.get();
        View view = card instanceof AdCard ? ((AdCard) card).createView()
                : card instanceof BaseAdView ? ((BaseAdView) card).createView() : null;
        if (view == null) {
            return false;
        }
        return mTrackingInfo != null ? mTrackingInfo.pingSender.visibilityChecker.isVisible(view)
                : mAdTracking.getTracker().checker.isVisible(view);
    }

    public void setViewExposeListener(ViewExposeListener viewExposeListener) {
        this.mViewExposeListener = viewExposeListener;
    }

    /**
     * Starts the loop only when checking is wanted, no loop is running, tracking is complete and
     * the pings have not gone out. The first check is posted rather than run inline.
     */
    private void startShowTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isNeedCheckShow && !this.isShowTasking) {
            if (hasTracking() && !isTriggered()) {
                this.isShowTasking = true;
                this.mHandler.sendEmptyMessage(1);
            }
        }
    }

    private void endShowTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isShowTasking) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.isShowTasking = false;
        }
    }

    /**
     * True starts a loop if none runs, and false cancels a running one; when the loop state needs
     * no change the flag is only stored.
     */
    public void setNeedCheckingShow(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isNeedCheckShow = z;
        if (!z && this.isShowTasking) {
            endShowTask();
        } else if (z && !this.isShowTasking) {
            startShowTask();
        }
    }

    /**
     * Example pass: the card is present, tracking is complete, the pings are not yet triggered and
     * the card is not visible, so message 1 is posted again for 1000 ms later. On a later pass the
     * card is visible, so the pings are sent, the flag is set, the loop ends and message 2 is
     * posted. A cleared card, missing tracking or already-triggered state each just end the loop.
     */
    private void doExpose() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39352, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        WeakReference<?> weakReference = this.mVirtualViewRef;
        if (weakReference == null || weakReference.get() == null) {
            endShowTask();
            return;
        }
        if (hasTracking()) {
            if (isTriggered()) {
                endShowTask();
                return;
            } else if (!isVirtualViewVisible()) {
                this.mHandler.sendEmptyMessageDelayed(1, 1000L);
                return;
            } else {
                sendPings();
                markTriggered();
                // endShowTask clears the whole handler queue while a loop runs, so message 2 must
                // be posted after it or it would be removed.
                endShowTask();
                this.mHandler.sendEmptyMessageDelayed(2, 1000L);
                if (this.mViewExposeListener != null) {
                    this.mViewExposeListener.onExpose();
                }
                return;
            }
        }
        endShowTask();
    }

    /**
     * Message 1 acts only while a loop is active, so a retry posted by a scroll-driven doExpose
     * outside a loop is dropped. Message 2 keeps rechecking every second while the card stays
     * visible. Once the card is not visible and the view is attached, setNeedCheckingShow(true)
     * runs; it starts a new loop only if the triggered state has been cleared in the meantime,
     * since startShowTask requires it unset.
     */
    @Override // com.syronix.imp.statistics.WeakHandler.MessageCallback
    public void handleMessage(Message message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39351, new Class[]{Message.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                if (!hasTracking()) {
                    return;
                }
                if (isVirtualViewVisible()) {
                    this.mHandler.sendEmptyMessageDelayed(2, 1000L);
                } else if (!this.isViewDetached) {
                    setNeedCheckingShow(true);
                }
            }
        } else if (this.isShowTasking) {
            doExpose();
        }
    }
}
