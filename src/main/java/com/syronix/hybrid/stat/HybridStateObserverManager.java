/*
 * Holds one process-wide list of observers and hands each state report or action event to all of
 * them, in the order they were added. HybridStat.send reaches notifyHybridState only after its
 * sampling check. The list is a CopyOnWriteArrayList, so an observer may be added or removed while
 * a notify loop runs; the running loop walks the list as it was when it began.
 */
package com.syronix.hybrid.stat;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the hybrid layer's state reports and action calls to the observers the app registered.
 */
public final class HybridStateObserverManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HybridStateObserverManager INSTANCE = new HybridStateObserverManager();

    private final List<IHybridStateSendObserver> observers = new CopyOnWriteArrayList<>();

    public interface IHybridStateSendObserver {
        void onHybridStateSend(String name, List<String> values);

        void onActionStat(ActionStatEvent event);
    }

    public static HybridStateObserverManager instance() {
        return INSTANCE;
    }

    public void addHybridStateSendObserver(IHybridStateSendObserver observer) {
        // A null observer is ignored, and an observer already in the list is not added again, so
        // it is called once per event.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeHybridStateSendObserver(IHybridStateSendObserver observer) {
        observers.remove(observer);
    }

    public void notifyHybridState(String name, List<String> values) {
        // Every observer receives the same name and the same values list.
        for (IHybridStateSendObserver observer : observers) {
            observer.onHybridStateSend(name, values);
        }
    }

    public void notifyActionStat(ActionStatEvent event) {
        for (IHybridStateSendObserver observer : observers) {
            observer.onActionStat(event);
        }
    }

    /** Hands one stat event, already sampled, to the manager's observers. */
    public static void dispatchStat(HybridStateObserverManager manager, HybridStat stat) {
        // The values are copied into a new list, as HybridStat.send does, and no sampling check is
        // made here.
        manager.notifyHybridState(stat.name, new java.util.ArrayList<>(stat.values));
    }

    /** Hands one action call to the manager's observers. */
    public static void dispatchActionEvent(HybridStateObserverManager manager, ActionStatEvent event) {
        manager.notifyActionStat(event);
    }
}
