/*
 * Declares rendering a named template on a worker thread, with the result sent to a callback. The
 * empty instance reports a null result at once.
 */
package hive.action;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.shell.HiveView;

public interface TemplateAction {
    @WorkerThread
    void render(@NonNull String templateName, @NonNull HiveView.TemplateCallback callback);

    final static TemplateAction empty = new TemplateAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void render(@androidx.annotation.NonNull String templateName, @androidx.annotation.NonNull HiveView.TemplateCallback callback) {
            // When a Robust patch covers this method, it replaces the body below.
            if (PatchProxy.proxy(new Object[]{templateName, callback}, this, changeQuickRedirect, false, 37050, new Class[]{String.class, RenderCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // No template available: report an empty result.
            callback.onResult(null);
        }
    };

    interface RenderCallback {

    }
}
