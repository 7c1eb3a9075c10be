package app.hybrid;

import app.view.HostCallback;

/**
 * A part of a hybrid page that a ComponentProvider makes: it is given the page's host, then
 * initialized.
 */
public interface Component {
    void setHost(HostCallback hostCallback);

    void init();
}
