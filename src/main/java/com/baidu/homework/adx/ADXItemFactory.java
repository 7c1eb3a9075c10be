/*
 * Turns one ad-exchange list entry into an ADXAdItem for a position, choosing the item class, meta
 * type, repeat pre-click flag and view-holder factory. createAdItem sends entries whose ishavead
 * is "0" to createEmptyItem and all others to createNewItemById. That method prefers a complete
 * hive template and otherwise switches on ahjsonmoduleid. For ids 10314, 10780, 12661, 12680 and
 * 13342, MidaRioFeedConfig.isFeedAdEnabled() chooses between a plain holder factory and a
 * WithContract one that gives the holder the feed item contract. The factory keeps no instance
 * state and is shared as a singleton.
 */
package com.baidu.homework.adx;

import com.baidu.homework.common.ad.ADX10690Item;
import com.baidu.homework.common.ad.ADX12661Item;
import com.baidu.homework.common.ad.ADX12666Item;
import com.baidu.homework.common.ad.ADX12667Item;
import com.baidu.homework.common.ad.ADX12680Item;
import com.baidu.homework.common.ad.ADX13342Item;
import com.baidu.homework.common.ad.ADXDynamicRatioImgItem;
import com.baidu.homework.common.ad.ADXListVideoCardCountdownItem;
import com.baidu.homework.common.ad.ADXWordSearchCourseSceneItem;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.nativ.ADXAdItem;

public class ADXItemFactory implements INoProguard {

    /**
     * Module ids compared with listItem.ahjsonmoduleid in createNewItemById; each matched card
     * case builds its own item class and holder factory.
     */
    private static final String AD_CARD_10342 = "10342";
    private static final String AD_CARD_10690 = "10690";
    private static final String AD_CARD_12661 = "12661";
    private static final String AD_CARD_12680 = "12680";
    private static final String AD_CARD_12226 = "12226";
    private static final String AD_CARD_12227 = "12227";
    private static final String AD_CARD_13342 = "13342";

