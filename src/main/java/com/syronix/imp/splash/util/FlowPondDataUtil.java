/*
 * Adds flow-pond tracking data to ad items in two ways: it rewrites the flowPond query value
 * inside an ad's URL, and it sends load, show and click statistics events. Four static tables are
 * filled once at class load and only read afterwards. ENTRANCE_LASTFROM maps an ad's bid, as a
 * decimal string, to an entrance ID, and the three EVENT maps pair that bid with an event name and
 * the same entrance ID. URL rewriting runs from attachFlowPondData through handleURL to
 * handleFlowPondData, which uses jsonToMap and mapToJson, while onFlowPondNlogStateEvent builds a
 * FlowPondParams via getFlowPondData and reads lastfrom via getLastFromValue before logging. Every
 * method first offers its call to PatchProxy and returns the patch result instead when that
 * reports the call as supported.
 */
package com.syronix.imp.splash.util;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.nativ.ADXAdItem;

import app.stat.NlogStat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members plus the nested FlowPondParams holder, so callers use it through its
 * static methods and never need an instance.
 */
public class FlowPondDataUtil implements INoProguard {
    /**
     * Charset name passed to every URLEncoder and URLDecoder call here, so encoding and decoding
     * agree on UTF-8.
     */
    private static final String UTF_8 = "UTF-8";

    /**
     * Passed to PatchProxy.proxy by each static method of the outer class. The nested
     * FlowPondParams keeps its own field of the same name for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Event kinds accepted by onFlowPondNlogStateEvent. Each one selects the matching EVENT_
     * table, and any other int makes that method throw.
     */
    public static final int ADX_LOAD = 1;
    public static final int ADX_SHOW = 2;
    public static final int ADX_CLICK = 3;

    /**
     * Bid-to-entrance table used both to fill the EVENT_ tables and, in handleFlowPondData, to set
     * the entranceId written into the URL JSON. Several bids can share one entrance ID; for
     * example 278, 279, 280 and 296 all map to the CARD_03 value.
     */
    private static final HashMap<String, String> ENTRANCE_LASTFROM = new HashMap<>();
    /**
     * Per-event lookup tables keyed by bid string. first is the statistics event name and second
     * is the entrance ID copied from ENTRANCE_LASTFROM during static setup. They are public and
     * mutable, so any change made elsewhere after class load affects later logging.
     */
    public static final HashMap<String, Pair<String, String>> EVENT_LOAD = new HashMap<>();
    public static final HashMap<String, Pair<String, String>> EVENT_SHOW = new HashMap<>();
    public static final HashMap<String, Pair<String, String>> EVENT_CLICK = new HashMap<>();

    /**
     * Parameter names used both as query keys (flowPond, lastfrom) and as names in the NlogStat
     * call. handleURL and getLastFromValue match segments with startsWith on these names, so they
     * must stay exact prefixes of the URL keys.
     */
    public static final String FLOW_POND = "flowPond";
    public static final String EVENT_LAST_FROM = "lastfrom";
    public static final String EVENT_GRA_ID = "graID";
    public static final String EVENT_PLAT = "plat";
    /**
     * Fixed value sent under the plat name with every logged event.
     */
    public static final String PLAT = "mjzybKnowledge";
    public static final String EVENT_PRODUCT_TYPE = "producttype";
    public static final String EVENT_PRODUCT_ID = "productid";

    /**
     * Entrance IDs reported with events and written into the flowPond JSON. They are reached only
     * through the bid tables built below.
     */
    public static final String ZYB_SPLASH_01_ENTRANCE_ID = "10011";

    public static final String ZYB_TEXTLINK_01_ENTRANCE_ID = "10015";

    public static final String ZYB_CARD_02_ENTRANCE_ID = "10022";

    public static final String ZYB_BANNER_03_ENTRANCE_ID = "10030";

    public static final String ZYB_CARD_05_ENTRANCE_ID = "10031";

    public static final String ZYB_CARD_06_ENTRANCE_ID = "10036";

    public static final String ZYB_FEED_01_ENTRANCE_ID = "10039";

    public static final String ZYB_CARD_08_ENTRANCE_ID = "10043";

    public static final String ZYB_POPUP_03_ENTRANCE_ID = "10044";

    public static final String ZYB_BANNER_07_ENTRANCE_ID = "10045";

    public static final String ZYB_CARD_09_ENTRANCE_ID = "10047";

    public static final String ZYB_BANNER_08_ENTRANCE_ID = "10048";

    public static final String ZYB_BANNER_09_ENTRANCE_ID = "10050";

    public static final String ZYB_BANNER_10_ENTRANCE_ID = "10051";

    public static final String ZYB_BANNER_12_ENTRANCE_ID = "10056";

    public static final String ZYB_CARD_03_ENTRANCE_ID = "10026";

    public static final String ZYB_BANNER_15_ENTRANCE_ID = "10060";

    public static final String ZYB_FEED_03_ENTRANCE_ID = "10061";

    public static final String ZYB_CARD_10_ENTRANCE_ID = "10062";

    public static final String ZYB_BANNER_17_ENTRANCE_ID = "10066";

