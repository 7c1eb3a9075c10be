/*
 * Runnable that dismisses the knowledge activity's tip popup, and does nothing once the activity
 * is finishing.
 */
package app.knowledge.response;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public DismissDialogTask(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void run() {
        // Skipped when a Robust patch handles run() or when the activity is finishing, so the
        // popup is never touched on a closing activity.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2499, new Class[0], Void.TYPE).isSupported && !this.activity.isFinishing()) {
            // tipPopup is read when the task runs, not when it is constructed, and may still be
            // null.
            PopupWindowHelper popupWindowHelper = this.activity.tipPopup;
            if (popupWindowHelper != null) {
                popupWindowHelper.dismissPopup();
            }
        }
    }
}
