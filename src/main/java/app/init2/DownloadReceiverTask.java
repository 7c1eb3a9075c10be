/*
 * Startup task that registers a CompleteReceiver on the application for the system
 * download-complete broadcast.
 */
package app.init2;

import android.content.IntentFilter;

import app.ranking.BaseTask;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.receiver.CompleteReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadReceiverTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DownloadReceiverTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        // If either of the two patch hooks reports the call as handled, the receiver is not
        // registered.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24744, new Class[0], Void.TYPE).isSupported || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from creating or registering the receiver is printed and swallowed, so
        // startup carries on without it.
        try {
            CompleteReceiver completeReceiver = new CompleteReceiver();
            // DownloadManager broadcasts this action when a download finishes.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
            BaseApplication.getApplication().registerReceiver(completeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
