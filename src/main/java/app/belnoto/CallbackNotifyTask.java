/*
 * When TaskExecutor runs this task, it calls the stored callback with null;
 * BelnoToHelper.notifyError posts it to report a failure.
 */
package app.belnoto;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.Task;

public final class CallbackNotifyTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;

    public CallbackNotifyTask(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // id.Task
    public void work() {
        ResultCallback resultCallback;
        // A null callback is skipped, so posting this task with no listener does nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32050, new Class[0], Void.TYPE).isSupported && (resultCallback = this.callback) != null) {
            resultCallback.callback(null);
        }
    }
}
