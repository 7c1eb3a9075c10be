/*
 * Wraps one ad exchange list entry as an ad item. The constructor copies the entry's fields, URL
 * lists and creative metadata, and the exposure, click and removal callbacks then turn them into
 * stat events and third-party pings. Exposure goes through onExposured or onRatioExposured, which
 * call adxLog at most once per show. Clicks go through onClick, which picks a target code in
 * clickTo, then through logClickEvent, which builds click pings via modifyClickPing. The varargs
 * overloads store caller extras in fields before delegating, and most non-accessor methods first
 * ask the patch proxy, returning its result when it reports the call as supported.
 */
package com.syronix.imp.splash.nativ;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.ADXClickHelper;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;

import sensor.UriQueryUtils;

import app.stat.NlogStat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：adx item<p>
 * 思路详情：广告文件<br>
 */

public class ADXAdItem extends AdItem {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to setFrom in the constructor.
     */
    public static final int FROM_ADX_ITEM = 8;
    /**
     * Extra strings stored by the varargs overloads of onExposured and onClick/logClickEvent.
     * adxLog and logClickEvent append them after the IP and post-time pairs. They stay set until
     * the next overload call, so a later plain call reuses the last extras.
     */
    private String[] onExposeSendPingExtras;
    private String[] onClickSendPingExtras;
    private AdxAdExchange.ListItem mListItem;
    private int position;
    private String moduleId;
    private int bid;
    private int btype;
    private String adsource;
    private String pvid;
    private int creativeid;
    private String dspname;
    private int hotWordPosition = 0;
    private String content;
    private int adarticle = 0;
    private int customerid;
    private CreativeData creative;
    private AdxAdExchange.ListItem.Shareclick shareClick;
    private AdxAdExchange.ListItem.Deeplink deeplink;
    public List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraList;
    /**
     * Ping URL templates for show, click and remove, marked transient so default serialization
     * skips them. The getters return these lists themselves, so a caller that edits one changes
     * what is later sent.
     */
    private transient List<String> showUrl = new ArrayList<>();
    private transient List<String> clickUrl = new ArrayList<>();
    private transient List<String> removeUrl = new ArrayList<>();
    private transient List<String> lpPostUrl = new ArrayList<>();
    private boolean isUseSdk; // 是否是使用原始sdk的广告位
    public List<String> sdkShowUrl = new ArrayList<>(); // 原始sdk第三方曝光
    public List<String> sdkClickUrl = new ArrayList<>(); // 原始sdk第三方点击
    private String productid;
    private int producttype;
    private String corpId;
    private String handleScheme;
    private String img2;
    private String img3;
    private AdxAdExchange.ListItem.Dsltemplate dslTemplate;

    private int downloadState = 0; // 现在广告状态
    private boolean isClickFromStateBtn = false;
    private boolean isRemoved = false;
    private int flush = 0;

    public int clickTo;

    /**
     * Stays 1 until setRealPosition changes it.
     */
    private int realPosition = 1;
    private boolean isIMPResume = false;
    private boolean isShowRecord = false; // 是否上报过展现通知

