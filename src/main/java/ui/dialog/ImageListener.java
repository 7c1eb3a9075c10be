/*
 * Like DialogListener, but with a cancel callback in place of the OK click.
 */
package ui.dialog;

public interface ImageListener {
    void onCloseClick();
    void onLoadImageSuccess();
    void onCancel();
}
