/*
 * Holds the settings and business data for one video screen, such as the play link, encryption
 * flag, orientation, purchase and free-preview limits, mask and feedback URLs, and logging fields.
 * Gson or Java serialization can fill it, and accessors read and write it. Every string starts as
 * an empty string rather than null, and some numbers start at sentinel defaults, so readers see
 * defined values for fields nobody set. Two getter pairs read the same field, and the encryption
 * getter reads the integer flag. Only getExperimentData goes through the runtime patch proxy, and
 * it never returns null unless a patch supplies null.
 */
package com.baidu.homework.common.video.multiple.model;

import com.baidu.homework.common.model.ExperimentData;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MultipleVideoBean implements Serializable {
    /**
     * This is the static patch redirect handle passed to PatchProxy.proxy in getExperimentData.
     * While no patch is installed, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url = "";//视频播放链接
    /**内容加密标识, 0代表未加密, 1代表内容加密*/
    private int encrypt = 1;

    public String getVideoPlayKey() {
        return videoPlayKey;
    }

    public void setVideoPlayKey(String videoPlayKey) {
        this.videoPlayKey = videoPlayKey;
    }

    /**
     * This starts empty, like the other string fields, so getVideoPlayKey returns "" rather than
     * null until it is set.
     */
    private String videoPlayKey = "";
    private boolean landscape = true;//是否横屏
    private String videoId = "";//视频id
    private int videoTime = 0;//展示的时长
    private boolean autoRotate = false;//是否支持手机屏幕自动旋转
    /**
     * The value -1 is the unset marker, the same default that productLine uses.
     */
    private int type = -1;    //区分业务线
    private int maskLocation = 0;  // 题目遮罩位置，默认:0
    /**
     * Gson reads and writes this field under the JSON key product_line. The other fields keep
     * their Java names as keys.
     */
    @SerializedName("product_line")
    private int productLine = -1;
    private String courseId = "";

    private String subId = "";
    /**
     * This defaults to 1, so a bean built without purchase data counts as bought.
     */
    private int hasBuy = 1;
    private String from = "";
    private String sid = "";
    private String tid = "";
    private int serviceId;
    private int itemId;
    private int price;
    /**
     * 视频maskType值, -1代表默认值
     */
    private int freeType = -1;
    private double freePercent;
    private int freeTime;
    private String pointId = "";
    private int showType;
    private String showImg = "";
    private String linkUrl = "";
    private String vipUrl = "";
    private String buttonTitle = "";
    private String remindText = "";
    private String videoRate = "";
    private String feedBackUrl = "";
    private String videoTitle = "";
    private String iconList = "";
    private String videoMaskData = "";

    private String renewToast = "";

    private int groupId;

    private String videoCategory = "";//视频类型
    private String searchType = "";//搜索类型
    private String usedScenes = "";//视频皮肤类型
    private String acticeIndex = "";//学练练习题编号
    private String maskUrl = "";//蒙层接口url
    private String logExt = "";//埋点参数扩展字段
    /**
     * Because Gson takes keys from field names, the JSON key for this flag is "isShowExchange".
     * The accessors are still isShowExchange and setShowExchange.
     */
    private boolean isShowExchange;//是否展示兑换按钮
    /**
     * setEncryption writes this field, but getEncryption derives its result from encrypt.
     */
    private boolean encryption;//视频是否加密

    private boolean loginSwitch;//视频是否登陆

    private int vipStatus;

    /**
     * This is created in the constructor, so it is non-null until setExperimentData stores
     * something else.
     */
    private ExperimentData experimentData;

    private int playedTime;

    public int getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }

    /**
     * This returns the same field as isLoginSwitch, and both names stay usable.
     */
    public boolean getLoginSwitch() {
        return this.loginSwitch;
    }

    public boolean isShowExchange() {
        return isShowExchange;
    }

    public void setShowExchange(boolean showExchange) {
        isShowExchange = showExchange;
    }

    /**
     * Creating experimentData here keeps getExperimentData from having to build a fallback object
     * for a freshly constructed bean.
     */
    public MultipleVideoBean() {
        experimentData = new ExperimentData();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public boolean isLoginSwitch() {
        return loginSwitch;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * The result comes only from encrypt == 1. For example, encrypt 1 gives true, while 0 or any
     * other value gives false.
     */
    public boolean getEncryption() {
        return encrypt == 1;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /**
     * This returns the same field as isAutoRotate.
     */
    public boolean getAutoRotate() {
        return this.autoRotate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProductLine() {
        return productLine;
    }

    public void setProductLine(int productLine) {
        this.productLine = productLine;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getRemindText() {
        return remindText;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getIconList() {
        return iconList;
    }

    public void setIconList(String iconList) {
        this.iconList = iconList;
    }

    public String getVideoMaskData() {
        return videoMaskData;
    }

    /**
     * 蒙板信息字段
     */
    public void setVideoMaskData(String videoMaskData) {
        this.videoMaskData = videoMaskData;
    }

    public String getVideoCategory() {
        return videoCategory;
    }

    public void setVideoCategory(String videoCategory) {
        this.videoCategory = videoCategory;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getUsedScenes() {
        return usedScenes;
    }

    public void setUsedScenes(String usedScenes) {
        this.usedScenes = usedScenes;
    }

    public String getActiceIndex() {
        return acticeIndex;
    }

    public void setActiceIndex(String acticeIndex) {
        this.acticeIndex = acticeIndex;
    }

    public String getFeedBackUrl() {
        return feedBackUrl;
    }

    public void setFeedBackUrl(String feedBackUrl) {
        this.feedBackUrl = feedBackUrl;
    }

    public double getFreePercent() {
        return freePercent;
    }

    public void setFreePercent(double freePercent) {
        this.freePercent = freePercent;
    }

    public String getRenewToast() {
        return renewToast;
    }

    public void setRenewToast(String renewToast) {
        this.renewToast = renewToast;
    }

    public void setLoginSwitch(boolean loginSwitch) {
        this.loginSwitch = loginSwitch;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    /**
     * The parameter is named mskUrl, but the value is stored in maskUrl.
     */
    public void setMaskUrl(String mskUrl) {
        this.maskUrl = mskUrl;
    }

    public String getLogExt() {
        return logExt;
    }

    public void setLogExt(String logExt) {
        this.logExt = logExt;
    }

    public ExperimentData getExperimentData() {
        // A supported patch result replaces the whole method body, including the null fallback
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18910, new Class[0],
                ExperimentData.class);
        if (result.isSupported) {
            return (ExperimentData) result.result;
        }
        // If setExperimentData(null) was called, each call returns a new empty ExperimentData that
        // is not stored. Changes made to it are then lost, and two calls return different objects.
        if (experimentData == null) {
            return new ExperimentData();
        }
        return experimentData;
    }

    public void setExperimentData(ExperimentData experimentData) {
        // Null is accepted here, and the getter covers it with its fallback.
        this.experimentData = experimentData;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMaskLocation() {
        return maskLocation;
    }

    public void setMaskLocation(int maskLocation) {
        this.maskLocation = maskLocation;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
