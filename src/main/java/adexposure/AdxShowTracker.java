/*
 * Sends the base class's pings for an ad, then records one "ADX_ITEM_SHOW" stat event with the
 * exchange list item's ids, creative id and two query parameters read from its ad URL.
 */
package adexposure;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;

import sensor.UriQueryUtils;

import ads.AdInfo;
import ads.AdInfoBase;
import ads.AdPingSender;
import ads.ViewVisibilityChecker;

import app.stat.NlogStat;

public final class AdxShowTracker extends AdPingSender {

    public AdxShowTracker(final ViewVisibilityChecker visibilityChecker, final AdInfoBase adInfo) {
        super(visibilityChecker, adInfo);
    }

    @Override
    public final void sendPings() {
        // The parent pings go out first, even when there is no list item and the stat event is
        // skipped.
        super.sendPings();
        AdInfo adinfo = adInfo;
        if (adinfo.getListItem() == null) {
            return;
        }
        AdxAdExchange.ListItem listItem = adinfo.getListItem();
        String psid = "";
        String pvid = "";
        String adid = "";
        String flowPond = "";
        String fromType = "";
        if (listItem != null) {
            psid = listItem.psid;
            pvid = listItem.pvid;
            // Appending "" turns the creative id into a string.
            adid = listItem.creativeid + "";

            flowPond = UriQueryUtils.getQueryParam(listItem.adurl, "flowPond");
            fromType = UriQueryUtils.getQueryParam(listItem.adurl, "lastfrom");
        }


        // Two ids are logged under keys that differ only in case: "psId" comes from the ad info
        // and "psid" from the list item.
        NlogStat.logStatEvent("ADX_ITEM_SHOW",
                "psId", adinfo.getPsId(),
                "psid", psid, "pvid", pvid, "crtvid", adid,
                "flowPond", flowPond, "lastfrom", fromType,
                "plat", "mjzybKnowledge", "cuid", AppContext.getCuid());
    }
}
