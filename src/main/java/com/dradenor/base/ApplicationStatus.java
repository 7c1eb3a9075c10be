/*
 * Keeps a process-wide table of each activity's latest lifecycle state, fed by lifecycle callbacks
 * that initialize registers once, and derives an application state and foreground/background
 * switches from it. Each event goes through onStateChange. It updates the table, the last resumed
 * activity and the started count under the class lock. It then notifies activity listeners,
 * application listeners and switch callbacks, in that order. An activity with no event since
 * initialize is not tracked.
 */
package com.dradenor.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the state of every activity of the process (from initialize on) and tells listeners when
 * an activity's state, the application's state, or foreground/background changes.
 */
public class ApplicationStatus {
    /** Activity states. */
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int DESTROYED = 6;

    /** Application states. */
    public static final int HAS_RUNNING_ACTIVITIES = 1;
    public static final int HAS_PAUSED_ACTIVITIES = 2;
    public static final int HAS_STOPPED_ACTIVITIES = 3;
    public static final int HAS_DESTROYED_ACTIVITIES = 4;

    public interface ActivityStateListener {
        void onActivityStateChange(Activity activity, int newState);
    }

    public interface ApplicationStateListener {
        void onApplicationStateChange(int newState);
    }

    public interface ForeBackgroundSwitchCallback {
        void onEnterForeground();

        void onEnterBackground();
    }

    /**
     * Holds only activities not yet destroyed. The LinkedHashMap keeps them in the order they were
     * first tracked, since putting a new state for a known activity keeps its place.
     */
    private static final Map<Activity, Integer> activityStates = new LinkedHashMap<>();
    /**
     * Copy-on-write lists let registration run while a notification loop iterates, and the loop
     * sees the listeners present when it began.
     */
    private static final List<ActivityStateListener> activityListeners = new CopyOnWriteArrayList<>();
    private static final List<ApplicationStateListener> applicationListeners = new CopyOnWriteArrayList<>();
    private static final List<ForeBackgroundSwitchCallback> switchCallbacks = new CopyOnWriteArrayList<>();
    private static WeakReference<Activity> lastFocused = new WeakReference<>(null);
    /**
     * Starts as if every activity were destroyed, which is what computeApplicationState gives for
     * an empty table.
     */
    private static int applicationState = HAS_DESTROYED_ACTIVITIES;
    /**
     * Counts activities between STARTED and STOPPED; moving to or from zero marks foreground and
     * background.
     */
    private static int startedCount;
    private static boolean initialized;

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Later calls return at once, so the lifecycle callbacks are registered only once per process.
     */
    public static synchronized void initialize(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onStateChange(activity, CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStateChange(activity, STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onStateChange(activity, RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onStateChange(activity, PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStateChange(activity, STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onStateChange(activity, DESTROYED);
            }
        });
    }

    private static void onStateChange(Activity activity, int newState) {
        int oldAppState;
        int newAppState;
        boolean toForeground = false;
        boolean toBackground = false;
        // All shared fields change under the class lock, the same one the synchronized getters
        // take. Listeners are called after it is released, with the new state already in place.
        synchronized (ApplicationStatus.class) {
            if (newState == RESUMED) {
                lastFocused = new WeakReference<>(activity);
            }
            if (newState == STARTED) {
                // Example: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B
                // stops (1 to 0, background).
                toForeground = startedCount++ == 0;
            } else if (newState == STOPPED && startedCount > 0) {
                toBackground = --startedCount == 0;
            }
            // A destroyed activity leaves the table, and leaves the focus reference if that points
            // to it, so neither holds onto it.
            if (newState == DESTROYED) {
                activityStates.remove(activity);
                if (lastFocused.get() == activity) {
                    lastFocused = new WeakReference<>(null);
                }
            } else {
                activityStates.put(activity, newState);
            }
            oldAppState = applicationState;
            newAppState = computeApplicationState();
            applicationState = newAppState;
        }
        for (ActivityStateListener listener : activityListeners) {
            listener.onActivityStateChange(activity, newState);
        }
        // Application listeners hear only real changes of the derived state.
        if (newAppState != oldAppState) {
            for (ApplicationStateListener listener : applicationListeners) {
                listener.onApplicationStateChange(newAppState);
            }
        }
        // One event can't set both flags, so each callback gets at most one call here.
        for (ForeBackgroundSwitchCallback callback : switchCallbacks) {
            if (toForeground) {
                callback.onEnterForeground();
            } else if (toBackground) {
                callback.onEnterBackground();
            }
        }
    }

    /**
     * The caller holds the lock. One CREATED, STARTED or RESUMED activity is enough to return
     * HAS_RUNNING_ACTIVITIES. Otherwise, one PAUSED and one STOPPED activity give
     * HAS_PAUSED_ACTIVITIES, and an empty table gives HAS_DESTROYED_ACTIVITIES.
     */
    private static int computeApplicationState() {
        boolean paused = false;
        boolean stopped = false;
        for (int state : activityStates.values()) {
            if (state == CREATED || state == STARTED || state == RESUMED) {
                return HAS_RUNNING_ACTIVITIES;
            }
            paused |= state == PAUSED;
            stopped |= state == STOPPED;
        }
        if (paused) {
            return HAS_PAUSED_ACTIVITIES;
        }
        return stopped ? HAS_STOPPED_ACTIVITIES : HAS_DESTROYED_ACTIVITIES;
    }

    /** The activity's state, DESTROYED for one not (or no longer) tracked. */
    public static synchronized int getStateForActivity(Activity activity) {
        Integer state = activity != null ? activityStates.get(activity) : null;
        return state != null ? state : DESTROYED;
    }

    public static synchronized int getStateForApplication() {
        return applicationState;
    }

    public static synchronized Activity getLastTrackedFocusedActivity() {
        return lastFocused.get();
    }

    /**
     * Returns a copy, so the caller can iterate it without the lock while the table keeps
     * changing.
     */
    public static synchronized List<Activity> getRunningActivities() {
        return new ArrayList<>(activityStates.keySet());
    }

    public static synchronized boolean hasVisibleActivities() {
        for (int state : activityStates.values()) {
            if (state == STARTED || state == RESUMED || state == PAUSED) {
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean isEveryActivityDestroyed() {
        return activityStates.isEmpty();
    }

    /**
     * There is no duplicate check, so a listener registered twice is called twice per event.
     */
    public static void registerStateListenerForAllActivities(ActivityStateListener listener) {
        activityListeners.add(listener);
    }

    public static void registerApplicationStateListener(ApplicationStateListener listener) {
        applicationListeners.add(listener);
    }

    public static void registerFortBackgroundSwitchListener(ForeBackgroundSwitchCallback callback) {
        switchCallbacks.add(callback);
    }
}
