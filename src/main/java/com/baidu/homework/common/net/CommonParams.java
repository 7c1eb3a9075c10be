/*
 * Keeps the common request parameters in one map and hands that live map to consumers while
 * holding a private lock, so all access through these methods is serialized. provideParams also
 * adds the operator id on its first call. applyParams passes the map as it is.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 公共请求参数，访问时加锁；首次提供参数时补充 operatorid
 */
public final class CommonParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final HashMap<String, String> params = new HashMap();
    /**
     * This flag is set under the lock, so the operator id is looked up on the first provideParams
     * call only, not on every request.
     */
    public boolean operatorIdAdded;
    @NotNull
    public final Object lock = new Object();

    public final void provideParams(@NotNull ParamsConsumer<? super HashMap<String, String>> consumer) {
        if (!PatchProxy.proxy(new Object[]{consumer}, this, changeQuickRedirect, false, 17209, new Class[]{ParamsConsumer.class}, Void.TYPE).isSupported) {
            Object monitor = this.lock;
            synchronized (monitor) {
                if (!this.operatorIdAdded) {
                    this.operatorIdAdded = true;
                    this.params.put("operatorid", NetworkUtils.getOperatorId());
                }

                // The consumer runs inside the lock and gets the map itself, not a copy. Any other
                // provideParams or applyParams call waits until it returns.
                consumer.appendParams(this.params);
            }
        }

    }

    public final void applyParams(@NotNull ParamsConsumer<? super HashMap<String, String>> consumer) {
        if (!PatchProxy.proxy(new Object[]{consumer}, this, changeQuickRedirect, false, 17206, new Class[]{ParamsConsumer.class}, Void.TYPE).isSupported) {
            Object monitor = this.lock;
            synchronized (monitor) {
                consumer.appendParams(this.params);
            }
        }

    }
}
