package app.hybrid;

import app.view.HostCallback;

/**
 * The Loader2 a ComponentProvider hands out when the page gives none of its own.
 */
public class DefaultLoader implements Loader2 {
    public HostCallback host;

    @Override
    public void setHost(HostCallback hostCallback) {
        this.host = hostCallback;
    }

    @Override
    public void init() {
    }
}
