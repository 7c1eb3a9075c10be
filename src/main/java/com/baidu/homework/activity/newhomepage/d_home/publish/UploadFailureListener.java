/*
 * Error callback for a content upload request. It resumes the waiting coroutine normally with Unit
 * rather than with an exception, then posts a PublishResultEvent on the default event bus.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.internal.entity.Item;

import eventbus.EventBus;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

import java.util.List;

public final class UploadFailureListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CancellableContinuation<Unit> callback;
    public final List<Item> items;

    public UploadFailureListener(CancellableContinuation<Unit> cancellableContinuation, List list) {
        this.callback = cancellableContinuation;
        this.items = list;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 4469, new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // The coroutine is resumed before the event is posted, so the suspended caller continues
        // on the same path as a success and must learn of the failure from the event.
        this.callback.resumeWith(Unit.INSTANCE);
        // items must be non-empty, since its first item is read; the event carries the failure
        // text and the code 2.
        EventBus.getDefault().post(new PublishResultEvent(this.items.get(0), "作品发布失败！", "点击可重新上传作品～", 2));
    }
}