    /**
     * Builds the item from the exchange entry: position is parsed from adxConfId and bid from the
     * entry's psid.
     */
    public ADXAdItem(String adxConfId, AdxAdExchange.ListItem item) {
        mListItem = item;

        try {
            setFrom(FROM_ADX_ITEM);
            setPosId(adxConfId);
            setPosition(NumberParseUtils.parseInt(adxConfId));
            setImgUrl(item.img);
            setIconUrl(item.iconurl);
            setImg2(item.img2);
            setImg3(item.img3);
            setTitle(item.adtitle);
            setDesc(item.adtitle2);
            // Counts as an app ad only when creativemeta exists and its advertype is 1. This flag
            // also decides whether CreativeData is built below.
            setApp(item.creativemeta != null && item.creativemeta.advertype == 1);
            setBid(NumberParseUtils.parseInt(item.psid));
            setCreativeid(item.creativeid);
            setCustomerid(item.customerid);
            setPvid(item.pvid);
            setModuleId(item.ahjsonmoduleid);
            setPage_view_string(item.readingsize);
            // Maps opentype to btype: 2 becomes 4, 0 becomes 1, and any other value, such as 3, is
            // kept as 3. In onClick, btype then chooses clickTo.
            if (item.opentype == 2) {
                setBtype(4);
            } else if (item.opentype == 0) {
                setBtype(1);
            } else {
                setBtype(item.opentype);
            }
            setAdsource(item.adsource);
            setShareClick(item.shareclick);
            setContent(item.adurl);
            setIsAd(item.adtype);
            // Each list is cleared before filling, so it holds exactly the entry's URLs. A null
            // source leaves the list empty.
            getShowUrl().clear();
            if (item.rdposturl != null) {
                getShowUrl().addAll(item.rdposturl);
            }
            getClickUrl().clear();
            if (item.thirdclickurl != null) {
                getClickUrl().addAll(item.thirdclickurl);
            }
            getRemoveUrl().clear();
            if (item.ctposturl != null) {
                getRemoveUrl().addAll(item.ctposturl);
            }
            if (isApp()) {
                // isApp() guarantees creativemeta is non-null, which the CreativeData constructor
                // needs because it reads creativemeta directly.
                setCreative(new CreativeData(item.creativemeta));
            }
            // dspname is stored both as the extra and as the dspname field. The field decides
            // whether flow pond events are logged on show and click.
            setExtra(item.dspname);
            setDspname(item.dspname);
            setDeeplink(item.deeplink);
            setAdarticle(item.adarticle);
            setSdkPriority(item.adpriority);
            setUseSdk(item.sdkswitch == 1);
            // Kept by reference. modifyClickPing passes it to AdxExtraUtils for placeholder
            // substitution.
            extraList = item.thirdclickurl_extra;
            // Appended to the lists created at field initialization, so they hold only this
            // entry's SDK URLs.
            sdkShowUrl.addAll(item.sdkrdposturl);
            sdkClickUrl.addAll(item.sdkthirdclickurl);
            setProductid(item.productid);
            setProducttype(item.producttype);
            setHotWordPosition(item.position);

            setDslTemplate(item.dsltemplate);

            // lp后台上报
            setLpPostUrl(item.lpposturl);
            // corpId
            setCorpId(item.corpid);
            // 设置调起地址
            setHandleScheme(item.handlescheme);
        } catch (NumberFormatException e) {

        }
    }


    public int getAdarticle() {
        return adarticle;
    }

    public String getAdsource() {
        return adsource;
    }

    public int getBid() {
        return bid;
    }

    public int getBtype() {
        return btype;
    }

