/*
 * Bridges a network response into a suspended coroutine. On success it resumes the waiting
 * continuation with Unit, then posts a PublishResultEvent on the default EventBus, built from the
 * first selected item and two fixed messages.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationContentCreate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.internal.entity.Item;

import eventbus.EventBus;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

import java.util.List;

public final class PublishResponseCallback extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CancellableContinuation<Unit> completer;
    /**
     * Must hold at least one item: the event reads index 0, so an empty list throws
     * IndexOutOfBoundsException.
     */
    public final List<Item> items;

    public PublishResponseCallback(CancellableContinuation<Unit> completer, List<Item> items) {
        this.completer = completer;
        this.items = items;
    }

    @Override
    public final void onResponse(final Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, PublishResponseCallback.changeQuickRedirect, false, 4468, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast unchecked to UgcstationContentCreate; any other type throws
        // ClassCastException.
        this.handleResponse((UgcstationContentCreate) obj);
    }

    public final void handleResponse(final UgcstationContentCreate responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this, PublishResponseCallback.changeQuickRedirect, false, 4467, new Class[]{UgcstationContentCreate.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled continuation is left alone and no event is posted, so a cancelled publish
        // shows no success message.
        if (this.completer.isCancelled()) {
            return;
        }
        this.completer.resumeWith(Unit.INSTANCE);
        EventBus.getDefault().post(new PublishResultEvent(this.items.get(0), "作品发布成功！\uD83C\uDF89", "前往个人主页中心，即可查看作品！", 1));
    }
}
