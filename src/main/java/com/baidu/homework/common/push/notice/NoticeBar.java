/*
 * Shows one push notice bar inside a parent ViewGroup and keeps it in step with the NoticeManager
 * singleton, which tracks a current and a next record under its lock. The manager reaches the bar
 * only through the callback field, whose show and dismiss post messages (what 0, and what 1 with
 * the event in arg1) to a main-looper handler, so the follow-up runs on the UI thread rather than
 * inside the manager's lock. When NoticeBarLayout reports its first layout, slideIn animates the
 * bar down, reports delivery and asks the manager to arm an automatic dismiss. Touches end in
 * dismissBar, and removeBar clears the manager's current record, shows the queued bar and detaches
 * the layout.
 */
package com.baidu.homework.common.push.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.ViewClickDispatcher;
import com.baidu.homework.common.PushNoticePreference;
import com.baidu.homework.common.net.model.v1.PushNotifyBean;
import com.baidu.homework.common.push.notice.NoticeManager.NoticeCallback;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import push2.PushMessageManager;
import push2.PushNoticeCallback;
import app.push.notice.NoticeMessageCallback;

public final class NoticeBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every bar; slideIn uses it for the entry animation.
     */
    public static final FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Built on the main looper, so messages posted by callback run on the UI thread whatever
     * thread sent them; each message carries this bar as obj.
     */
    public final Handler handler;
    /**
     * This instance is the identity the manager stores, weakly, inside a NoticeRecord, so the bar
     * must keep this field reachable or its records stop matching; isCurrent, isNext and
     * dismissRecord all compare against it.
     */
    public final NoticeCallback callback = new NoticeCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // showNext calls this while NoticeManager.lock is held, so the bar is not touched here; a
        // what-0 message is queued instead.
        @Override
        public final void show() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19442, new Class[0], Void.TYPE).isSupported) {
                NoticeBar noticeBar = NoticeBar.this;
                noticeBar.handler.sendMessage(noticeBar.handler.obtainMessage(0, noticeBar));
            }
        }

        // The event travels in arg1; for example dismiss(1) queues what 1 with arg1 1 and this bar
        // as obj.
        @Override
        public final void dismiss(int i) {
            Object[] objArr = {new Integer(i)};
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 19443, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                NoticeBar noticeBar = NoticeBar.this;
                noticeBar.handler.sendMessage(noticeBar.handler.obtainMessage(1, i, 0, noticeBar));
            }
        }
    };
    public final ViewGroup parent;
    /**
     * The push notice whose delivery slideIn reports once the bar is fully in; when null, nothing
     * is reported.
     */
    public PushNoticeCallback pendingNotice;
    public final NoticeBarLayout layout;
    public final Context context;
    public long lastShowTime;

    /**
     * Source retention only, so the annotation has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    /**
     * Tells a swipe from a tap by comparing how far the finger moved vertically and horizontally
     * between ACTION_DOWN and ACTION_UP. Unless the patch proxy answers, every path returns false,
     * so the touch still reaches the view's own handling.
     */
    public final class NoticeBarTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float downX = 0.0f;
        public float downY = 0.0f;
        public final ViewClickDispatcher listener;
        public float upX = 0.0f;

        public NoticeBarTouchListener(ViewClickDispatcher viewClickDispatcher) {
            this.listener = viewClickDispatcher;
        }

        /**
         * Only down and up are looked at; the down coordinates are kept in fields until the
         * matching up arrives.
         */
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Object[] objArr = {view, motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {View.class, MotionEvent.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19448, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // All other actions, cancel included, are
            // ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                return false;
            } else if (motionEvent.getAction() != 1) {
                return false;
            } else {
                this.upX = motionEvent.getX();
                float y = motionEvent.getY();
                // A mostly vertical swipe dismisses the bar, anything else counts as a tap
                if (Math.abs(this.downY - y) > Math.abs(this.downX - this.upX)) {
                    // Example: down at (10,20) and up at (40,90) gives 70 > 30, a swipe, so event
                    // 0; down at (10,20) and up at (80,30) gives 10 < 70, a tap, so the click runs
                    // and then event 1. Equal distances count as a tap.
                    NoticeBar.this.dismissBar(0);
                    return false;
                }
                this.listener.onClick(view);
                NoticeBar.this.dismissBar(1);
                return false;
            }
        }
    }

    /**
     * Under the manager's lock, finds whether this bar's callback is the current or the next
     * record and calls dismissRecord on it, which calls callback.dismiss and so posts a what-1
     * message with the event. A bar that is neither is left alone. The touch listener passes 0 for
     * a swipe and 1 for a tap.
     */
    public final void dismissBar(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19430, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NoticeManager instance2 = NoticeManager.getInstance();
            NoticeCallback noticeCallback = this.callback;
            Object[] objArr = {noticeCallback, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = NoticeManager.changeQuickRedirect;
            Class[] clsArr = {NoticeCallback.class, Integer.TYPE};
            Class cls = Void.TYPE;
            // The manager's own patch check runs before its lock is taken, with the manager as the
            // target object.
            if (!PatchProxy.proxy(objArr, instance2, changeQuickRedirect2, false, 19455, clsArr, cls).isSupported) {
                synchronized (instance2.lock) {
                    if (instance2.isCurrent(noticeCallback)) {
                        instance2.dismissRecord(instance2.currentRecord, i);
                    } else if (instance2.isNext(noticeCallback)) {
                        instance2.dismissRecord(instance2.nextRecord, i);
                    }
                }
            }
        }
    }

    /** dismissBar under the name the bar's click dispatcher uses. */
    public final void hide(int i) {
        // Any event value is passed through to dismissBar unchanged.
        dismissBar(i);
    }

    /**
     * Run when the slide-out animation ends. Under the manager's lock, if this bar is current, the
     * current slot is cleared and a queued bar, if any, is promoted by showNext, whose show only
     * posts a message. A bar that is only queued keeps its next slot.
     */
    public final void removeBar(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19437, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NoticeManager instance2 = NoticeManager.getInstance();
            NoticeCallback noticeCallback = this.callback;
            Object[] objArr = {noticeCallback};
            ChangeQuickRedirect changeQuickRedirect2 = NoticeManager.changeQuickRedirect;
            Class[] clsArr = {NoticeCallback.class};
            Class cls = Void.TYPE;
            if (!PatchProxy.proxy(objArr, instance2, changeQuickRedirect2, false, 19456, clsArr, cls).isSupported) {
                synchronized (instance2.lock) {
                    if (instance2.isCurrent(noticeCallback)) {
                        instance2.currentRecord = null;
                        if (instance2.nextRecord != null) {
                            instance2.showNext();
                        }
                    }
                }
            }
            ViewParent parent2 = this.layout.getParent();
            // This runs outside the lock and whether or not the manager still tracked the bar, so
            // the view leaves the tree in every case where the patch does not take the call; a
            // parent that is not a ViewGroup, or null, is skipped.
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(this.layout);
            }
        }
    }

    /**
     * Places the layout above its resting place by its own height plus the status bar height, then
     * animates translationY to 0 over 260 ms. Example: height 200 and status bar 60 start it at
     * -260. getHeight is 0 before layout, which is why this is started from
     * NoticeBarLayout.onLayout.
     */
    public final void slideIn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19434, new Class[0], Void.TYPE).isSupported) {
            this.layout.setTranslationY(-this.layout.getHeight() - ActivityUtils.getStatusBarHeight());
            ViewCompat.animate(this.layout).translationY(0.0f).setInterpolator(interpolator).setDuration(260).setListener(new ViewPropertyAnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs once the bar is fully in: first the delivery of pendingNotice is reported,
                // then the auto-dismiss timer is armed.
                @Override
                public final void onAnimationEnd(View view) {
                    Class cls2 = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19446, new Class[]{View.class}, cls2).isSupported) {
                        NoticeBar noticeBar = NoticeBar.this;
                        PushNoticeCallback pushNoticeCallback = noticeBar.pendingNotice;
                        // Reporting happens only when a notice is pending and its own patch check
                        // does not take the call.
                        if (!(pushNoticeCallback == null || PatchProxy.proxy(new Object[]{noticeBar}, pushNoticeCallback, PushNoticeCallback.changeQuickRedirect, false, 19403, new Class[]{NoticeBar.class}, cls2).isSupported)) {
                            PushNotifyBean bean = pushNoticeCallback.bean;
                            if (!PatchProxy.proxy(new Object[]{bean}, null, PushMessageManager.changeQuickRedirect, true, 19397, new Class[]{PushNotifyBean.class}, cls2).isSupported) {
                                if (!PatchProxy.proxy(new Object[0], null, PushMessageManager.changeQuickRedirect, true, 19389, new Class[0], cls2).isSupported) {
                                    // The pending list is emptied, then the event is reported with
                                    // this notice's bean.
                                    List<PushNotifyBean> noticeList = PushMessageManager.pendingBeans;
                                    if (!noticeList.isEmpty()) {
                                        noticeList.clear();
                                    }
                                }
                                PushMessageManager.reportEvent("JL_N23_0_1", bean);
                                // Record when the notice was delivered and how many have been delivered so far
                                PushNoticePreference.PUSH_DELIVERY_TIME.set(System.currentTimeMillis());
                                PushNoticePreference preference = PushNoticePreference.PUSH_DELIVERY_COUNT;
                                // The stored count is read as an Integer, raised by one and
                                // written back.
                                preference.set(((Integer) preference.get()).intValue() + 1);
                            }
                        }
                        // The timer is armed only if this bar is still current, so a bar swiped
                        // away or replaced during the 260 ms animation gets no auto-dismiss.
                        NoticeManager instance2 = NoticeManager.getInstance();
                        NoticeCallback noticeCallback = noticeBar.callback;
                        Object[] objArr2 = {noticeCallback};
                        ChangeQuickRedirect changeQuickRedirect3 = NoticeManager.changeQuickRedirect;
                        if (!PatchProxy.proxy(objArr2, instance2, changeQuickRedirect3, false, 19457, new Class[]{NoticeCallback.class}, cls2).isSupported) {
                            synchronized (instance2.lock) {
                                if (instance2.isCurrent(noticeCallback)) {
                                    instance2.scheduleDismiss(instance2.currentRecord);
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * When the slide-out animation ends, removes the bar from the manager and its parent view,
     * passing the dismiss event on (NoticeBar$4 beside this file, which javac can't take).
     */
    public final class SlideOutListener extends ViewPropertyAnimatorListenerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Passed to removeBar as its argument when the animation ends.
         */
        public final int event;

        public SlideOutListener(int event) {
            this.event = event;
        }

        @Override
        public final void onAnimationEnd(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19447, new Class[]{View.class}, Void.TYPE).isSupported) {
                removeBar(this.event);
            }
        }
    }

    /**
     * Holds only a source-retained annotation and declares no methods.
     */
    public abstract static class Callback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Retention(RetentionPolicy.SOURCE)
        public @interface DismissEvent {
        }
    }

    /**
     * Inflates push_notice_layout with attachToRoot false, so the bar is not yet added to the
     * parent; the root must be a NoticeBarLayout or the cast fails. The handler takes its messages
     * on the main looper, whichever thread builds the bar.
     */
    @RequiresApi(api = 3)
    public NoticeBar(ViewGroup viewGroup) {
        this.parent = viewGroup;
        this.context = viewGroup.getContext();
        this.layout = (NoticeBarLayout) LayoutInflater.from(this.context).inflate(R.layout.push_notice_layout, this.parent, false);
        this.handler = new Handler(Looper.getMainLooper(), new NoticeMessageCallback());
    }
}