    public List<String> getClickUrl() {
        return clickUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCorpId() {
        return corpId;
    }

    public CreativeData getCreative() {
        return creative;
    }

    public int getCreativeid() {
        return creativeid;
    }

    public int getCustomerid() {
        return customerid;
    }

    public AdxAdExchange.ListItem.Deeplink getDeeplink() {
        return deeplink;
    }

    public String getDownloadDialogImg() {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39117, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The download dialog reuses the main image URL.
        return getImgUrl();
    }

    public int getDownloadState() {
        return downloadState;
    }

    public AdxAdExchange.ListItem.Dsltemplate getDslTemplate() {
        return dslTemplate;
    }

    public String getDspname() {
        return dspname;
    }

    public int getFlush() {
        return flush;
    }

    public String getHandleScheme() {
        return handleScheme;
    }

    public int getHotWordPosition() {
        return hotWordPosition;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public AdxAdExchange.ListItem getListItem() {
        return mListItem;
    }

    public List<String> getLpPostUrl() {
        return lpPostUrl;
    }

    public String getModuleId() {
        return moduleId;
    }

    public int getPosition() {
        return position;
    }

    public String getProductid() {
        return productid;
    }

    public int getProducttype() {
        return producttype;
    }

    public String getPvid() {
        return pvid;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public List<String> getRemoveUrl() {
        return removeUrl;
    }

    public AdxAdExchange.ListItem.Shareclick getShareClick() {
        return shareClick;
    }

    public List<String> getShowUrl() {
        return showUrl;
    }


    public boolean isClickFromStateBtn() {
        return isClickFromStateBtn;
    }

    public boolean isIMPResume() {
        return isIMPResume;
    }

    public boolean isRemoved() {
        return isRemoved;
    }


    public boolean isShowRecord() {
        return isShowRecord;
    }

    public boolean isUseSdk() {
        return isUseSdk;
    }

    public void logClickEvent(final View anchor, String... adxPostBackExtras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor, adxPostBackExtras}, this, changeQuickRedirect, false, 39113, new Class[]{View.class, String[].class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Stores the extras before delegating so logClickEvent can append them. They are only used
        // if the item has not been clicked yet.
        onClickSendPingExtras = adxPostBackExtras;
        logClickEvent(anchor);
    }

    public List<String> modifyClickPing(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 39112, new Class[]{View.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Works on a copy so the stored clickUrl templates keep their placeholders for later
        // clicks.
        List<String> clickPing = new ArrayList<>(clickUrl);
        // Only clicks that do not come from the state button fill in the click position and click
        // type placeholders. State-button clicks leave them in the URLs.
        String btnTag = !isClickFromStateBtn ? "1" : null; // 1表示点的可视化区域
        if (btnTag != null) {
            for (int i = 0; i < clickPing.size(); i++) {
                String click = clickPing.get(i);
                if (!StringUtils.isEmpty(click)) {
                    clickPing.set(i, click.replace("%%CLICK_POSITION%%", btnTag).replace("__CLICK_TYPE__", btnTag == "1" ? "1" : "2"));
                }
            }
        }

        // View-based substitutions come first, then __CLICK_SKIP_TYPE__ is filled from clickTo.
        // onClick sets clickTo before it calls logClickEvent. A direct logClickEvent call uses
        // whatever clickTo holds, which starts at 0.
        AdxExtraUtils.getInstance().replaceClickByView(anchor, clickPing, extraList);

        AdxExtraUtils.getInstance().replaceCommon(clickTo, "__CLICK_SKIP_TYPE__", clickPing, extraList);
        return clickPing;
    }

    public void nLogItemClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39111, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // flowPond and lastfrom are read as query parameters of the content URL.
        String flowPond = UriQueryUtils.getQueryParam(content, "flowPond");
        String lastfrom = UriQueryUtils.getQueryParam(content, "lastfrom");

        NlogStat.logStatEvent("ADX_ITEM_CLICK", "from", dspname, "psId", bid + "", "psid", bid + "",
                "pvid", pvid, "crtvid", creativeid + "",
                "flowPond", flowPond, "lastfrom", lastfrom, "plat", "mjzybKnowledge",
                "cuid", AppContext.getCuid(), "isBackground", "0");

        // IMP items also log flow pond state 3 on click; exposure logs state 2.
        if (DspType.IMP.matchesDspName(getDspname())) {
            FlowPondDataUtil.onFlowPondNlogStateEvent(this, 3);
        }
    }

    public void onClick(final View anchor, String... adxPostBackExtras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor, adxPostBackExtras}, this, changeQuickRedirect, false, 39115, new Class[]{View.class, String[].class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }


        // Stores the extras first so the logClickEvent reached through onClick can append them.
        onClickSendPingExtras = adxPostBackExtras;
        onClick(anchor);
    }

    public void onExposured(final View anchor, String... adxPostBackExtras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor, adxPostBackExtras}, this, changeQuickRedirect, false, 39107, new Class[]{View.class, String[].class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }


        // Stores the extras for adxLog, then runs the exposure path with ratio 0.
        onExposeSendPingExtras = adxPostBackExtras;
        onRatioExposured(0, anchor);
    }

    /**
     * 曝光回调， 算曝光的时候调用。
     *
     * @param ratio  可见比率
     */
    public void onRatioExposured(float ratio, final View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ratio, anchor}, this, changeQuickRedirect, false, 39109, new Class[]{Float.TYPE, View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }


        // Only when isExposueIn50p() returns true are ratios below 0.5 ignored. Here it returns
        // false, so every ratio, including 0, passes.
        if (isExposueIn50p() && !(ratio >= 0.5f)) {
            return;
        }

        // Reporting happens only while the base class has not recorded the item as shown.
        if (!isShowed()) {
            // An empty showUrl skips adxLog entirely, including the ADX_ITEM_SHOW stat.
            if (showUrl.size() > 0) {
                // In resume mode, isShowRecord stops a second report for the same item.
                // setShowRecord lets callers preset or reset it.
                if (isIMPResume) {
                    // 后台成功后才上报展现
                    if (!isShowRecord) {
                        adxLog(anchor);
                        isShowRecord = true;
                    }

                } else {
                    adxLog(anchor);
                    isShowRecord = true;
                }
            }

            // 竞流耗时统计
            if (DspType.IMP.matchesDspName(getDspname())) {
                FlowPondDataUtil.onFlowPondNlogStateEvent(this, 2);
                FlowPondDataUtil.attachFlowPondData(this);
            }
        }

        // The base exposure handler runs on every call, including calls where nothing was
        // reported.
        super.onExposured(anchor);
    }

