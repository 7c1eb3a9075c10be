/*
 * Reports a finished download on the UI thread by passing the record's file path to the callback's
 * onFileDownloadSuccess. When the record has no path yet, one is derived from its URL and name
 * through CacheFileUtil and stored in the record before reporting.
 */
package app.cache.download;

import android.text.TextUtils;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zpm.bean.Record;

import app.config3.ConfigMarker;
import com.syronix.zpm.util.CacheFileUtil;

/**
 * 类描述：回调成功
 *
 */
public final class NotifySuccessTask implements Runnable {
    public final ModuleDownloadCallback callback;
    public final Record record;

    public NotifySuccessTask(ModuleDownloadCallback callback, Record record) {
        this.callback = callback;
        this.record = record;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[]{this.callback, this.record};
        ChangeQuickRedirect changeQuickRedirect = DownloadListener.changeQuickRedirect;
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 41716, new Class[]{ConfigMarker.class, Record.class}, cls).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either case triggers the derivation.
        // Because the derived path is stored, later reports for the same record reuse it.
        if (TextUtils.isEmpty(this.record.filePath)) {
            Record record = this.record;
            record.filePath = CacheFileUtil.getModuleFile(record.url, record.name).getAbsolutePath();
        }
        this.callback.onFileDownloadSuccess(this.record.filePath);
    }
}
