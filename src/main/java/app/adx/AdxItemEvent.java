/*
 * Wraps one ADX exchange item as an AdInfoBase for ping sending. The item supplies the psid and
 * the tracking URLs. The ping source is a fixed label, and the extra parameters come from the
 * fallback AdInfoBase passed in with the item.
 */
package app.adx;

import ads.AdInfoBase;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class AdxItemEvent extends AdInfoBase {
    /**
     * Supplies getExtraParams. AdxResponseHandler passes its own tracking event here for every
     * item.
     */
    public final AdInfoBase fallbackEvent;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxAdExchange.ListItem item;

    public AdxItemEvent(AdxAdExchange.ListItem listItem, AdInfoBase adInfoBase) {
        this.item = listItem;
        this.fallbackEvent = adInfoBase;
    }

    @Override
    public final String getPsId() {
        return this.item.psid;
    }

    @Override
    public final AdxAdExchange.ListItem getListItem() {
        return this.item;
    }

    @Override
    public final List<String> getTrackUrls() {
        // Returns the item's list reference itself, so a null thirdadurl comes back as null.
        return this.item.thirdadurl;
    }

    @Override
    public final String getPingSource() {
        return "ADX_LOAD_SUCCESS_BACK";
    }

    @Override
    public final String[] getExtraParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38900, new Class[0], String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        return this.fallbackEvent.getExtraParams();
    }
}
