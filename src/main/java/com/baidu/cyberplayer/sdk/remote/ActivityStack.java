/*
 * Death recipient for the remote factory binder. On death it marks the repository disconnected,
 * unlinks and drops the factory, sets the binder state to -1 and records the event in binder
 * stats. It then notifies each listener that is still reachable and empties the listener list.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.IBinder;

import com.baidu.cyberplayer.sdk.SdkGlobals;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import stats.BinderStats;

public final class ActivityStack implements IBinder.DeathRecipient {
    public final AnalysisRepository repository;

    public ActivityStack(AnalysisRepository repo) {
        repository = repo;
    }

    @Override
    public final void binderDied() {
        AnalysisRepository repo;
        repository.connected = false;
        // The unlink and stats steps only run while a factory is still held, so a later death
        // callback after the factory was cleared skips them.
        if (repository.factory != null) {
            repository.factory.asBinder().unlinkToDeath(repository.deathRecipient, 0);
            repository.factory = null;
            repo = repository;
            synchronized (repo) {
                repo.binderState = -1;
                BinderStats.getInstance().record("died", System.currentTimeMillis());
                BinderStats.getInstance().flush();
            }
        }
        // Listeners are held weakly, and cleared references are removed as they are met; the list
        // is then emptied, so a listener must register again to hear of a later death.
        synchronized(repository.listenerLock) {
            Iterator<WeakReference<AnalysisRepository.FlingListener>> it = repository.listeners.iterator();
            while (it.hasNext()) {
                AnalysisRepository.FlingListener listener = it.next().get();
                if (listener != null) {
                    listener.onBinderDied();
                } else {
                    it.remove();
                }
            }
            repository.listeners.clear();
        }
        HashMap globals = SdkGlobals.values;
    }
}
