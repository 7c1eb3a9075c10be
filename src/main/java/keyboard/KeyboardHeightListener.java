/*
 * Callback that receives a keyboard height paired with an orientation value.
 */
package keyboard;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
