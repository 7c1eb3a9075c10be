/*
 * Wraps a toast request as a Runnable so it can be posted, then shows it through
 * ToastUtil.showToast with fixed display options.
 */
package ui;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final int resId;
    public final CharSequence text;

    /**
     * Takes both a resource id and text, and both are handed to showToast together.
     */
    public ShowToastTask(Context context, int resId, CharSequence text) {
        this.context = context;
        this.resId = resId;
        this.text = text;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the toast.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The duration, gravity and last option values are constants here, so every toast from
        // this task looks the same.
        ToastUtil.showToast(this.context, this.resId, 2000, 17, 1, this.text);
    }
}
