// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net.urlconnection;

import com.dradenor.org.chromium.net.UrlRequest;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CronetHttpURLConnection {

    public interface Observer {
        void onBeforeRequestCreate(CronetHttpURLConnection connection, UrlRequest.Builder builder);
    }

    public static final class ObserverMgr {
        private static final ObserverMgr INSTANCE = new ObserverMgr();
        private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

        public static ObserverMgr getInstance() {
            return INSTANCE;
        }

        public void addObserver(Observer observer) {
            observers.add(observer);
        }
    }
}
