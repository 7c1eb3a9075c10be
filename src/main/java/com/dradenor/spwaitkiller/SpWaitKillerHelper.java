package com.dradenor.spwaitkiller;

import android.util.Log;

/** The launch tasks' entry to SpWaitKiller. */
public final class SpWaitKillerHelper {

    public static final SpWaitKillerHelper INSTANCE = new SpWaitKillerHelper();

    private static final String TAG = "SpWaitKiller";

    private SpWaitKillerHelper() {
    }

    /** Hooks QueuedWork's work list when enable is true (devices known to break under it pass false). */
    public void hookSpQueueWork(boolean enable) {
        if (!enable) {
            return;
        }
        try {
            SpWaitKiller.hook();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "QueuedWork hook not applied", e);
        }
    }
}
