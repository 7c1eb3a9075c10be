/*
 * Tracks the feedback text box: on each edit it copies the box's full text into the activity's
 * feedbackContent and shows the current length as a count over 100 in a separate label. The before
 * and after callbacks do nothing.
 */
package app.notebook.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharCountWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;
    public final TextView countView;

    public CharCountWatcher(CollectionDetailActivity collectionDetailActivity, TextView textView) {
        this.activity = collectionDetailActivity;
        this.countView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each method here first offers its call to PatchProxy; when the result reports
        // isSupported, a patch has handled the call and the body is skipped.
        if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5052, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeping the text on the activity lets the feedback sheet refill the box when it is
        // opened again.
        this.activity.feedbackContent = this.activity.feedbackEdit.getText().toString();
        // The count comes from the changed sequence, e.g. 37 characters gives "37/100"; the 100 is
        // only shown here, not enforced.
        String str = charSequence.length() + "/100";
        this.countView.setText(str);
    }
}
