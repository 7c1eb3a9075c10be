/*
 * Retry handler for any NoteBookBaseActivity: a click simply calls the activity's loadData again,
 * and the listener keeps no state beyond the activity reference.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookBaseActivity activity;

    public RetryClickListener(NoteBookBaseActivity noteBookBaseActivity) {
        this.activity = noteBookBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5066, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadData();
    }
}
