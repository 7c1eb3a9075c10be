/*
 * Callbacks for a page being shown, changing visibility, retried, or closed.
 */
package app.callback4;

public interface PageStateListener {

    void onShow();

    void onVisibilityChanged(boolean visible);

    void onRetry();

    void onClose();
}
