/*
 * Adapts an AdCard's ad exchange list item for click-back reporting, exposing its psid, its
 * third-party click URLs, the holder's keys and a fixed source tag. The values are read from the
 * card on every call, never cached. Each getter first offers the call to the Robust patch proxy
 * and reads the card's fields only when no patch handles it.
 */
package adview;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ads.AdInfoBase;

/**
 * 回传埋点使用的信息载体
 */
public final class AdxClickBackItem extends AdInfoBase {
    /**
     * Patch hook filled in by the Robust runtime. While it stays unset, each proxy call is
     * unsupported and the plain method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdCard holder;

    public AdxClickBackItem(AdCard holder) {
        this.holder = holder;
    }

    @NotNull
    @Override
    public String getPsId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38874, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String psid = holder.listItem.psid;
        // A missing psid becomes an empty string so the NotNull contract holds.
        return psid == null ? "" : psid;
    }

    @NotNull
    @Override
    public AdxAdExchange.ListItem getListItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38873, new Class[0], AdxAdExchange.ListItem.class);
        return proxy.isSupported ? (AdxAdExchange.ListItem) proxy.result : holder.listItem;
    }

    @NotNull
    @Override
    public List<String> getTrackUrls() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38876, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> list = holder.listItem.thirdclickurl;
        // With no click URLs a fresh empty list is returned on each call. Otherwise the item's own
        // list is handed out as is.
        return list == null ? new ArrayList<>() : list;
    }

    @NotNull
    @Override
    public String getPingSource() {
        return "ADX_ITEM_CLICK_BACK";
    }

    @NotNull
    @Override
    public String[] getExtraParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38875, new Class[0], String[].class);
        return proxy.isSupported ? (String[]) proxy.result : holder.keys;
    }
}
