package com.baidu.homework.activity.message;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Red-point counts per MessagePointType, with listeners per point. A point is raised by setPoint and
 * cleared by refreshPoint once the user has seen it.
 */
public final class RedPointStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** type is the ordinal of the MessagePointType that changed. */
    public interface PointListener {
        void onNewPoint(int type);
    }

    private static final Map<MessagePointType, Integer> counts = new EnumMap<>(MessagePointType.class);
    private static final Map<MessagePointType, List<PointListener>> listeners = new EnumMap<>(MessagePointType.class);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RedPointStore() {
    }

    public static synchronized void addListener(MessagePointType type, PointListener listener) {
        List<PointListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized int getDisplayCount(MessagePointType type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    public static void setPoint(MessagePointType type, int count) {
        synchronized (RedPointStore.class) {
            counts.put(type, count);
        }
        notifyListeners(type);
    }

    /** The point has been seen: its count goes back to 0. */
    public static void refreshPoint(MessagePointType type) {
        setPoint(type, 0);
    }

    /** The point type whose key is name, or null. */
    public static MessagePointType findPointType(String name) {
        for (MessagePointType type : MessagePointType.values()) {
            if (type.key.equals(name)) {
                return type;
            }
        }
        return null;
    }

    public static void notifyListeners(MessagePointType type) {
        Runnable dispatch = () -> {
            List<PointListener> list;
            synchronized (RedPointStore.class) {
                list = listeners.get(type);
            }
            if (list != null) {
                for (PointListener listener : list) {
                    listener.onNewPoint(type.ordinal());
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mainHandler.post(dispatch);
        }
    }
}