    static {
        // ENTRANCE_LASTFROM must be filled before the EVENT_ tables, because each EVENT_ entry
        // reads its entrance ID from it with get(). Moving these lines after the EVENT_ puts would
        // store null as the second element of every pair.
        ENTRANCE_LASTFROM.put("15", ZYB_SPLASH_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("240", ZYB_CARD_02_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("281", ZYB_TEXTLINK_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("278", ZYB_CARD_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("279", ZYB_CARD_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("280", ZYB_CARD_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("296", ZYB_CARD_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("301", ZYB_BANNER_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("302", ZYB_BANNER_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("303", ZYB_BANNER_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("304", ZYB_BANNER_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("324", ZYB_BANNER_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("103", ZYB_CARD_05_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("277", ZYB_CARD_06_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("355", ZYB_CARD_06_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("356", ZYB_CARD_06_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("357", ZYB_CARD_06_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("358", ZYB_CARD_06_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("204", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("205", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("206", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("207", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("208", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("209", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("210", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("211", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("212", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("213", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("214", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("215", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("216", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("217", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("218", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("290", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("291", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("292", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("293", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("294", ZYB_FEED_01_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("108", ZYB_CARD_08_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("305", ZYB_POPUP_03_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("306", ZYB_BANNER_07_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("307", ZYB_BANNER_07_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("308", ZYB_BANNER_07_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("309", ZYB_BANNER_07_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("310", ZYB_BANNER_07_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("104", ZYB_CARD_09_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("311", ZYB_BANNER_08_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("312", ZYB_BANNER_08_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("313", ZYB_BANNER_08_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("314", ZYB_BANNER_08_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("315", ZYB_BANNER_09_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("316", ZYB_BANNER_09_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("256", ZYB_BANNER_10_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("257", ZYB_BANNER_10_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("258", ZYB_BANNER_10_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("4", ZYB_BANNER_12_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("244", ZYB_BANNER_12_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("245", ZYB_BANNER_12_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("246", ZYB_BANNER_12_ENTRANCE_ID);
        ENTRANCE_LASTFROM.put("247", ZYB_BANNER_12_ENTRANCE_ID);
        // Load events cover every bid in ENTRANCE_LASTFROM, including 355 to 358 under the CARD_06
        // load name.
        EVENT_LOAD.put("15", new Pair<>("ZYB_SPLASH_01_LOAD", ENTRANCE_LASTFROM.get("15")));
        EVENT_LOAD.put("240", new Pair<>("ZYB_CARD_02_LOAD", ENTRANCE_LASTFROM.get("240")));
        EVENT_LOAD.put("281", new Pair<>("ZYB_TEXTLINK_01_LOAD", ENTRANCE_LASTFROM.get("281")));
        EVENT_LOAD.put("278", new Pair<>("ZYB_CARD_03_LOAD", ENTRANCE_LASTFROM.get("278")));
        EVENT_LOAD.put("279", new Pair<>("ZYB_CARD_03_LOAD", ENTRANCE_LASTFROM.get("279")));
        EVENT_LOAD.put("280", new Pair<>("ZYB_CARD_03_LOAD", ENTRANCE_LASTFROM.get("280")));
        EVENT_LOAD.put("296", new Pair<>("ZYB_CARD_03_LOAD", ENTRANCE_LASTFROM.get("296")));
        EVENT_LOAD.put("301", new Pair<>("ZYB_BANNER_03_LOAD", ENTRANCE_LASTFROM.get("301")));
        EVENT_LOAD.put("302", new Pair<>("ZYB_BANNER_03_LOAD", ENTRANCE_LASTFROM.get("302")));
        EVENT_LOAD.put("303", new Pair<>("ZYB_BANNER_03_LOAD", ENTRANCE_LASTFROM.get("303")));
        EVENT_LOAD.put("304", new Pair<>("ZYB_BANNER_03_LOAD", ENTRANCE_LASTFROM.get("304")));
        EVENT_LOAD.put("324", new Pair<>("ZYB_BANNER_03_LOAD", ENTRANCE_LASTFROM.get("324")));
        EVENT_LOAD.put("103", new Pair<>("ZYB_CARD_05_LOAD", ENTRANCE_LASTFROM.get("103")));
        EVENT_LOAD.put("277", new Pair<>("ZYB_CARD_06_LOAD", ENTRANCE_LASTFROM.get("277")));
        EVENT_LOAD.put("355", new Pair<>("ZYB_CARD_06_LOAD", ENTRANCE_LASTFROM.get("355")));
        EVENT_LOAD.put("356", new Pair<>("ZYB_CARD_06_LOAD", ENTRANCE_LASTFROM.get("356")));
        EVENT_LOAD.put("357", new Pair<>("ZYB_CARD_06_LOAD", ENTRANCE_LASTFROM.get("357")));
        EVENT_LOAD.put("358", new Pair<>("ZYB_CARD_06_LOAD", ENTRANCE_LASTFROM.get("358")));
        EVENT_LOAD.put("204", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("204")));
        EVENT_LOAD.put("205", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("205")));
        EVENT_LOAD.put("206", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("206")));
        EVENT_LOAD.put("207", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("207")));
        EVENT_LOAD.put("208", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("208")));
        EVENT_LOAD.put("209", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("209")));
        EVENT_LOAD.put("210", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("210")));
        EVENT_LOAD.put("211", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("211")));
        EVENT_LOAD.put("212", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("212")));
        EVENT_LOAD.put("213", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("213")));
        EVENT_LOAD.put("214", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("214")));
        EVENT_LOAD.put("215", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("215")));
        EVENT_LOAD.put("216", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("216")));
        EVENT_LOAD.put("217", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("217")));
        EVENT_LOAD.put("218", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("218")));
        EVENT_LOAD.put("290", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("290")));
        EVENT_LOAD.put("291", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("291")));
        EVENT_LOAD.put("292", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("292")));
        EVENT_LOAD.put("293", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("293")));
        EVENT_LOAD.put("294", new Pair<>("ZYB_FEED_01_LOAD", ENTRANCE_LASTFROM.get("294")));
        EVENT_LOAD.put("108", new Pair<>("ZYB_CARD_08_LOAD", ENTRANCE_LASTFROM.get("108")));
        EVENT_LOAD.put("305", new Pair<>("ZYB_POPUP_03_LOAD", ENTRANCE_LASTFROM.get("305")));
        EVENT_LOAD.put("306", new Pair<>("ZYB_BANNER_07_LOAD", ENTRANCE_LASTFROM.get("306")));
        EVENT_LOAD.put("307", new Pair<>("ZYB_BANNER_07_LOAD", ENTRANCE_LASTFROM.get("307")));
        EVENT_LOAD.put("308", new Pair<>("ZYB_BANNER_07_LOAD", ENTRANCE_LASTFROM.get("308")));
        EVENT_LOAD.put("309", new Pair<>("ZYB_BANNER_07_LOAD", ENTRANCE_LASTFROM.get("309")));
        EVENT_LOAD.put("310", new Pair<>("ZYB_BANNER_07_LOAD", ENTRANCE_LASTFROM.get("310")));
        EVENT_LOAD.put("104", new Pair<>("ZYB_CARD_09_LOAD", ENTRANCE_LASTFROM.get("104")));
        EVENT_LOAD.put("311", new Pair<>("ZYB_BANNER_08_LOAD", ENTRANCE_LASTFROM.get("311")));
        EVENT_LOAD.put("312", new Pair<>("ZYB_BANNER_08_LOAD", ENTRANCE_LASTFROM.get("312")));
        EVENT_LOAD.put("313", new Pair<>("ZYB_BANNER_08_LOAD", ENTRANCE_LASTFROM.get("313")));
        EVENT_LOAD.put("314", new Pair<>("ZYB_BANNER_08_LOAD", ENTRANCE_LASTFROM.get("314")));
        EVENT_LOAD.put("315", new Pair<>("ZYB_BANNER_09_LOAD", ENTRANCE_LASTFROM.get("315")));
        EVENT_LOAD.put("316", new Pair<>("ZYB_BANNER_09_LOAD", ENTRANCE_LASTFROM.get("316")));
        EVENT_LOAD.put("256", new Pair<>("ZYB_BANNER_10_LOAD", ENTRANCE_LASTFROM.get("256")));
        EVENT_LOAD.put("257", new Pair<>("ZYB_BANNER_10_LOAD", ENTRANCE_LASTFROM.get("257")));
        EVENT_LOAD.put("258", new Pair<>("ZYB_BANNER_10_LOAD", ENTRANCE_LASTFROM.get("258")));
        EVENT_LOAD.put("4", new Pair<>("ZYB_BANNER_12_LOAD", ENTRANCE_LASTFROM.get("4")));
        EVENT_LOAD.put("244", new Pair<>("ZYB_BANNER_12_LOAD", ENTRANCE_LASTFROM.get("244")));
        EVENT_LOAD.put("245", new Pair<>("ZYB_BANNER_12_LOAD", ENTRANCE_LASTFROM.get("245")));
        EVENT_LOAD.put("246", new Pair<>("ZYB_BANNER_12_LOAD", ENTRANCE_LASTFROM.get("246")));
        EVENT_LOAD.put("247", new Pair<>("ZYB_BANNER_12_LOAD", ENTRANCE_LASTFROM.get("247")));
        // The show table has no entries for bids 355 to 358. onFlowPondNlogStateEvent therefore
        // returns early for those bids on ADX_SHOW, and on ADX_CLICK as well, since the click
        // table also lacks them.
        EVENT_SHOW.put("15", new Pair<>("ZYB_SPLASH_01_SHOW", ENTRANCE_LASTFROM.get("15")));
        EVENT_SHOW.put("240", new Pair<>("ZYB_CARD_02_SHOW", ENTRANCE_LASTFROM.get("240")));
        EVENT_SHOW.put("281", new Pair<>("ZYB_TEXTLINK_01_SHOW", ENTRANCE_LASTFROM.get("281")));
        EVENT_SHOW.put("278", new Pair<>("ZYB_CARD_03_SHOW", ENTRANCE_LASTFROM.get("278")));
        EVENT_SHOW.put("279", new Pair<>("ZYB_CARD_03_SHOW", ENTRANCE_LASTFROM.get("279")));
        EVENT_SHOW.put("280", new Pair<>("ZYB_CARD_03_SHOW", ENTRANCE_LASTFROM.get("280")));
        EVENT_SHOW.put("296", new Pair<>("ZYB_CARD_03_SHOW", ENTRANCE_LASTFROM.get("296")));
        EVENT_SHOW.put("301", new Pair<>("ZYB_BANNER_03_SHOW", ENTRANCE_LASTFROM.get("301")));
        EVENT_SHOW.put("302", new Pair<>("ZYB_BANNER_03_SHOW", ENTRANCE_LASTFROM.get("302")));
        EVENT_SHOW.put("303", new Pair<>("ZYB_BANNER_03_SHOW", ENTRANCE_LASTFROM.get("303")));
        EVENT_SHOW.put("304", new Pair<>("ZYB_BANNER_03_SHOW", ENTRANCE_LASTFROM.get("304")));
        EVENT_SHOW.put("324", new Pair<>("ZYB_BANNER_03_SHOW", ENTRANCE_LASTFROM.get("324")));
        EVENT_SHOW.put("103", new Pair<>("ZYB_CARD_05_SHOW", ENTRANCE_LASTFROM.get("103")));
        EVENT_SHOW.put("277", new Pair<>("ZYB_CARD_06_SHOW", ENTRANCE_LASTFROM.get("277")));
        EVENT_SHOW.put("204", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("204")));
        EVENT_SHOW.put("205", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("205")));
        EVENT_SHOW.put("206", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("206")));
        EVENT_SHOW.put("207", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("207")));
        EVENT_SHOW.put("208", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("208")));
        EVENT_SHOW.put("209", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("209")));
        EVENT_SHOW.put("210", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("210")));
        EVENT_SHOW.put("211", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("211")));
        EVENT_SHOW.put("212", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("212")));
        EVENT_SHOW.put("213", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("213")));
        EVENT_SHOW.put("214", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("214")));
        EVENT_SHOW.put("215", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("215")));
        EVENT_SHOW.put("216", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("216")));
        EVENT_SHOW.put("217", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("217")));
        EVENT_SHOW.put("218", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("218")));
        EVENT_SHOW.put("290", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("290")));
        EVENT_SHOW.put("291", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("291")));
        EVENT_SHOW.put("292", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("292")));
        EVENT_SHOW.put("293", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("293")));
        EVENT_SHOW.put("294", new Pair<>("ZYB_FEED_01_SHOW", ENTRANCE_LASTFROM.get("294")));
        EVENT_SHOW.put("108", new Pair<>("ZYB_CARD_08_SHOW", ENTRANCE_LASTFROM.get("108")));
        EVENT_SHOW.put("305", new Pair<>("ZYB_POPUP_03_SHOW", ENTRANCE_LASTFROM.get("305")));
        EVENT_SHOW.put("306", new Pair<>("ZYB_BANNER_07_SHOW", ENTRANCE_LASTFROM.get("306")));
        EVENT_SHOW.put("307", new Pair<>("ZYB_BANNER_07_SHOW", ENTRANCE_LASTFROM.get("307")));
        EVENT_SHOW.put("308", new Pair<>("ZYB_BANNER_07_SHOW", ENTRANCE_LASTFROM.get("308")));
        EVENT_SHOW.put("309", new Pair<>("ZYB_BANNER_07_SHOW", ENTRANCE_LASTFROM.get("309")));
        EVENT_SHOW.put("310", new Pair<>("ZYB_BANNER_07_SHOW", ENTRANCE_LASTFROM.get("310")));
        EVENT_SHOW.put("104", new Pair<>("ZYB_CARD_09_SHOW", ENTRANCE_LASTFROM.get("104")));
        EVENT_SHOW.put("311", new Pair<>("ZYB_BANNER_08_SHOW", ENTRANCE_LASTFROM.get("311")));
        EVENT_SHOW.put("312", new Pair<>("ZYB_BANNER_08_SHOW", ENTRANCE_LASTFROM.get("312")));
        EVENT_SHOW.put("313", new Pair<>("ZYB_BANNER_08_SHOW", ENTRANCE_LASTFROM.get("313")));
        EVENT_SHOW.put("314", new Pair<>("ZYB_BANNER_08_SHOW", ENTRANCE_LASTFROM.get("314")));
        EVENT_SHOW.put("315", new Pair<>("ZYB_BANNER_09_SHOW", ENTRANCE_LASTFROM.get("315")));
        EVENT_SHOW.put("316", new Pair<>("ZYB_BANNER_09_SHOW", ENTRANCE_LASTFROM.get("316")));
        EVENT_SHOW.put("256", new Pair<>("ZYB_BANNER_10_SHOW", ENTRANCE_LASTFROM.get("256")));
        EVENT_SHOW.put("257", new Pair<>("ZYB_BANNER_10_SHOW", ENTRANCE_LASTFROM.get("257")));
        EVENT_SHOW.put("258", new Pair<>("ZYB_BANNER_10_SHOW", ENTRANCE_LASTFROM.get("258")));
        EVENT_SHOW.put("4", new Pair<>("ZYB_BANNER_12_SHOW", ENTRANCE_LASTFROM.get("4")));
        EVENT_SHOW.put("244", new Pair<>("ZYB_BANNER_12_SHOW", ENTRANCE_LASTFROM.get("244")));
        EVENT_SHOW.put("245", new Pair<>("ZYB_BANNER_12_SHOW", ENTRANCE_LASTFROM.get("245")));
        EVENT_SHOW.put("246", new Pair<>("ZYB_BANNER_12_SHOW", ENTRANCE_LASTFROM.get("246")));
        EVENT_SHOW.put("247", new Pair<>("ZYB_BANNER_12_SHOW", ENTRANCE_LASTFROM.get("247")));
        // Click entries list the same bids as the show table, in the same order, with _CLICK event
        // names.
        EVENT_CLICK.put("15", new Pair<>("ZYB_SPLASH_01_CLICK", ENTRANCE_LASTFROM.get("15")));
        EVENT_CLICK.put("240", new Pair<>("ZYB_CARD_02_CLICK", ENTRANCE_LASTFROM.get("240")));
        EVENT_CLICK.put("281", new Pair<>("ZYB_TEXTLINK_01_CLICK", ENTRANCE_LASTFROM.get("281")));
        EVENT_CLICK.put("278", new Pair<>("ZYB_CARD_03_CLICK", ENTRANCE_LASTFROM.get("278")));
        EVENT_CLICK.put("279", new Pair<>("ZYB_CARD_03_CLICK", ENTRANCE_LASTFROM.get("279")));
        EVENT_CLICK.put("280", new Pair<>("ZYB_CARD_03_CLICK", ENTRANCE_LASTFROM.get("280")));
        EVENT_CLICK.put("296", new Pair<>("ZYB_CARD_03_CLICK", ENTRANCE_LASTFROM.get("296")));
        EVENT_CLICK.put("301", new Pair<>("ZYB_BANNER_03_CLICK", ENTRANCE_LASTFROM.get("301")));
        EVENT_CLICK.put("302", new Pair<>("ZYB_BANNER_03_CLICK", ENTRANCE_LASTFROM.get("302")));
        EVENT_CLICK.put("303", new Pair<>("ZYB_BANNER_03_CLICK", ENTRANCE_LASTFROM.get("303")));
        EVENT_CLICK.put("304", new Pair<>("ZYB_BANNER_03_CLICK", ENTRANCE_LASTFROM.get("304")));
        EVENT_CLICK.put("324", new Pair<>("ZYB_BANNER_03_CLICK", ENTRANCE_LASTFROM.get("324")));
        EVENT_CLICK.put("103", new Pair<>("ZYB_CARD_05_CLICK", ENTRANCE_LASTFROM.get("103")));
        EVENT_CLICK.put("277", new Pair<>("ZYB_CARD_06_CLICK", ENTRANCE_LASTFROM.get("277")));
        EVENT_CLICK.put("204", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("204")));
        EVENT_CLICK.put("205", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("205")));
        EVENT_CLICK.put("206", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("206")));
        EVENT_CLICK.put("207", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("207")));
        EVENT_CLICK.put("208", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("208")));
        EVENT_CLICK.put("209", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("209")));
        EVENT_CLICK.put("210", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("210")));
        EVENT_CLICK.put("211", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("211")));
        EVENT_CLICK.put("212", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("212")));
        EVENT_CLICK.put("213", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("213")));
        EVENT_CLICK.put("214", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("214")));
        EVENT_CLICK.put("215", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("215")));
        EVENT_CLICK.put("216", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("216")));
        EVENT_CLICK.put("217", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("217")));
        EVENT_CLICK.put("218", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("218")));
        EVENT_CLICK.put("290", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("290")));
        EVENT_CLICK.put("291", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("291")));
        EVENT_CLICK.put("292", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("292")));
        EVENT_CLICK.put("293", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("293")));
        EVENT_CLICK.put("294", new Pair<>("ZYB_FEED_01_CLICK", ENTRANCE_LASTFROM.get("294")));
        EVENT_CLICK.put("108", new Pair<>("ZYB_CARD_08_CLICK", ENTRANCE_LASTFROM.get("108")));
        EVENT_CLICK.put("305", new Pair<>("ZYB_POPUP_03_CLICK", ENTRANCE_LASTFROM.get("305")));
        EVENT_CLICK.put("306", new Pair<>("ZYB_BANNER_07_CLICK", ENTRANCE_LASTFROM.get("306")));
        EVENT_CLICK.put("307", new Pair<>("ZYB_BANNER_07_CLICK", ENTRANCE_LASTFROM.get("307")));
        EVENT_CLICK.put("308", new Pair<>("ZYB_BANNER_07_CLICK", ENTRANCE_LASTFROM.get("308")));
        EVENT_CLICK.put("309", new Pair<>("ZYB_BANNER_07_CLICK", ENTRANCE_LASTFROM.get("309")));
        EVENT_CLICK.put("310", new Pair<>("ZYB_BANNER_07_CLICK", ENTRANCE_LASTFROM.get("310")));
        EVENT_CLICK.put("104", new Pair<>("ZYB_CARD_09_CLICK", ENTRANCE_LASTFROM.get("104")));
        EVENT_CLICK.put("311", new Pair<>("ZYB_BANNER_08_CLICK", ENTRANCE_LASTFROM.get("311")));
        EVENT_CLICK.put("312", new Pair<>("ZYB_BANNER_08_CLICK", ENTRANCE_LASTFROM.get("312")));
        EVENT_CLICK.put("313", new Pair<>("ZYB_BANNER_08_CLICK", ENTRANCE_LASTFROM.get("313")));
        EVENT_CLICK.put("314", new Pair<>("ZYB_BANNER_08_CLICK", ENTRANCE_LASTFROM.get("314")));
        EVENT_CLICK.put("315", new Pair<>("ZYB_BANNER_09_CLICK", ENTRANCE_LASTFROM.get("315")));
        EVENT_CLICK.put("316", new Pair<>("ZYB_BANNER_09_CLICK", ENTRANCE_LASTFROM.get("316")));
        EVENT_CLICK.put("256", new Pair<>("ZYB_BANNER_10_CLICK", ENTRANCE_LASTFROM.get("256")));
        EVENT_CLICK.put("257", new Pair<>("ZYB_BANNER_10_CLICK", ENTRANCE_LASTFROM.get("257")));
        EVENT_CLICK.put("258", new Pair<>("ZYB_BANNER_10_CLICK", ENTRANCE_LASTFROM.get("258")));
        EVENT_CLICK.put("4", new Pair<>("ZYB_BANNER_12_CLICK", ENTRANCE_LASTFROM.get("4")));
        EVENT_CLICK.put("244", new Pair<>("ZYB_BANNER_12_CLICK", ENTRANCE_LASTFROM.get("244")));
        EVENT_CLICK.put("245", new Pair<>("ZYB_BANNER_12_CLICK", ENTRANCE_LASTFROM.get("245")));
        EVENT_CLICK.put("246", new Pair<>("ZYB_BANNER_12_CLICK", ENTRANCE_LASTFROM.get("246")));
        EVENT_CLICK.put("247", new Pair<>("ZYB_BANNER_12_CLICK", ENTRANCE_LASTFROM.get("247")));
    }

    /**
     * Rewrites the ad item's content URL in place, so later readers of getContent see the updated
     * flowPond value. The bid, rank, creative and customer values come from the item through the
     * two-argument handleURL overload.
     */
    public static void attachFlowPondData(ADXAdItem adxData) {
        if (PatchProxy.proxy(new Object[]{adxData}, null, changeQuickRedirect, true, 39134,
                new Class[]{ADXAdItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content is read before being replaced. If handleURL finds no flowPond segment, the
        // same string is written back unchanged.
        String clickUrl = adxData.getContent();
        adxData.setContent(handleURL(adxData, clickUrl));
    }

    /**
     * Builds the parameter holder used for event logging. rankId is formatted as flush, a hyphen,
     * then position, so flush 3 and position 7 give "3-7". handleURL, by contrast, joins the same
     * two values with an underscore.
     */
    public static FlowPondParams getFlowPondData(String entranceId, int flush, int realPosition,
            int tagId, int projectName, String psid) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entranceId, new Integer(flush),
                new Integer(realPosition), new Integer(tagId), new Integer(projectName), psid}, null,
                changeQuickRedirect, true, 39137,
                new Class[]{String.class, int.class, int.class, int.class, int.class, String.class},
                FlowPondParams.class);
        if (patchProxyResult.isSupported) {
            return (FlowPondParams) patchProxyResult.result;
        }
        // A new holder is made on every call, so values from one event never leak into another.
        FlowPondParams flowPondData = new FlowPondParams();
        flowPondData.entranceId = entranceId;
        // the rank id assignment can be patched on its own
        if (!PatchProxy.proxy(new Object[]{new Integer(flush), new Integer(realPosition)}, flowPondData,
                FlowPondParams.changeQuickRedirect, false, 39145, new Class[]{int.class, int.class},
                Void.TYPE).isSupported) {
            // Only this line sets rankId here. When the inner hook takes over, rankId stays null
            // unless the patch sets it.
            flowPondData.rankId = flush + "-" + realPosition;
        }
        // psid receives whatever the caller passes. onFlowPondNlogStateEvent passes the bid
        // string, so psid and bid match in logged events.
        flowPondData.tagId = tagId;
        flowPondData.projectName = projectName;
        flowPondData.psid = psid;
        return flowPondData;
    }

    /**
     * Returns the value of the first &-separated segment that starts with "lastfrom", or "" when
     * the URL is empty or has no such segment. For "h?a=1&lastfrom=15&b=2" the segments are
     * "h?a=1", "lastfrom=15" and "b=2", so the result is "15".
     */
    public static String getLastFromValue(String clickUrl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clickUrl}, null, changeQuickRedirect,
                true, 39136, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            // Only '&' is split on, not '?'. A lastfrom placed as the first query parameter stays
            // inside the segment that begins with the path, so it fails the startsWith test and
            // the method returns "".
            String[] args = clickUrl.split("&");
            for (String arg : args) {
                if (arg.startsWith(EVENT_LAST_FROM)) {
                    // If the matched segment has no '=', indexOf gives -1 and substring(0) returns
                    // the whole segment. A key like "lastfromX=9" also matches, because the test
                    // is a prefix check.
                    return arg.substring(arg.indexOf("=") + 1, arg.length());
                }
            }
        }
        // An empty string rather than null is returned, so the value can go straight into the
        // logging call.
        return "";
    }

    /**
     * Takes the flowPond value, URL-decodes it, parses it as a JSON object, overlays the tracking
     * fields and returns the result JSON-serialized and URL-encoded again. For bid "15", rankId
     * "2_3", tagId 7 and projectName 9, an input of encoded {"a":1} becomes encoded JSON holding
     * a:1, entranceId "10011", rankID "2_3", tagID 7, projectName 9 and psid "15". The key order
     * is set by the HashMap.
     */
    private static String handleFlowPondData(String bid, String rankId, int tagId, int projectName, String result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bid, rankId, new Integer(tagId),
                new Integer(projectName), result}, null, changeQuickRedirect, true, 39140,
                new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            // An empty or null input is never decoded. It stays null, and jsonToMap turns it into
            // an empty map, so the output then holds only the fields added below.
            String currentDecodeValue = null;
            if (!TextUtils.isEmpty(result)) {
                currentDecodeValue = URLDecoder.decode(result, UTF_8);
            }
            HashMap<String, Object> data = jsonToMap(currentDecodeValue);
            // A bid missing from ENTRANCE_LASTFROM yields null here.
            data.put("entranceId", ENTRANCE_LASTFROM.get(bid));
            // rankID is added only when it is non-empty, so a key already present in the decoded
            // JSON keeps its value in that case. tagID, projectName and psid are always
            // overwritten.
            if (!TextUtils.isEmpty(rankId)) {
                data.put("rankID", rankId);
            }
            data.put("tagID", tagId);
            data.put("projectName", projectName);
            // psid is set from bid, not from a separate parameter.
            data.put("psid", bid);
            // The map always holds at least tagID, projectName and psid at this point, so
            // mapToJson takes its non-empty branch.
            return URLEncoder.encode(mapToJson(data), UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an UnsupportedEncodingException. The caller then embeds this null in
        // the rebuilt segment as "flowPond=null".
        return null;
    }

    /**
     * Pulls the tracking values from the ad item and hands them to the string overload. Here
     * rankId is flush, an underscore, then position, so flush 3 and position 7 give "3_7".
     */
    private static String handleURL(ADXAdItem adxData, String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adxData, url}, null, changeQuickRedirect,
                true, 39138, new Class[]{ADXAdItem.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // String.valueOf renders the bid as its decimal text, which is the key form used by every
        // table in this class.
        String bid = String.valueOf(adxData.getBid());
        String rankId = adxData.getFlush() + "_" + adxData.getRealPosition();
        int tagId = adxData.getCreativeid();
        int projectName = adxData.getCustomerid();
        return handleURL(bid, rankId, tagId, projectName, url);
    }

    /**
     * Copies the top-level keys of a JSON object into a new map. Nested objects and arrays are
     * kept as their org.json values rather than being converted.
     */
    private static HashMap<String, Object> jsonToMap(String jsonStr) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect,
                true, 39141, new Class[]{String.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap) patchProxyResult.result;
        }
        // The map is always returned, never null. Null, empty or malformed input yields an empty
        // map, because the JSONObject constructor throws before any key is copied.
        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    data.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Turns the map back into a JSON object string. A null or empty map gives "" rather than "{}".
     */
    private static String mapToJson(HashMap<String, Object> data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true,
                39142, new Class[]{HashMap.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (data != null && !data.isEmpty()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // Values put here come from jsonToMap or from the Strings and ints added in
                // handleFlowPondData, so they are types JSONObject accepts.
                for (String key : data.keySet()) {
                    jsonObject.put(key, data.get(key));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        } else {
            return "";
        }
    }

    /**
     * Logs one statistics event for an ad item. The eventType picks the table, and the table entry
     * supplies the event name and entrance ID. Unknown bids are dropped silently, while an
     * eventType outside 1 to 3 throws IllegalArgumentException before any lookup result is used.
     */
    public static void onFlowPondNlogStateEvent(ADXAdItem adxData, int eventType) {
        if (PatchProxy.proxy(new Object[]{adxData, new Integer(eventType)}, null, changeQuickRedirect, true, 39133,
                new Class[]{ADXAdItem.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Pair<String, String> infoPairs = null;
        // Each branch uses the same bid string key. Only the table differs, so the event name
        // suffix (_LOAD, _SHOW, _CLICK) is what separates the three kinds in the logs.
        switch (eventType) {
            case ADX_LOAD:
                infoPairs = EVENT_LOAD.get(String.valueOf(adxData.getBid()));
                break;
            case ADX_SHOW:
                infoPairs = EVENT_SHOW.get(String.valueOf(adxData.getBid()));
                break;
            case ADX_CLICK:
                infoPairs = EVENT_CLICK.get(String.valueOf(adxData.getBid()));
                break;
            default:
                throw new IllegalArgumentException("没有这种类型的事件");
        }
        // A bid missing from the chosen table, such as 355 for ADX_SHOW, ends the call with no
        // event logged.
        if (null == infoPairs) {
            return;
        }
        // The entrance ID comes from the table pair, not from the URL. It therefore stays the same
        // even if attachFlowPondData has already rewritten the content.
        String entranceId = infoPairs.second;
        String eventId = infoPairs.first;
        int flush = adxData.getFlush();
        int position = adxData.getRealPosition();
        int tagId = adxData.getCreativeid();
        int projectName = adxData.getCustomerid();
        FlowPondParams flowPondData = getFlowPondData(entranceId, flush, position, tagId, projectName,
                String.valueOf(adxData.getBid()));
        // lastfrom is read from the item's current content. attachFlowPondData changes only the
        // flowPond segment, so this value is the same before and after that rewrite.
        String lastFromValue = getLastFromValue(adxData.getContent());
        //add graID值
        int gid = AdxModuleHelper.getInstance().getGradeId();
        // Arguments after the event name are passed as name and value in turn: flowPond, lastfrom,
        // graID, plat, producttype and productid. The flowPond value is FlowPondParams.toString,
        // which is already URL-encoded.
        NlogStat.logStatEvent(eventId,
                FLOW_POND, flowPondData.toString(),
                EVENT_LAST_FROM, lastFromValue,
                EVENT_GRA_ID, "" + gid,
                EVENT_PLAT, PLAT,
                EVENT_PRODUCT_TYPE, "" + adxData.getProducttype(),
                EVENT_PRODUCT_ID, adxData.getProductid());
    }

    /**
     * Public entry for callers that hold the tracking values but no ADXAdItem. It returns the
     * rewritten URL instead of storing it, and the rankId is used exactly as the caller formats
     * it.
     */
    public static String attachFlowPondData(String bid, String rankId, int tagId, int projectName, String result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bid, rankId, new Integer(tagId),
                new Integer(projectName), result}, null, changeQuickRedirect, true, 39135,
                new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return handleURL(bid, rankId, tagId, projectName, result);
    }

    /**
     * Replaces the first &-separated segment starting with "flowPond" with "flowPond=" plus the
     * processed value, then joins the segments with '&' again. For "h?a=1&flowPond=X&b=2" only the
     * middle segment changes, and the other segments keep their order and text.
     */
    private static String handleURL(String bid, String rankId, int tagId, int projectName, String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bid, rankId, new Integer(tagId),
                new Integer(projectName), url}, null, changeQuickRedirect, true, 39139,
                new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Without a '?' in the URL, or when no segment matches, the input is returned unchanged,
        // including null or empty input.
        String result = url;
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // As in getLastFromValue, a flowPond placed as the first query parameter shares its
            // segment with the path, so it fails the prefix test and is left as is.
            String[] args = url.split("&");
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                if (arg.startsWith(FLOW_POND)) {
                    int end = arg.length();
                    // If the segment has no '=', indexOf gives -1 and the whole segment, key
                    // included, is passed on as the value.
                    arg = arg.substring(arg.indexOf("=") + 1, end);
                    String targetUrl = handleFlowPondData(bid, rankId, tagId, projectName, arg);
                    args[i] = FLOW_POND + "=" + targetUrl;
                    // The rebuild runs only after a match, and the break below stops the loop, so
                    // at most one flowPond segment is rewritten even if several appear.
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < args.length; j++) {
                        if (j > 0) {
                            sb.append("&");
                        }
                        sb.append(args[j]);
                    }
                    result = sb.toString();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Holds the values reported under the flowPond name in statistics events. Its fields are
     * public and set directly by getFlowPondData, and toString is what gets logged.
     */
    public static final class FlowPondParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * rankId can be null when the inner rank hook in getFlowPondData takes over. psid is null
         * only if the caller passes null.
         */
        public String entranceId;
        public String rankId;
        public int tagId;
        public int projectName;
        public String psid;

        /**
         * Builds "entranceId=..&rankID=..&tagID=..&projectName=..&psid=.." with each value
         * encoded, then encodes the whole string again, so '=' becomes %3D and '&' becomes %26.
         * For entranceId "10011", rankId "3-7", tagId 7, projectName 9 and psid "15" the result is
         * "entranceId%3D10011%26rankID%3D3-7%26tagID%3D7%26projectName%3D9%26psid%3D15".
         */
        @Override
        public final String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39149, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // The order of the five pieces here sets the order of the pairs in the logged string.
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(entranceParam()).append("&")
                        .append(rankParam()).append("&")
                        .append(tagParam()).append("&")
                        .append(projectParam()).append("&")
                        .append(psidParam());
                // The second encoding lets the whole pair list travel as one value, so its own '&'
                // and '=' do not split the outer event's fields.
                return URLEncoder.encode(builder.toString(), UTF_8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Each piece method throws UnsupportedEncodingException instead of catching it. toString
         * catches it once for all five pieces and falls back to "".
         */
        public final String entranceParam() throws UnsupportedEncodingException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39143, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "entranceId=" + URLEncoder.encode(entranceId, UTF_8);
        }

        /**
         * The value encoded is rankId as getFlowPondData formatted it, with a hyphen, which
         * URLEncoder leaves unchanged.
         */
        public final String rankParam() throws UnsupportedEncodingException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39144, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "rankID=" + URLEncoder.encode(rankId, UTF_8);
        }

        public final String tagParam() throws UnsupportedEncodingException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39146, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Appending "" to the int turns it into decimal text before encoding. Digits are never
            // changed by URLEncoder, so 7 stays "7".
            return "tagID=" + URLEncoder.encode(tagId + "", UTF_8);
        }

        public final String projectParam() throws UnsupportedEncodingException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39147, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "projectName=" + URLEncoder.encode(projectName + "", UTF_8);
        }

        /**
         * psid + "" turns a null psid into the text "null" instead of passing null to the encoder.
         */
        public final String psidParam() throws UnsupportedEncodingException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    39148, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "psid=" + URLEncoder.encode(psid + "", UTF_8);
        }
    }
}
