/*
 * Singleton that tracks at most one current and one next notice, each as a NoticeRecord that holds
 * the bar's callback weakly. In the shown callers, the record fields are read and changed only
 * while lock is held, around calls to isCurrent, isNext, dismissRecord, showNext and
 * scheduleDismiss. A main-looper handler carries the delayed timeout messages, keyed by record.
 * Callbacks are told to show or dismiss, and NoticeBar turns each into a message on its own
 * handler.
 */
package com.baidu.homework.common.push.notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import app.push.notice.NoticeBarMessageCallback;

public final class NoticeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call; getInstance itself takes no lock.
     */
    public static NoticeManager instance;
    /**
     * Null when no bar is current; set by showNext and cleared by NoticeBar.removeBar or when
     * showNext finds a collected callback.
     */
    public NoticeRecord currentRecord;
    public final Handler handler;
    public final Object lock = new Object();
    /**
     * The single waiting slot; showNext empties it whenever it holds a record.
     */
    public NoticeRecord nextRecord;

    public interface NoticeCallback {
        void dismiss(int i);

        void show();
    }

    /**
     * Holding the callback weakly means a collected bar stays unreachable through the manager; its
     * record then matches nothing and dismissRecord returns false for it.
     */
    public static final class NoticeRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final WeakReference<NoticeCallback> callbackRef;

        public NoticeRecord(NoticeCallback noticeCallback) {
            this.callbackRef = new WeakReference<>(noticeCallback);
        }

        public final boolean matches(NoticeCallback noticeCallback) {
            Object[] objArr = {noticeCallback};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {NoticeCallback.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19469, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Compared by identity: null never matches, and a cleared reference matches no
            // non-null callback.
            return noticeCallback != null && this.callbackRef.get() == noticeCallback;
        }
    }

    /**
     * Timeout messages queued here run on the main looper.
     */
    @RequiresApi(api = 3)
    public NoticeManager() {
        this.handler = new Handler(Looper.getMainLooper(), new NoticeBarMessageCallback(this));
    }

    public static NoticeManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19453, new Class[0], NoticeManager.class);
        if (proxy.isSupported) {
            return (NoticeManager) proxy.result;
        }
        // Lazily built on first use and reused by every later call.
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public final boolean isCurrent(NoticeCallback noticeCallback) {
        Object[] objArr = {noticeCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {NoticeCallback.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19464, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NoticeRecord noticeRecord = this.currentRecord;
        return noticeRecord != null && noticeRecord.matches(noticeCallback);
    }

    public final boolean isNext(NoticeCallback noticeCallback) {
        Object[] objArr = {noticeCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {NoticeCallback.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19465, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NoticeRecord noticeRecord = this.nextRecord;
        return noticeRecord != null && noticeRecord.matches(noticeCallback);
    }

    /**
     * Removes any message whose token is this record, then queues what 0 with the record after
     * 4000 ms, so repeated calls restart the timer rather than stacking. Example: calls at t=0 and
     * t=1000 leave a single message due at t=5000.
     */
    public final void scheduleDismiss(NoticeRecord noticeRecord) {
        if (!PatchProxy.proxy(new Object[]{noticeRecord}, this, changeQuickRedirect, false, 19466, new Class[]{NoticeRecord.class}, Void.TYPE).isSupported) {
            Handler handler2 = this.handler;
            handler2.removeCallbacksAndMessages(noticeRecord);
            handler2.sendMessageDelayed(Message.obtain(handler2, 0, noticeRecord), 4000);
        }
    }

    /**
     * Promotes the waiting record to current and empties the waiting slot. If the callback has
     * been collected, current is set back to null and nothing shows; the next slot is already
     * empty, so nothing is retried.
     */
    public final void showNext() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19462, new Class[0], Void.TYPE).isSupported) {
            NoticeRecord noticeRecord = this.nextRecord;
            if (noticeRecord != null) {
                this.currentRecord = noticeRecord;
                this.nextRecord = null;
                NoticeCallback noticeCallback = noticeRecord.callbackRef.get();
                if (noticeCallback != null) {
                    noticeCallback.show();
                } else {
                    this.currentRecord = null;
                }
            }
        }
    }

    /**
     * Returns true only when a live callback received dismiss(i). The record must be non-null;
     * both shown callers check isCurrent or isNext first, which ensures that. Neither record field
     * changes here; NoticeBar.removeBar clears current after the slide-out.
     */
    public final boolean dismissRecord(NoticeRecord noticeRecord, int i) {
        Object[] objArr = {noticeRecord, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {NoticeRecord.class, Integer.TYPE};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19463, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NoticeCallback noticeCallback = noticeRecord.callbackRef.get();
        if (noticeCallback == null) {
            return false;
        }
        noticeCallback.dismiss(i);
        return true;
    }
}