    @Override
    public void onRemove() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39118, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }


        // The remove stat is logged on every call. The remove pings below are sent only while
        // isRemoved is false.
        NlogStat.logStatEvent("ADX_ITEM_REMOVE", "from", dspname, "psId", bid + "");

        if (!isRemoved) {
            for (String url : removeUrl) {
                if (!StringUtils.isEmpty(url)) {
                    // _CLOSE_TYPE_ is replaced by the number from getCloseReason().
                    url = url.replace("_CLOSE_TYPE_", String.valueOf(getCloseReason()));
                    AdxSplashUtils.getInstance().sendPing(url);
                }
            }
        }

        // The base removal handling runs whether or not pings were sent.
        super.onRemove();
    }

    public void setAdarticle(int adarticle) {
        this.adarticle = adarticle;
    }

    public void setAdsource(String adsource) {
        this.adsource = adsource;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public void setClickFromStateBtn(boolean clickFromStateBtn) {
        isClickFromStateBtn = clickFromStateBtn;
    }

    public void setClickUrl(List<String> clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCreative(CreativeData creative) {
        this.creative = creative;
    }

    public void setCreativeid(int creativeid) {
        this.creativeid = creativeid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setDeeplink(AdxAdExchange.ListItem.Deeplink deeplink) {
        this.deeplink = deeplink;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDslTemplate(AdxAdExchange.ListItem.Dsltemplate dslTemplate) {
        this.dslTemplate = dslTemplate;
    }

    public void setDspname(String dspname) {
        this.dspname = dspname;
    }

    public void setFlush(int flush) {
        this.flush = flush;
    }

    public void setHandleScheme(String handleScheme) {
        this.handleScheme = handleScheme;
    }

    public void setHotWordPosition(int hotWordPosition) {
        this.hotWordPosition = hotWordPosition;
    }

    public void setIMPResume(boolean IMPResume) {
        isIMPResume = IMPResume;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setLpPostUrl(List<String> lpPostUrl) {
        this.lpPostUrl = lpPostUrl;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public void setRemoveUrl(List<String> removeUrl) {
        this.removeUrl = removeUrl;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public void setShareClick(AdxAdExchange.ListItem.Shareclick shareClick) {
        this.shareClick = shareClick;
    }

    public void setShowRecord(boolean showRecord) {
        isShowRecord = showRecord;
    }

    public void setShowUrl(List<String> showUrl) {
        this.showUrl = showUrl;
    }

    public void setUseSdk(boolean useSdk) {
        isUseSdk = useSdk;
    }

    /**
     * 点击
     */
    @Override
    public void logClickEvent(View anchor) {
        // All stat and ping work is guarded by isClicked(). super.onClick at the end always runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 39114, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // nlog
        if (!isClicked()) {
            nLogItemClick();

            if (isApp()) {
                NlogStat.logStatEvent("ADX_ITEM_DOWNLOAD", "from", dspname, "psId", bid + "");
            }

            // Sends the native click ping keyed by bid and the position parsed from the config id.
            AdxModuleHelper.getInstance().getClickHelper().sendNAClickPing(this.bid, this.position);

            // 第三方上报
            final List<String> clickPing = modifyClickPing(anchor);
            String[] extras;
            // Layout example: with caller extras {"K","V"}, the array is {"__IP__", ip,
            // "__POST_TIME__", now, "K", "V"}, which has length 6 with the caller pairs copied
            // from index 4.
            if (onClickSendPingExtras != null && onClickSendPingExtras.length > 0) {
                extras = new String[onClickSendPingExtras.length + 4];
                extras[0] = "__IP__";
                extras[1] = AdxSplashUtils.getInstance().getLocalIpAddress();
                extras[2] = "__POST_TIME__";
                extras[3] = String.valueOf(System.currentTimeMillis());
                System.arraycopy(onClickSendPingExtras, 0, extras, 4, onClickSendPingExtras.length);

            } else {
                extras = new String[]{
                        "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                        "__POST_TIME__", String.valueOf(System.currentTimeMillis())};

            }
            // A millisecond timestamp is appended to each click URL before the pings are sent.
            AdxSplashUtils.sendPing(this, "ADX_ITEM_CLICK_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(clickPing), extras);
        }

        super.onClick(anchor);
    }

    @Override
    public void onClick(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 39116, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Reset on each click. It stays 0 when no activity is found or no branch below sets it.
        clickTo = 0;

        // Uses the anchor's own activity when there is one, otherwise the current activity. If
        // both are missing, nothing happens, not even click logging.
        Activity act = anchor.getContext() instanceof Activity ? (Activity) anchor.getContext() : AppContext.getCurrentActivity();
        if (act != null) {
            // When the deeplink consumes the click, clickTo becomes 3 and no other open path runs
            // here.
            if (AdxSplashUtils.getInstance().isDeepLinkConsumeClick(act, deeplink)) {
                clickTo = 3;
            } else {
                // For an app ad with a creative landing URL but empty content, the click only
                // rewrites the download-start pings. btnTag is "1" for a state-button click and
                // "2" otherwise.
                if (isApp() && creative != null && !StringUtils.isEmpty(creative.adurl) && StringUtils.isEmpty(content)) {
                    String btnTag = isClickFromStateBtn ? "1" : "2";
                    // The rewrite is skipped when there are no download-start URLs.
                    if (creative.begindownloads != null && !creative.begindownloads.isEmpty()) {
                        creative.begindownloads = AdxSplashUtils.getInstance().replaceDownloadStart(creative, btnTag);
                    }

                } else {
                    // Builds the click context from the activity, btype and content, with mode set
                    // to position and text set to handleScheme.
                    final ADXClickHelper.ClickContext clickContext = new ADXClickHelper.ClickContext(act, btype, content);
                    clickContext.mode = position;
                    clickContext.text = handleScheme;
                    clickContext.isPreClickHandled();

                    // Example: btype 1 with adarticle 1 gives clickTo 8, btype 1 otherwise gives
                    // 1, btype 4 gives 2, and any other btype leaves 0.
                    if (btype == 1) {
                        if (adarticle == 1) {
                            clickTo = 8;
                        } else {
                            clickTo = 1;
                        }
                    } else if (btype == 4) {
                        clickTo = 2;
                    }
                }
            }

            // Logs only the first click. logClickEvent checks isClicked() again itself.
            if (!isClicked()) {
                logClickEvent(anchor);
            }
        }
    }

    @Override
    public void onExposured(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 39108, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }


        // The plain exposure callback delegates with ratio 0 and keeps any previously stored
        // extras.
        onRatioExposured(0, anchor);
    }

    /**
     * Returns false, so onRatioExposured accepts any ratio. Overriding it to return true makes
     * exposure require a ratio of at least 0.5.
     */
    public boolean isExposueIn50p() {
        return false;
    }

    private void adxLog(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 39110, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Reads the same content URL query parameters as nLogItemClick, for the show stat.
        String flowPond = UriQueryUtils.getQueryParam(content, "flowPond");
        String lastfrom = UriQueryUtils.getQueryParam(content, "lastfrom");

        // nlog
        NlogStat.logStatEvent("ADX_ITEM_SHOW", "from", dspname, "psId", bid + "", "isBackground", "0",
                "adtitle", getTitle(), "adtitle2", getDesc(), "img", getImgUrl(),
                "pvid", pvid, "psid", bid + "", "crtvid", creativeid + "",
                "flowPond", flowPond, "lastfrom", lastfrom, "plat", "mjzybKnowledge",
                "cuid", AppContext.getCuid(), "adurl", content);

        // 第三方上报
        String[] extras;
        // Same extras layout as in logClickEvent: IP and post-time pairs first, then the caller's
        // exposure extras.
        if (onExposeSendPingExtras != null && onExposeSendPingExtras.length > 0) {
            extras = new String[onExposeSendPingExtras.length + 4];
            extras[0] = "__IP__";
            extras[1] = AdxSplashUtils.getInstance().getLocalIpAddress();
            extras[2] = "__POST_TIME__";
            extras[3] = String.valueOf(System.currentTimeMillis());
            System.arraycopy(onExposeSendPingExtras, 0, extras, 4, onExposeSendPingExtras.length);
        } else {
            extras = new String[]{"__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                    "__POST_TIME__", String.valueOf(System.currentTimeMillis())};

        }
        // Sends the show URLs with a millisecond timestamp appended to each.
        AdxSplashUtils.sendPing(this, "ADX_ITEM_SHOW_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(showUrl), extras);

        // Only position 277 logs the time from getResponsedTime() to this exposure.
        if (277 == this.getPosition()) {
            NlogStat.logStatEvent("ADX_EXPOSURED_DURATION", "psId", this.getPosition() + "",
                    "moduleId", getModuleId(),
                    "duration", String.valueOf(System.currentTimeMillis() - getResponsedTime()), "isHybrid", "0");

        }
    }

    /**
     * 广告创意参数
     */
    public static class CreativeData implements Serializable, INoProguard {

        /**
         * The fields default to empty values so they stay readable when creativemeta carries no
         * tracking block.
         */
        public int advertype = 0; // 创意类型
        public String adtitle = ""; // 创意标题
        public String subtitle = ""; // 创意子标题
        public String adurl = ""; // 落地页
        public String apppkgname = ""; // 应用包名
        public String appid = ""; // 应用id
        public List<String> begindownloads = new ArrayList<>(); // 开始下载通知
        public List<String> finishdownloads = new ArrayList<>(); // 下载结束通知
        public List<String> installs = new ArrayList<>(); // 安装通知

        /**
         * These flags start false and are not set anywhere in this class.
         */
        public boolean isPingInstalled = false; // 是否已经上报过安装结束
        public boolean isPingDownloaded = false; // 是否已经上报过下载结束
        public boolean isPingPaused = false; // 是否已经上报过暂停

        // 点击下载，开始下载
        public String startDownloadTag = "%%DOWNLOAD_POSITION%%";

        /**
         * creativemeta must be non-null because its fields are read directly.
         */
        public CreativeData(AdxAdExchange.ListItem.Creativemeta creativemeta) {
            advertype = creativemeta.advertype;
            adtitle = creativemeta.adtitle;
            subtitle = creativemeta.subtitle;
            adurl = creativemeta.adurl;
            apppkgname = creativemeta.apppkgname;
            appid = creativemeta.appid;
            // Each tracking list starts with the single URL and then the plural list. For example,
            // begindownload "a" with begindownloads ["b","c"] gives ["a","b","c"].
            if (creativemeta.adtracking != null) {
                begindownloads = new ArrayList<>();
                begindownloads.add(creativemeta.adtracking.begindownload);
                begindownloads.addAll(creativemeta.adtracking.begindownloads);
                finishdownloads = new ArrayList<>();
                finishdownloads.add(creativemeta.adtracking.finishdownload);
                finishdownloads.addAll(creativemeta.adtracking.finishdownloads);
                installs = new ArrayList<>();
                installs.add(creativemeta.adtracking.install);
                installs.addAll(creativemeta.adtracking.installs);
            }
        }
    }
}
