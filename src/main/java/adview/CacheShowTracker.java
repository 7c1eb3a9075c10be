/*
 * Records, per page-view id, whether an ad card's show has fired, using the process-wide LruCache
 * held by the RecentKeyCache singleton. Because the cache is shared, the flag outlives this
 * tracker and is seen by every tracker whose card has the same pvid. markTriggered writes true
 * under the pvid, and isTriggered reports false once the entry is missing or evicted.
 */
package adview;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ads.RecentKeyCache;
import ads.TriggerFlag;

/**
 * 按 pvid 记录是否已触发 - 基于{@link RecentKeyCache}的lru缓存
 */
public final class CacheShowTracker implements TriggerFlag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AdCard itemHolder;

    public CacheShowTracker(AdCard itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public void markTriggered() {
        if (PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 38871, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        RecentKeyCache keyCache = RecentKeyCache.SingletonHolder.INSTANCE;
        String pvid = itemHolder.listItem.pvid;
        // LruCache rejects null keys, so a missing pvid is stored under the empty string. As a
        // result, all cards without a pvid share one flag.
        if (pvid == null) {
            pvid = "";
        }
        // This second proxy check lets a patch on RecentKeyCache's own write path take over before
        // the direct cache put.
        if (PatchProxy.proxy(new Object[]{pvid, (byte) 1}, keyCache, RecentKeyCache.changeQuickRedirect, false, 39358, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        keyCache.cache.put(pvid, Boolean.TRUE);
    }

    @Override
    public boolean isTriggered() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38872, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RecentKeyCache keyCache = RecentKeyCache.SingletonHolder.INSTANCE;
        String pvid = itemHolder.listItem.pvid;
        if (pvid == null) {
            pvid = "";
        }
        LruCache<String, Boolean> lruCache = keyCache.cache;
        PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{pvid}, keyCache, RecentKeyCache.changeQuickRedirect, false, 39359, new Class[]{String.class}, Boolean.TYPE);
        if (cacheProxy.isSupported) {
            return ((Boolean) cacheProxy.result).booleanValue();
        }
        // An absent key means the pvid was never marked or its entry was evicted. Only TRUE is
        // written by markTriggered, so a hit normally reads back as true.
        if (lruCache.get(pvid) == null) {
            return false;
        }
        return lruCache.get(pvid).booleanValue();
    }
}
