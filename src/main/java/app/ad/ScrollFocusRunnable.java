/*
 * Runs once the keyboard-height handler has posted it to the scroll view. It scrolls the view to
 * the bottom, then focuses the first input when focusFirst is set and the second otherwise. Its
 * patch check uses KeyboardHeightListener2's redirect field, so both classes share one patch slot.
 */
package app.ad;

import android.widget.EditText;

import com.homework.alrato.view.MaxHeightScrollView;
import com.meituan.robust.PatchProxy;

public final class ScrollFocusRunnable implements Runnable {
    public final EditText firstInput;
    public final boolean focusFirst;
    public final EditText secondInput;
    public final MaxHeightScrollView scrollView;

    public ScrollFocusRunnable(MaxHeightScrollView scrollView, boolean focusFirst, EditText firstInput, EditText secondInput) {
        this.scrollView = scrollView;
        this.focusFirst = focusFirst;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void run() {
        MaxHeightScrollView maxHeightScrollView = this.scrollView;
        boolean z = this.focusFirst;
        // The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{maxHeightScrollView, new Byte(z ? (byte) 1 : 0), this.firstInput, this.secondInput}, (Object) null, KeyboardHeightListener2.changeQuickRedirect, true, 29517, new Class[]{MaxHeightScrollView.class, Boolean.TYPE, EditText.class, EditText.class}, Void.TYPE).isSupported) {
            // 130 is View.FOCUS_DOWN, so the view scrolls to its bottom.
            maxHeightScrollView.fullScroll(130);
            if (z) {
                this.firstInput.requestFocus();
            } else {
                this.secondInput.requestFocus();
            }
        }
    }
}
