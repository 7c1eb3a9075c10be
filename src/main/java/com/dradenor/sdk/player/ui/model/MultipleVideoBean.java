/*
 * Holds the SDK-level settings of one player video as private fields on top of the base bean it
 * extends. Apart from clone, every method reads or writes a single field with no checks or copies,
 * so a getter returns exactly what was last set or the starting value. clone returns a copy that
 * shares the nested lists and the ad object with the original. VideoAd is a read-only holder for
 * the float ad's two strings.
 */
package com.dradenor.sdk.player.ui.model;

import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta.CateMeta;
import com.dradenor.sdk.player.ui.component.bottom.slice.SliceData;
import com.dradenor.sdk.player.ui.component.interactive.InteractiveItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * The player SDK's video bean, parsed by Gson from the page's JSON (MultipleVideoBeanConvertUtils).
 * It holds every field of the older player's bean and adds the SDK's: control-view and mask URLs,
 * log fields, member/SVIP state, chapter (cateMark) and slice marks, the float ad. Strings start as
 * "" like the base's; videoType stays null until the page sends it.
 */
public class MultipleVideoBean extends com.baidu.homework.common.video.multiple.model.MultipleVideoBean implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String aiTag = "";
    private String fromPage = "";
    private String leftBottomControlViewUrl = "";
    private String logPlayerApp = "";
    private String logPlayerType = "";
    private String maskShowMethod = "";
    private String maskTopPicUrl = "";
    private String moveCharpter = "";
    private String moveMethod = "";
    private String oneToOneEnterUrl = "";
    private String pageParams = "";
    private String playEndSvipMaskUrl = "";
    private String rechargeUrl = "";
    private String rightTopControlViewUrl = "";
    private String screenShotReportUrl = "";
    private String stopMethod = "";
    private String svipBubble = "";
    private String svipRightMask = "";
    private String svipUrl = "";
    private String title = "";
    private String typeId = "";
    private String xuanjiUrl = "";
    private String yinliuURL = "";
    private String zhangjie = "";
    private String feedbackTrigger = "";
    private String speedType = "";
    private String clipTid = "";
    private String defaultTid = "";
    /**
     * The only String field without a "" start, so getVideoType can return null and calling a
     * method on the result would throw. Compare it with the literal on the left.
     */
    private String videoType;
    /**
     * memberType and svipStatus are primitive ints, so both read 0 when never set, and that cannot
     * be told apart from an explicit zero.
     */
    private int memberType;
    private int svipStatus;
    /**
     * Null until set. The getter returns this same list object, so changes a caller makes to it
     * show up in this bean and in any clone.
     */
    private List<CateMeta> cateMark;
    /**
     * Follows the same null start and shared-list rule as cateMark.
     */
    private List<SliceData> sliceMark;
    /**
     * Null until setVideoAd is called.
     */
    private VideoAd videoAd;
    // 互动视频：题目页地址与各题数据
    private String interactiveUrl = "";
    /**
     * Null until set, even when interactiveUrl is filled in; the two fields are set independently.
     */
    private List<InteractiveItem> interactiveData;

    public String getInteractiveUrl() {
        return interactiveUrl;
    }

    public void setInteractiveUrl(String interactiveUrl) {
        // No null check here: passing null replaces the "" start, so the getter can then return
        // null. The same holds for every String setter in this class.
        this.interactiveUrl = interactiveUrl;
    }

    public List<InteractiveItem> getInteractiveData() {
        return interactiveData;
    }

    public void setInteractiveData(List<InteractiveItem> interactiveData) {
        // Stores the caller's list itself, not a copy.
        this.interactiveData = interactiveData;
    }

    public String getAiTag() {
        return aiTag;
    }

    public void setAiTag(String aiTag) {
        this.aiTag = aiTag;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getLeftBottomControlViewUrl() {
        return leftBottomControlViewUrl;
    }

    public void setLeftBottomControlViewUrl(String leftBottomControlViewUrl) {
        this.leftBottomControlViewUrl = leftBottomControlViewUrl;
    }

    public String getLogPlayerApp() {
        return logPlayerApp;
    }

    public void setLogPlayerApp(String logPlayerApp) {
        this.logPlayerApp = logPlayerApp;
    }

    public String getLogPlayerType() {
        return logPlayerType;
    }

    public void setLogPlayerType(String logPlayerType) {
        this.logPlayerType = logPlayerType;
    }

    public String getMaskShowMethod() {
        return maskShowMethod;
    }

    public void setMaskShowMethod(String maskShowMethod) {
        this.maskShowMethod = maskShowMethod;
    }

    public String getMaskTopPicUrl() {
        return maskTopPicUrl;
    }

    public void setMaskTopPicUrl(String maskTopPicUrl) {
        this.maskTopPicUrl = maskTopPicUrl;
    }

    public String getMoveCharpter() {
        return moveCharpter;
    }

    public void setMoveCharpter(String moveCharpter) {
        this.moveCharpter = moveCharpter;
    }

    public String getMoveMethod() {
        return moveMethod;
    }

    public void setMoveMethod(String moveMethod) {
        this.moveMethod = moveMethod;
    }

    public String getOneToOneEnterUrl() {
        return oneToOneEnterUrl;
    }

    public void setOneToOneEnterUrl(String oneToOneEnterUrl) {
        this.oneToOneEnterUrl = oneToOneEnterUrl;
    }

    public String getPageParams() {
        return pageParams;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public String getPlayEndSvipMaskUrl() {
        return playEndSvipMaskUrl;
    }

    public void setPlayEndSvipMaskUrl(String playEndSvipMaskUrl) {
        this.playEndSvipMaskUrl = playEndSvipMaskUrl;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getRightTopControlViewUrl() {
        return rightTopControlViewUrl;
    }

    public void setRightTopControlViewUrl(String rightTopControlViewUrl) {
        this.rightTopControlViewUrl = rightTopControlViewUrl;
    }

    public String getScreenShotReportUrl() {
        return screenShotReportUrl;
    }

    public void setScreenShotReportUrl(String screenShotReportUrl) {
        this.screenShotReportUrl = screenShotReportUrl;
    }

    public String getStopMethod() {
        return stopMethod;
    }

    public void setStopMethod(String stopMethod) {
        this.stopMethod = stopMethod;
    }

    public String getSvipBubble() {
        return svipBubble;
    }

    public void setSvipBubble(String svipBubble) {
        this.svipBubble = svipBubble;
    }

    public String getSvipRightMask() {
        return svipRightMask;
    }

    public void setSvipRightMask(String svipRightMask) {
        this.svipRightMask = svipRightMask;
    }

    public String getSvipUrl() {
        return svipUrl;
    }

    public void setSvipUrl(String svipUrl) {
        this.svipUrl = svipUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getXuanjiUrl() {
        return xuanjiUrl;
    }

    public void setXuanjiUrl(String xuanjiUrl) {
        this.xuanjiUrl = xuanjiUrl;
    }

    public String getYinliuURL() {
        return yinliuURL;
    }

    public void setYinliuURL(String yinliuURL) {
        this.yinliuURL = yinliuURL;
    }

    public String getZhangjie() {
        return zhangjie;
    }

    public void setZhangjie(String zhangjie) {
        this.zhangjie = zhangjie;
    }

    public String getFeedbackTrigger() {
        return feedbackTrigger;
    }

    public void setFeedbackTrigger(String feedbackTrigger) {
        this.feedbackTrigger = feedbackTrigger;
    }

    public String getSpeedType() {
        return speedType;
    }

    public void setSpeedType(String speedType) {
        this.speedType = speedType;
    }

    public String getClipTid() {
        return clipTid;
    }

    public void setClipTid(String clipTid) {
        this.clipTid = clipTid;
    }

    public String getDefaultTid() {
        return defaultTid;
    }

    public void setDefaultTid(String defaultTid) {
        this.defaultTid = defaultTid;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getSvipStatus() {
        return svipStatus;
    }

    public void setSvipStatus(int svipStatus) {
        this.svipStatus = svipStatus;
    }

    /**
     * May return null, so check before iterating.
     */
    public List<CateMeta> getCateMark() {
        return cateMark;
    }

    public void setCateMark(List<CateMeta> cateMark) {
        this.cateMark = cateMark;
    }

    public List<SliceData> getSliceMark() {
        return sliceMark;
    }

    public void setSliceMark(List<SliceData> sliceMark) {
        this.sliceMark = sliceMark;
    }

    public VideoAd getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    /** A shallow copy: the slice view changes the copy's URL, ids and marks for the slice it plays. */
    @Override
    public MultipleVideoBean clone() {
        try {
            // super.clone copies each field value. String and int fields become independent as
            // soon as either copy calls a setter. cateMark, sliceMark, interactiveData and videoAd
            // still point at the same objects, so replace them through setters on the copy instead
            // of editing them in place.
            return (MultipleVideoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The override declares no checked exception, so CloneNotSupportedException from
            // super.clone is rethrown as an unchecked AssertionError instead of being returned as
            // null.
            throw new AssertionError(e);
        }
    }

    /** The float ad shown over the player: its image and the link it opens. */
    public static class VideoAd implements Serializable {
        /**
         * As a static nested class, a VideoAd holds no reference to the enclosing bean and
         * serializes on its own. Both fields start as "", so getIcon and getLink return "" rather
         * than null when nothing was written.
         */
        private String icon = "";
        private String link = "";

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }
    }
}
