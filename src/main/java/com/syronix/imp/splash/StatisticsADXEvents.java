/*
 * Names the event keys passed to NlogStat. Each constant's value is the same as its field name,
 * and the logged text is the value. Some callers pass the same text as a literal string; the click
 * listener, for example, logs "ADX_ITEM_CLICK" and "ADX_ITEM_DOWNLOAD" directly. Editing a value
 * here therefore does not change those calls. The interface has only constants, so it is read
 * through static references and never implemented for behaviour.
 */
package com.syronix.imp.splash;

import com.baidu.homework.common.utils.INoProguard;

/** 客户端打点 */
public interface StatisticsADXEvents  extends INoProguard {
    String FEED_AD_LOADED = "FEED_AD_LOADED";

    /**
     * Item events; AdxItemClickListener logs the click and download keys as literals with from,
     * psId and flag parameters.
     */
    String ADX_ITEM_SHOW = "ADX_ITEM_SHOW";
    String ADX_ITEM_CLICK = "ADX_ITEM_CLICK";
    String ADX_ITEM_DOWNLOAD = "ADX_ITEM_DOWNLOAD";
    String ADX_ITEM_REMOVE = "ADX_ITEM_REMOVE";
    /**
     * Keys for the steps of a download, from start through error, completion, install, pause and
     * dialog cancel.
     */
    String ADX_DOWNLOAD_START_POSITION = "ADX_DOWNLOAD_START_POSITION";
    String ADX_DOWNLOAD_ERROR = "ADX_DOWNLOAD_ERROR";
    String ADX_DOWNLOAD_COMPLETE = "ADX_DOWNLOAD_COMPLETE";
    String ADX_DOWNLOAD_INSTALLED = "ADX_DOWNLOAD_INSTALLED";
    String ADX_DOWNLOAD_PAUSED = "ADX_DOWNLOAD_PAUSED";
    String ADX_DOWNLOAD_DIALOG_CANCEL = "ADX_DOWNLOAD_DIALOG_CANCEL";

    /**
     * These are separate keys from the show and click keys above, so reports must add them up on
     * their own.
     */
    String ADX_ITEM_SHOW_BACK = "ADX_ITEM_SHOW_BACK";
    String ADX_ITEM_CLICK_BACK = "ADX_ITEM_CLICK_BACK";

    String ADX_ITEM_SHOW_MATERIAL = "ADX_ITEM_SHOW_MATERIAL";

    String ADX_EXPOSURED_DURATION = "ADX_EXPOSURED_DURATION";

    /**
     * Load-stage keys; the success key has a _BACK twin, just as show and click do.
     */
    String ADX_START_LOAD = "ADX_START_LOAD";
    String ADX_LOAD_SUCCESS = "ADX_LOAD_SUCCESS";
    String ADX_LOAD_SUCCESS_BACK = "ADX_LOAD_SUCCESS_BACK";

    /**
     * Splash timing keys, kept apart from the per-item events.
     */
    String SPLASH_DISPLAY_TOTALCOST = "SPLASH_DISPLAY_TOTALCOST";
    String SPLASH_TIMEOUT_MESSAGE = "SPLASH_TIMEOUT_MESSAGE";

    String SPLASH_BACK_FORE_INTERVAL = "SPLASH_BACK_FORE_INTERVAL";

    /**
     * Splash selection and switching keys, along with the video load time.
     */
    String SDK_FAILED_BY_PRIORITY = "SDK_FAILED_BY_PRIORITY";
    String SPLASH_FILTER = "SPLASH_FILTER";
    String SPLASH_ADX_VIDEO_LOADTIME = "SPLASH_ADX_VIDEO_LOADTIME";
    String SPLASH_ADX_SDK_SWITCH = "SPLASH_ADX_SDK_SWITCH";

    /**  资源位打点  */
    String ZYB_SPLASH_01_SHOW = "ZYB_SPLASH_01_SHOW";
    /**
     * This SHOW list and the CLICK and LOAD lists below name the same 20 slots, each in its own
     * order; a new slot needs all three keys.
     */
    String ZYB_BANNER_17_SHOW = "ZYB_BANNER_17_SHOW";
    String ZYB_BANNER_10_SHOW = "ZYB_BANNER_10_SHOW";
    String ZYB_BANNER_12_SHOW = "ZYB_BANNER_12_SHOW";
    String ZYB_FEED_01_SHOW = "ZYB_FEED_01_SHOW";
    String ZYB_TEXTLINK_01_SHOW = "ZYB_TEXTLINK_01_SHOW";
    String ZYB_CARD_10_SHOW = "ZYB_CARD_10_SHOW";
    String ZYB_CARD_05_SHOW = "ZYB_CARD_05_SHOW";
    String ZYB_BANNER_15_SHOW = "ZYB_BANNER_15_SHOW";
    String ZYB_CARD_08_SHOW = "ZYB_CARD_08_SHOW";
    String ZYB_FEED_03_SHOW = "ZYB_FEED_03_SHOW";
    String ZYB_POPUP_03_SHOW = "ZYB_POPUP_03_SHOW";
    String ZYB_BANNER_07_SHOW = "ZYB_BANNER_07_SHOW";
    String ZYB_CARD_06_SHOW = "ZYB_CARD_06_SHOW";
    String ZYB_BANNER_09_SHOW = "ZYB_BANNER_09_SHOW";
    String ZYB_CARD_09_SHOW = "ZYB_CARD_09_SHOW";
    String ZYB_BANNER_03_SHOW = "ZYB_BANNER_03_SHOW";
    String ZYB_BANNER_08_SHOW = "ZYB_BANNER_08_SHOW";
    String ZYB_CARD_02_SHOW = "ZYB_CARD_02_SHOW";
    String ZYB_CARD_03_SHOW = "ZYB_CARD_03_SHOW";

