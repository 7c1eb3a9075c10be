/*
 * Shows the holder's popup as a drop-down anchored to a view, with the adapter position passed
 * along. It is meant to run later, such as after a post. It first confirms that the activity is
 * still alive and that the view is attached, because showing a popup on a finished activity or a
 * detached anchor would fail.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.PatchProxy;

public final class DialogShowRunnable implements Runnable {
    public final Activity activity;
    public final View view;
    public final AccountLoginHolder host;
    public final int position;

    public DialogShowRunnable(Activity activity, View view, AccountLoginHolder activityHost, int adapterPosition) {
        this.activity = activity;
        this.view = view;
        this.host = activityHost;
        this.position = adapterPosition;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        View view = this.view;
        AccountLoginHolder host = this.host;
        int position = this.position;
        // Skips the call when a patch handles it, the activity is finishing or destroyed, or the
        // anchor view has left the window.
        if (PatchProxy.proxy(new Object[]{activity, view, host, new Integer(position)}, null, AccountLoginHolder.changeQuickRedirect, true, 22419, new Class[]{Activity.class, View.class, AccountLoginHolder.class, Integer.TYPE}, Void.TYPE).isSupported || activity.isFinishing() || activity.isDestroyed() || !view.isAttachedToWindow()) {
            return;
        }
        // Any exception thrown while showing the popup is printed and swallowed, so a failed popup
        // does not crash the posted task.
        try {
            PopupWindowHelper popupWindowHelper = host.popupHelper;
            // The holder's popup helper may be unset, in which case nothing is shown.
            if (popupWindowHelper != null) {
                popupWindowHelper.showAsDropDown(position, view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
