/*
 * Single callback for a close click, with no arguments or result.
 */
package ui.dialog;

public interface CloseListener {
    void onCloseClick();
}
