/*
 * Turns a splash slot into ad positions, logs a start event for each, and sends one SymeDorManager
 * request that carries the page ids, the creative ids and the optional AdExtras URLs. The listener
 * maps an exchange into AdItems only in onAdClicked; every other event hands the callback null
 * through callbackEmpty. A fresh page id per call links the start events to the success events.
 * The positions list and the static sessionId outlive a single call.
 */
package ad.splash2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.adx.ADXItemFactory;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.AdxSplashUtils_Impl;
import com.syronix.imp.splash.nativ.AdItem;

import app.symedor.AdListener;
import app.symedor.AdRequest;
import ads.AdInfoBase;
import app.symedor.SymeDorManager;
import app.stat.NlogStat;
import sensor.UriQueryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Requests splash ads from SymeDorManager for the positions that adSlot maps to. A null result
 * means no ad.
 */
public final class AdxSplashLoader extends SplashAdLoader {

    public final String posId;

    /**
     * Static, so one value is shared by every loader in the process; it is set once, the first
     * time any load sees a position from 204 to 218, and is never cleared here.
     */
    public static String sessionId = null;

    /**
     * Raw list reused between calls: loadAds clears it and refills it from the slot each time
     * before handing it to the request builder.
     */
    public final ArrayList positions = new ArrayList();

    public AdxSplashLoader(String posId) {
        this.posId = posId;
    }

    @Override
    public final void loadAds(final Activity activity,
                              final String adSlot,
                              final String pageId,
                              final String psId,
                              final String pvId,
                              final String crtvId,
                              final String adxPsIdExtra,
                              AdExtras adExtras,
                              final String logStr,
                              final ResultCallback<List<? extends AdItem>> callback) {

        // New for every load, so the ADX_START_LOAD and ADX_LOAD_SUCCESS events of one request
        // share a page id that differs from that of any other request.
        final String hivePageId = UUID.randomUUID().toString();

        boolean enableCpt = false;
        // Sets enableCpt when any position parses to 204 through 218; for positions "201" and
        // "210" the loop stops at "210". Any exception here is swallowed, so the load still goes
        // on.
        try {
            List<String> posList = AdxSplashUtils.getPositionByPosId(adSlot);
            for (String pos : posList) {
                int posI = NumberParseUtils.parseInt(pos);
                if (posI >= 204 && posI <= 218) {
                    enableCpt = true;
                    break;
                }
            }
            if (enableCpt && sessionId == null) {
                sessionId = UUID.randomUUID().toString();
            }
        } catch (Exception e) {
        }

        // Clearing first drops the positions of the previous load; the lookup is repeated outside
        // the try, so a failure here propagates out of loadAds.
        positions.clear();
        positions.addAll(AdxSplashUtils.getPositionByPosId(adSlot));
        // Each element is cast to String, because the lookup fills the list with strings.
        for (Object position : positions) {
            NlogStat.logStatEvent("ADX_START_LOAD", "pageId", hivePageId, "psId", (String) position, "isBackground", "0");
        }

        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder()
                .setPositions(positions);
        builder.pageId = hivePageId;
        builder.posId = this.posId;
        builder.sourcePageId = pageId;
        builder.psId = psId;
        builder.pvId = pvId;
        builder.crtvId = crtvId;
        builder.adxPsIdExtra = adxPsIdExtra;
        builder.extra = logStr;

        // Each extra URL is copied only when it is non-empty, so null or "" leaves the builder's
        // own value; adExtras itself must not be null.
        if (!TextUtils.isEmpty(adExtras.imageUrl)) {
            builder.imageUrl = adExtras.imageUrl;
        }

        if (!TextUtils.isEmpty(adExtras.landingUrl)) {
            builder.landingUrl = adExtras.landingUrl;
        }

        if (!TextUtils.isEmpty(adExtras.clickUrl)) {
            builder.clickUrl = adExtras.clickUrl;
        }

        if (!TextUtils.isEmpty(adExtras.videoUrl)) {
            builder.videoUrl = adExtras.videoUrl;
        }

        if (!TextUtils.isEmpty(adExtras.iconUrl)) {
            builder.iconUrl = adExtras.iconUrl;
        }

        if (!TextUtils.isEmpty(adExtras.downloadUrl)) {
            builder.downloadUrl = adExtras.downloadUrl;
        }

        AdRequest request = builder.build();
        // The activity must be a FragmentActivity, or the cast throws ClassCastException before
        // any request is made.
        SymeDorManager.getInstance().requestAd(((FragmentActivity)activity), request, new AdListener() {

            @Override
            public void onAdLoaded(AdxAdExchange exchange) {
                callbackEmpty(callback);
            }

            @Override
            public void onAdShown(AdxAdExchange exchange) {
                callbackEmpty(callback);
            }

            @Override
            public void onAdClicked(AdxAdExchange exchange) {

                List<AdItem> adItemList = new ArrayList<>();

                // A null exchange or a null list yields an empty item list and so a null callback.
                // The text filter is updated from sdkbl before any item is built.
                if (exchange != null && exchange.list != null) {
                    AdxSplashUtils_Impl.updateTextFilter(exchange.sdkbl);
                    ArrayList<String> successPosList = new ArrayList<>();
                    for (AdxAdExchange.ListItem listItem : exchange.list) {
                        if (listItem != null) {

                            final String psId = listItem.psid;
                            final String pvId = listItem.pvid;
                            // 当ishavead为1的时候才认为正常
                            if (TextUtils.equals("1", listItem.ishavead)) {
                                // Only this success event depends on ishavead; the item below is
                                // created for every non-null entry either way.
                                NlogStat.logStatEvent("ADX_LOAD_SUCCESS", "pageId", hivePageId,
                                        "psId", psId, "isEmpty", "0", "pvid", pvId, "psid", psId, "crtvid",
                                        listItem.creativeid + "", "flowPond",
                                        UriQueryUtils.getQueryParam(listItem.adurl, "flowPond"),
                                        "lastfrom", UriQueryUtils.getQueryParam(listItem.adurl, "lastfrom"),
                                        "plat", "mjzybKnowledge", "cuid", AppContext.getCuid(), "from", listItem.dspname);
                            }

                            adItemList.add(ADXItemFactory.getInstance().createAdItem(listItem.psid, listItem));

                            // add pos
                            successPosList.add(psId);
                        }
                    }
                }

                // An empty result, for example from a list that holds only null entries, is
                // reported as null rather than as an empty list.
                if (adItemList.size() > 0) {
                    callback.callback(adItemList);
                } else {
                    callbackEmpty(callback);
                }

            }

            @Override
            public void onError(NetException e) {
                callbackEmpty(callback);
            }

            @Override
            public void onReady() {
                callbackEmpty(callback);
            }
            // The items' pings carry no extra parameters of this loader.
        }, new AdInfoBase() {
        });
    }

    /**
     * Passes null, the only value this loader uses for no ad.
     */
    public final void callbackEmpty(ResultCallback<List<? extends AdItem>> callback) {
        callback.callback(null);
    }
}
