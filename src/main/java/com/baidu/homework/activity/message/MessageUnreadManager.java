package com.baidu.homework.activity.message;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The unread-message store: one count per message kind, with observers per kind. Counts are raised by
 * the app config (classical Chinese, coupon) and the home screen (sign-in hint); the headers show the
 * total of the system kinds.
 */
public final class MessageUnreadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum UnreadType {
        SYSTEM,
        SYSTEM_LIKE,
        SYSTEM_COMMENT,
        SYSTEM_LOGISTICS,
        OTHER_SYSTEM,
        TINY_COURSE,
        QIANDAO_LOGIN,
        CLASSICAL_CHINESE,
        COUPON
    }

    /** type is the ordinal of the UnreadType whose count changed. */
    public interface UnreadListener {
        void onCountChanged(int type, int count);
    }

    /** The kinds the message-center entries of the headers count together. */
    private static final UnreadType[] SYSTEM_TYPES = {UnreadType.SYSTEM, UnreadType.SYSTEM_LIKE,
            UnreadType.SYSTEM_COMMENT, UnreadType.SYSTEM_LOGISTICS, UnreadType.OTHER_SYSTEM};

    private static final Map<UnreadType, Integer> counts = new EnumMap<>(UnreadType.class);
    private static final Map<UnreadType, List<UnreadListener>> observers = new EnumMap<>(UnreadType.class);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageUnreadManager() {
    }

    public static synchronized void addObserver(UnreadType type, UnreadListener listener) {
        List<UnreadListener> list = observers.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeObserver(UnreadType type, UnreadListener listener) {
        List<UnreadListener> list = observers.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static synchronized int getUnreadCount(UnreadType type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    public static int getTotalUnread() {
        int total = 0;
        for (UnreadType type : SYSTEM_TYPES) {
            total += getUnreadCount(type);
        }
        return total;
    }

    /** Stores the count of one kind, tells that kind's observers, then the callback (may be null). */
    public static void setCountAndNotify(UnreadType type, int count, ResultCallback callback) {
        synchronized (MessageUnreadManager.class) {
            counts.put(type, count);
        }
        runOnMain(() -> {
            notifyObservers(type);
            if (callback != null) {
                callback.callback(count);
            }
        });
    }

    /** Tells every observer the current count of its kind. */
    public static void notifyObservers() {
        runOnMain(() -> {
            for (UnreadType type : UnreadType.values()) {
                notifyObservers(type);
            }
        });
    }

    /**
     * Brings the observers up to date with the stored counts, then hands the total to the callback
     * (may be null). The counts themselves come in through setCountAndNotify.
     */
    public static void fetchUnread(ResultCallback callback) {
        runOnMain(() -> {
            for (UnreadType type : UnreadType.values()) {
                notifyObservers(type);
            }
            if (callback != null) {
                callback.callback(getTotalUnread());
            }
        });
    }

    private static void notifyObservers(UnreadType type) {
        List<UnreadListener> list;
        synchronized (MessageUnreadManager.class) {
            list = observers.get(type);
        }
        if (list != null) {
            int count = getUnreadCount(type);
            for (UnreadListener listener : list) {
                listener.onCountChanged(type.ordinal(), count);
            }
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
