/*
 * Request-finished listener that passes each finished request's info to ShareListenerAdapter
 * without response info, running on the executor it was given.
 */
package app.cronet;

import com.dradenor.org.chromium.net.RequestFinishedInfo;

import java.util.concurrent.Executor;

public final class FinishedListener extends RequestFinishedInfo.Listener {

    public FinishedListener(Executor executor) {
        super(executor);
    }

    @Override
    public void onRequestFinished(RequestFinishedInfo info) {
        ShareListenerAdapter.recordRequestFinished(info, null);
    }
}
