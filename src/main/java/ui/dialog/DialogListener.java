/*
 * Dialog callbacks for a close click, a successful image load and an OK click.
 */
package ui.dialog;

public interface DialogListener {
    void onCloseClick();

    void onLoadImageSuccess();

    void onOkButtonClick();
}
