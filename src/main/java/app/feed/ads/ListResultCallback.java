/*
 * Bridges a ResultCallback to an AdHeaderUpdater. callback casts the incoming data to List, wraps
 * it with Result.of and invokes the handler as a Function1, unless PatchProxy reports that a patch
 * took over.
 */
package app.feed.ads;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import results.Result;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListResultCallback implements ResultCallback {

    public final AdHeaderUpdater handler;

    public ListResultCallback(AdHeaderUpdater handler) {
        this.handler = handler;
    }

    @Override
    public final void callback(Object data) {
        List list = (List) data;
        AdHeaderUpdater handler = this.handler;
        if (PatchProxy.proxy(new Object[]{handler, list}, null, HomeTabConfig.changeQuickRedirect, true, 22772,
                new Class[]{Function1.class, List.class}, void.class).isSupported) {
            return;
        }
        ((Function1) handler).invoke(Result.of(list));
    }

}
