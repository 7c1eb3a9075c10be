/*
 * Runs for each CronetHttpURLConnection just before its UrlRequest is built and attaches a
 * FinishedListener on the owner's scheduler, so each such request reports when it finishes.
 */
package app.cronet;

import com.dradenor.org.chromium.net.UrlRequest;
import com.dradenor.org.chromium.net.urlconnection.CronetHttpURLConnection;

public final class RequestCreateObserver implements CronetHttpURLConnection.Observer {
    public final CronetEngineHolder owner;

    public RequestCreateObserver(CronetEngineHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onBeforeRequestCreate(CronetHttpURLConnection connection, UrlRequest.Builder builder) {
        builder.setRequestFinishedListener(new FinishedListener(this.owner.getScheduler()));
    }
}