    // 组件化广告位-列表视频移动端倒计时图文
    public static final String AD_VIDEO_CARD_IMG = "10308";
    private static final String AD_WORD_SEARCH_WX_SCENE = "10184"; // 微信场景 广告
    private static final String AD_INDEX_DIALOG =  "10129"; // 首页弹窗原生广告
    private static final String AD_DYNAMIC_RATIO_IMG = "10314"; // 动态宽高比例
    private static final String AD_HOT_WORD_TEXT = "10051";
    private static final String AD_SEARCH_BANNER_SINGLE_IMG = "10125";
    private static final String AD_IMG_10780 = "10780";
    public static final String POSITION_ID_TOP = "1301";
    /**
     * Robust hook used by every method here: each passes it to PatchProxy.proxy with its own
     * number, and when the result reports isSupported, the patched result is returned instead of
     * running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ADXItemFactory() {
    }

    /**
     * The JVM initialises SingletonHolder once, on first use and thread-safely, so every caller
     * shares one factory without locking.
     */
    public static ADXItemFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Expects a non-null listItem, since ishavead is read without a check. Only the exact string
     * "0" selects the placeholder item; null, "1" or any other value goes on to createNewItemById.
     */
    public ADXAdItem createAdItem(String positionId, AdxAdExchange.ListItem listItem){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{positionId, listItem},  this, changeQuickRedirect, false, 15469, new Class[]{String.class, AdxAdExchange.ListItem.class}, ADXAdItem.class);
        if (proxyResult.isSupported) {
            return (ADXAdItem) proxyResult.result;
        }
        if ("0".equals(listItem.ishavead)){
            return createEmptyItem(positionId,listItem);
        }
        return createNewItemById(positionId,listItem);
    }

    /**
     * The order of checks decides the result: a complete hive template wins whatever
     * ahjsonmoduleid says, and only then does the switch choose by module id. Every path returns a
     * new item bound to the same listItem object.
     */
    private ADXAdItem createNewItemById(String positionId, AdxAdExchange.ListItem listItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{positionId, listItem},  this, changeQuickRedirect, false, 15471, new Class[]{String.class, AdxAdExchange.ListItem.class}, ADXAdItem.class);
        if (proxyResult.isSupported) {
            return (ADXAdItem) proxyResult.result;
        }
        // Because && short-circuits, cardout is read only once the template is non-null and
        // cardname and data are non-empty. All four must hold, or an entry with a hive template
        // still falls through to the module-id switch.
        if (listItem.hivetemplate != null&&!StringUtils.isEmpty(listItem.hivetemplate.cardname)&&!StringUtils.isEmpty(listItem.hivetemplate.data)&&!listItem.hivetemplate.cardout.isEmpty()) {
            ADXAdItem hiveAd = new ADXAdItem(positionId, listItem);
            hiveAd.setMetaType(10010);
            hiveAd.setPreClickRepeat(true);
            // HPHiveViewHolderFactory builds its holder with this same literal rather than its
            // viewType field, so the two must change together.
            hiveAd.setViewData(new HPHiveViewHolderFactory(2131493612));
            return hiveAd;
        }
        String id = StringUtils.nullToEmpty(listItem.ahjsonmoduleid);
        // A null ahjsonmoduleid is switched on as an empty string and so takes the default. Case
        // order does not affect matching, so the cases listed after default still match.
        switch (id) {
            case AD_VIDEO_CARD_IMG:
                ADXListVideoCardCountdownItem videoItem = new ADXListVideoCardCountdownItem(positionId, listItem);
                videoItem.setPreClickRepeat(true);
                return videoItem;
            // This case has no return and falls through into the dynamic-ratio case, so a 10780
            // entry ends up as an ADXDynamicRatioImgItem whose size is first forced to 656 by 285.
            case AD_IMG_10780:
                if (AD_IMG_10780.equals(listItem.ahjsonmoduleid)){
                    // Writes into the caller's listItem, overwriting any size it carried; the item
                    // built below takes the same object and so sees 656 and 285.
                    listItem.width = 656;
                    listItem.height = 285;
                }
            case AD_DYNAMIC_RATIO_IMG:
                //动态宽高比例
                ADXDynamicRatioImgItem ratioItem = new ADXDynamicRatioImgItem(positionId,listItem);
                ratioItem.setPreClickRepeat(true);
                ratioItem.setMetaType(10006);
                // With the feed-ad flag on, the WithContract factory builds a holder that also
                // receives the feed item contract; otherwise the plain factory builds it from
                // activity and parent. The choice is fixed into the item here.
                if (MidaRioFeedConfig.isFeedAdEnabled()) {
                    ratioItem.setViewData(new AdNewCourseLargeImg3WithContractFactory(2131493129));
                } else {
                    ratioItem.setViewData(new AdNewCourseLargeImg3Factory(2131493128));
                }
                return ratioItem;
            case AD_WORD_SEARCH_WX_SCENE:
                //微信场景 广告
                ADXWordSearchCourseSceneItem wordSearchCourseSceneItem = new ADXWordSearchCourseSceneItem(positionId, listItem);
                wordSearchCourseSceneItem.setPreClickRepeat(true);
                return wordSearchCourseSceneItem;
            // These three ids share a plain ADXAdItem with repeat pre-click but no meta type or
            // view data.
            case AD_HOT_WORD_TEXT:
            case AD_SEARCH_BANNER_SINGLE_IMG:
            case AD_INDEX_DIALOG:
                ADXAdItem adItem = new ADXAdItem(positionId, listItem);
                adItem.setPreClickRepeat(true);
                return adItem;
            // Unlike the listed cases, the fallback sets meta type 5 and never calls
            // setPreClickRepeat.
            default:
                ADXAdItem basicAdItem;
                basicAdItem = new ADXAdItem(positionId, listItem);
                basicAdItem.setMetaType(5);
                return basicAdItem;
            case AD_CARD_10690:
                ADX10690Item ad10690Item = new ADX10690Item(positionId,listItem);
                ad10690Item.setPreClickRepeat(true);
                ad10690Item.setViewData(new AdNativeHolder10690Factory(2131493633));
                return ad10690Item;
            // Id 12226 yields an ADX12666Item and 12227 an ADX12667Item, while the holder
            // factories are named after the card ids.
            case AD_CARD_12226:
                ADX12666Item ad12666Item = new ADX12666Item(positionId,listItem);
                ad12666Item.setPreClickRepeat(true);
                ad12666Item.setViewData(new AdNativeHolder12226Factory(2131493392));
                return ad12666Item;
            case AD_CARD_12227:
                ADX12667Item ad12667Item = new ADX12667Item(positionId,listItem);
                ad12667Item.setPreClickRepeat(true);
                ad12667Item.setViewData(new AdNativeHolder12227Factory(2131493393));
                return ad12667Item;
            case AD_CARD_12661:
                ADX12661Item ad12661Item = new ADX12661Item(positionId,listItem);
                ad12661Item.setPreClickRepeat(true);
                // Same flag-based choice between contract and plain factories as the dynamic-ratio
                // case; 12680 and 13342 below follow it too.
                if (MidaRioFeedConfig.isFeedAdEnabled()) {
                    ad12661Item.setViewData(new AdNativeHolder12661WithContractFactory(2131493635));
                } else {
                    ad12661Item.setViewData(new AdNativeHolder12661Factory(2131493634));
                }
                return ad12661Item;
            case AD_CARD_12680:
                ADX12680Item ad12680Item = new ADX12680Item(positionId,listItem);
                ad12680Item.setPreClickRepeat(true);
                if (MidaRioFeedConfig.isFeedAdEnabled()) {
                    ad12680Item.setViewData(new AdNativeHolder12680WithContractFactory(2131493637));
                } else {
                    ad12680Item.setViewData(new AdNativeHolder12680Factory(2131493636));
                }
                return ad12680Item;
            case AD_CARD_13342:
                ADX13342Item ad13342Item = new ADX13342Item(positionId,listItem);
                ad13342Item.setPreClickRepeat(true);
                if (MidaRioFeedConfig.isFeedAdEnabled()) {
                    ad13342Item.setViewData(new AdNativeHolder13342WithContractFactory(2131493639));
                } else {
                    ad13342Item.setViewData(new AdNativeHolder13342Factory(2131493638));
                }
                return ad13342Item;
        }
    }

    /**
     * Placeholder for entries whose ishavead is "0": it keeps positionId and listItem, gets meta
     * type 10005, and has no view data or repeat pre-click set.
     */
    private ADXAdItem createEmptyItem(String positionId, AdxAdExchange.ListItem listItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{positionId, listItem},  this, changeQuickRedirect, false, 15470, new Class[]{String.class, AdxAdExchange.ListItem.class}, ADXAdItem.class);
        if (proxyResult.isSupported) {
            return (ADXAdItem) proxyResult.result;
        }
        ADXAdItem emptyItem = new ADXAdItem(positionId, listItem);
        emptyItem.setMetaType(10005);
        return emptyItem;
    }

    /**
     * Initialisation-on-demand holder: INSTANCE is created when this class is first used, normally
     * via getInstance; being public, it can also be read directly.
     */
    public static final class SingletonHolder {
        public static final ADXItemFactory INSTANCE = new ADXItemFactory();
    }

}
