/*
 * When the tag request fails, this switches the notebook tag activity's state view to its error
 * page. Two Robust PatchProxy checks come first, one for this listener and one for the activity's
 * own handler, and either can end the call early.
 */
package app.notebook.tag;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NoteBookTagActivity activity;

    public TagErrorListener(NoteBookTagActivity noteBookTagActivity) {
        this.activity = noteBookTagActivity;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        // A patch for this listener's own method replaces all of the handling, including the
        // activity-level check below.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5216, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        NoteBookTagActivity noteBookTagActivity = this.activity;
        if (PatchProxy.proxy(new Object[0], noteBookTagActivity, NoteBookTagActivity.changeQuickRedirect, false, 5194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Show the error page of the tag list
        ListStateSwitcher stateSwitcher = noteBookTagActivity.stateView;
        // With no state view set, the failure leaves the screen unchanged.
        if (stateSwitcher != null) {
            stateSwitcher.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }
}
