package app.hybrid;

import app.view.HostCallback;

/**
 * The Store a ComponentProvider hands out when the page gives none of its own.
 */
public class BaseResultHandler implements Store {
    public HostCallback host;

    @Override
    public void setHost(HostCallback hostCallback) {
        this.host = hostCallback;
    }

    @Override
    public void init() {
    }
}
