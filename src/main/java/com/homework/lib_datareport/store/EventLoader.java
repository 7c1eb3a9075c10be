/*
 * Keeps pending events in one process-wide map shared by every loader, locked on that map. load
 * copies the map under the lock and hands the copy to the listener outside it, so add can go on
 * meanwhile. On acceptance it removes only the copied events, so events added during onEvents stay
 * for the next load.
 */
package com.homework.lib_datareport.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store of events waiting to be reported, grouped by category. load hands the listener what is
 * pending; the events it accepts (onEvents returns true) leave the store, the others stay for the
 * next load.
 */
public final class EventLoader {
    /**
     * Insertion-ordered, so categories reach the listener in the order their first event arrived.
     */
    private static final Map<String, List<ReportEvent>> PENDING = new LinkedHashMap<>();

    private final Context context;

    public interface OnLoadListener {
        void onStart();

        boolean onEvents(Map<String, List<ReportEvent>> events);

        void onComplete();
    }

    public EventLoader(Context context) {
        this.context = context;
    }

    public static void add(ReportEvent event) {
        synchronized (PENDING) {
            List<ReportEvent> list = PENDING.get(event.category);
            if (list == null) {
                list = new ArrayList<>();
                PENDING.put(event.category, list);
            }
            list.add(event);
        }
    }

    public void load(OnLoadListener listener) {
        listener.onStart();
        Map<String, List<ReportEvent>> snapshot = new LinkedHashMap<>();
        synchronized (PENDING) {
            for (Map.Entry<String, List<ReportEvent>> entry : PENDING.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        // An empty store skips onEvents, while onStart and onComplete still run.
        if (!snapshot.isEmpty() && listener.onEvents(snapshot)) {
            synchronized (PENDING) {
                for (Map.Entry<String, List<ReportEvent>> entry : snapshot.entrySet()) {
                    List<ReportEvent> list = PENDING.get(entry.getKey());
                    if (list != null) {
                        // ReportEvent does not override equals, so removeAll drops the very
                        // objects that were copied, not other events with the same fields.
                        list.removeAll(entry.getValue());
                        if (list.isEmpty()) {
                            // Dropping emptied lists keeps the next snapshot free of empty
                            // categories.
                            PENDING.remove(entry.getKey());
                        }
                    }
                }
            }
        }
        listener.onComplete();
    }
}
