/*
 * Resizes the feedback dialog's scroll area when the soft keyboard's height changes. A tall
 * keyboard caps the area at 300dp and brings the input into view; otherwise the dialog's default
 * cap is restored.
 */
package app.ad;

import android.widget.EditText;

import com.homework.alrato.flow.feedback.FeedbackDialog;
import com.homework.alrato.view.MaxHeightScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class KeyboardHeightListener implements com.homework.alrato.util.KeyboardHeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedbackDialog feedbackDialog;
    public final EditText editText;
    public final MaxHeightScrollView scrollView;

    @Override // com.homework.alrato.util.KeyboardHeightListener
    public final void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        if (!PatchProxy.proxy(new Object[]{new Integer(keyboardHeight), new Integer(orientation)}, this, changeQuickRedirect, false, 29481, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            MaxHeightScrollView scrollView = this.scrollView;
            // keyboard shown: shrink the scroll area and keep the input in view
            if (keyboardHeight > 100) {
                scrollView.setMaxHeight(DisplayUtils.dpToPx(300.0F));
                // Posting ActionRunnable type 0 defers fullScroll and requestFocus to a later turn
                // of the UI thread, after this callback has returned and the new cap is set.
                scrollView.post(new ActionRunnable(0, scrollView, this.editText));
                return;
            }
            scrollView.setMaxHeight(this.feedbackDialog.defaultMaxHeight);
        }
    }

    public KeyboardHeightListener(MaxHeightScrollView scrollView, FeedbackDialog feedbackDialog, EditText editText) {
        this.scrollView = scrollView;
        this.feedbackDialog = feedbackDialog;
        this.editText = editText;
    }
}
