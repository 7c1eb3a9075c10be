/*
 * Resizes the report dialog's scroll area as the keyboard height changes. A height above 100
 * counts as shown: it caps the area at 300 dp and posts a ScrollFocusRunnable that scrolls down
 * and gives focus back to one of the two inputs. Any smaller height restores the dialog's
 * maxBodyHeight.
 */
package app.ad;

import android.widget.EditText;

import com.homework.alrato.flow.feedback.AlraToReportDialog;
import com.homework.alrato.util.KeyboardHeightListener;
import com.homework.alrato.view.MaxHeightScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class KeyboardHeightListener2 implements KeyboardHeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditText extraInput;
    public final EditText input;
    public final AlraToReportDialog flow;
    public final MaxHeightScrollView scrollView;

    public KeyboardHeightListener2(MaxHeightScrollView scrollView, EditText input, AlraToReportDialog flow, EditText extraInput) {
        this.scrollView = scrollView;
        this.input = input;
        this.flow = flow;
        this.extraInput = extraInput;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // The ints are boxed into an array because PatchProxy takes its arguments as Object[].
        Object[] args = {new Integer(height), new Integer(orientation)};
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 29516, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            MaxHeightScrollView maxHeightScrollView = this.scrollView;
            // Keyboard shown: shrink the scroll area and keep the focused input visible
            if (height > 100) {
                maxHeightScrollView.setMaxHeight(DisplayUtils.dpToPx(300.0f));
                EditText editText = this.input;
                // Focus is sampled now, before the posted runnable runs, so the runnable restores
                // whichever input held focus when this height change arrived.
                boolean isFocused = editText.isFocused();
                maxHeightScrollView.post(new ScrollFocusRunnable(maxHeightScrollView, isFocused, editText, this.extraInput));
                return;
            }
            // Example: a height of 0 or 80 lands here and puts back the dialog's own cap.
            maxHeightScrollView.setMaxHeight(this.flow.maxBodyHeight);
        }
    }
}
