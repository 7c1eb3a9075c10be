/*
 * Show-back counterpart of the click-back adapter: it wraps an AdCard and exposes its list item's
 * psid and rdposturl as the tracking URLs, tagged with the fixed source ADX_ITEM_SHOW_BACK.
 * Getters consult the Robust patch proxy first and read the card's fields only when no patch
 * answers. Unlike the click variant, it does not override getExtraParams.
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
 * 回传上报信息
 */
public final class AdxShowBackItem extends AdInfoBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdCard holder;

    public AdxShowBackItem(AdCard holder) {
        this.holder = holder;
    }

    @NotNull
    @Override
    public String getPsId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38878, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String psid = holder.listItem.psid;
        // A null psid maps to an empty string.
        return psid == null ? "" : psid;
    }

    @NotNull
    @Override
    public AdxAdExchange.ListItem getListItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38877, new Class[0], AdxAdExchange.ListItem.class);
        return proxy.isSupported ? (AdxAdExchange.ListItem) proxy.result : holder.listItem;
    }

    @NotNull
    @Override
    public List<String> getTrackUrls() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38879, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> list = holder.listItem.rdposturl;
        // A null rdposturl yields a new empty list, so callers get a non-null list.
        return list == null ? new ArrayList<>() : list;
    }

    @NotNull
    @Override
    public String getPingSource() {
        return "ADX_ITEM_SHOW_BACK";
    }
}
