/*
 * Reports an ad click: sendPings first fires the base class's track-URL pings, then logs an
 * ADX_ITEM_CLICK stat event whose fields come from the ad's list item and the query string of its
 * ad URL.
 */
package ads;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import app.stat.NlogStat;
import sensor.UriQueryUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdClickReporter extends AdPingSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void sendPings() {
        // When an installed patch handles this method, both the base pings and the stat event are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39343, new Class[0], void.class).isSupported) {
            return;
        }
        super.sendPings();
        AdInfo info = adInfo;
        // Each field defaults to the empty string, so the event is still logged, with blank
        // values, when the ad has no list item.
        String psid = "";
        String pvid = "";
        String crtvid = "";
        String flowPond = "";
        String lastfrom = "";
        AdxAdExchange.ListItem item = info.getListItem();
        if (item != null) {
            psid = item.psid;
            pvid = item.pvid;
            crtvid = item.creativeid + "";
            flowPond = UriQueryUtils.getQueryParam(item.adurl, "flowPond");
            lastfrom = UriQueryUtils.getQueryParam(item.adurl, "lastfrom");
        }
        // Both psId from AdInfo and psid from the list item are sent, under keys that differ only
        // in case.
        NlogStat.logStatEvent("ADX_ITEM_CLICK",
                "psId", info.getPsId(),
                "psid", psid,
                "pvid", pvid,
                "crtvid", crtvid,
                "flowPond", flowPond,
                "lastfrom", lastfrom,
                "plat", "mjzybKnowledge",
                "cuid", AppContext.getCuid());
    }

    public AdClickReporter(ViewVisibilityChecker visibilityChecker, AdInfoBase adInfo) {
        super(visibilityChecker, adInfo);
    }
}