    /**
     * AdxItemClickListener logs this key only for IMP-type DSP items, with flow-pond, lastfrom,
     * graID and plat parameters.
     */
    String ZYB_SPLASH_01_CLICK = "ZYB_SPLASH_01_CLICK";
    String ZYB_TEXTLINK_01_CLICK = "ZYB_TEXTLINK_01_CLICK";
    String ZYB_FEED_01_CLICK = "ZYB_FEED_01_CLICK";
    String ZYB_CARD_10_CLICK = "ZYB_CARD_10_CLICK";
    String ZYB_CARD_05_CLICK = "ZYB_CARD_05_CLICK";
    String ZYB_CARD_08_CLICK = "ZYB_CARD_08_CLICK";
    String ZYB_BANNER_08_CLICK = "ZYB_BANNER_08_CLICK";
    String ZYB_CARD_03_CLICK = "ZYB_CARD_03_CLICK";
    String ZYB_BANNER_10_CLICK = "ZYB_BANNER_10_CLICK";
    String ZYB_POPUP_03_CLICK = "ZYB_POPUP_03_CLICK";
    String ZYB_BANNER_17_CLICK = "ZYB_BANNER_17_CLICK";
    String ZYB_BANNER_07_CLICK = "ZYB_BANNER_07_CLICK";
    String ZYB_CARD_02_CLICK = "ZYB_CARD_02_CLICK";
    String ZYB_FEED_03_CLICK = "ZYB_FEED_03_CLICK";
    String ZYB_CARD_06_CLICK = "ZYB_CARD_06_CLICK";
    String ZYB_BANNER_09_CLICK = "ZYB_BANNER_09_CLICK";
    String ZYB_CARD_09_CLICK = "ZYB_CARD_09_CLICK";
    String ZYB_BANNER_03_CLICK = "ZYB_BANNER_03_CLICK";
    String ZYB_BANNER_12_CLICK = "ZYB_BANNER_12_CLICK";
    String ZYB_BANNER_15_CLICK = "ZYB_BANNER_15_CLICK";

    /**
     * Load keys for the same 20 slots, listed in the same order as the CLICK group.
     */
    String ZYB_SPLASH_01_LOAD = "ZYB_SPLASH_01_LOAD";
    String ZYB_TEXTLINK_01_LOAD = "ZYB_TEXTLINK_01_LOAD";
    String ZYB_FEED_01_LOAD = "ZYB_FEED_01_LOAD";
    String ZYB_CARD_10_LOAD = "ZYB_CARD_10_LOAD";
    String ZYB_CARD_05_LOAD = "ZYB_CARD_05_LOAD";
    String ZYB_CARD_08_LOAD = "ZYB_CARD_08_LOAD";
    String ZYB_BANNER_08_LOAD = "ZYB_BANNER_08_LOAD";
    String ZYB_CARD_03_LOAD = "ZYB_CARD_03_LOAD";
    String ZYB_BANNER_10_LOAD = "ZYB_BANNER_10_LOAD";
    String ZYB_POPUP_03_LOAD = "ZYB_POPUP_03_LOAD";
    String ZYB_BANNER_17_LOAD = "ZYB_BANNER_17_LOAD";
    String ZYB_BANNER_07_LOAD = "ZYB_BANNER_07_LOAD";
    String ZYB_CARD_02_LOAD = "ZYB_CARD_02_LOAD";
    String ZYB_FEED_03_LOAD = "ZYB_FEED_03_LOAD";
    String ZYB_CARD_06_LOAD = "ZYB_CARD_06_LOAD";
    String ZYB_BANNER_09_LOAD = "ZYB_BANNER_09_LOAD";
    String ZYB_CARD_09_LOAD = "ZYB_CARD_09_LOAD";
    String ZYB_BANNER_03_LOAD = "ZYB_BANNER_03_LOAD";
    String ZYB_BANNER_12_LOAD = "ZYB_BANNER_12_LOAD";
    String ZYB_BANNER_15_LOAD = "ZYB_BANNER_15_LOAD";
}
