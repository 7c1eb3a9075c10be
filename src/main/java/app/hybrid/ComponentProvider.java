package app.hybrid;

import app.view.HostCallback;

/**
 * Makes the components of a hybrid page, each once, for the page's host.
 */
public interface ComponentProvider {
    void setHost(HostCallback hostCallback);

    Engine getEngine();

    Presenter getPresenter();

    Loader2 getLoader();

    Settings2 getSettings();

    Store getStore();

    void release();
}
