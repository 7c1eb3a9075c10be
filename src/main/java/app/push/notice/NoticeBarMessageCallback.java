/*
 * Handler callback that, on message 0, withdraws a notice record from a NoticeManager if that
 * record is still the current or the queued next one, and leaves other message codes to the
 * Handler.
 */
package app.push.notice;

import android.os.Handler;
import android.os.Message;

import com.baidu.homework.common.push.notice.NoticeManager;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 处理消息并移除仍在展示或排队的通知记录
 */
public final class NoticeBarMessageCallback implements Handler.Callback {
    public final NoticeManager noticeBarPresenter;

    public NoticeBarMessageCallback(NoticeManager noticeBarPresenter) {
        this.noticeBarPresenter = noticeBarPresenter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        NoticeManager noticeBarPresenter = this.noticeBarPresenter;

        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{msg}, noticeBarPresenter, NoticeManager.changeQuickRedirect,
                false, 19468, new Class[]{Message.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Returning false for any code other than 0 lets the Handler run its own handleMessage,
        // while code 0 is always consumed with true, even when the record was already replaced and
        // nothing is dismissed.
        switch (msg.what) {
            case 0:
                NoticeManager.NoticeRecord record = (NoticeManager.NoticeRecord) msg.obj;
                if (!PatchProxy.proxy(new Object[]{record}, noticeBarPresenter,
                        NoticeManager.changeQuickRedirect,
                        false, 19467, new Class[]{NoticeManager.NoticeRecord.class}, Void.TYPE).isSupported) {
                    // The identity check against currentRecord and nextRecord and the
                    // dismissRecord call run together under the manager's lock, so code that takes
                    // the same lock cannot change those slots in between.
                    Object lock = noticeBarPresenter.lock;
                    synchronized (lock) {
                        if (noticeBarPresenter.currentRecord == record || noticeBarPresenter.nextRecord == record) {
                            noticeBarPresenter.dismissRecord(record, 2);
                        }
                        return true;
                    }
                }

                return true;
        }

        return false;
    }
}
