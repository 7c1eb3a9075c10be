package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;
import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.fastad.common.model.RenderModel;

import java.io.Serializable;
import java.util.List;

/**
 * One code position of an ad position's waterfall, as the server sends it, plus the load state the
 * aggregator keeps on it while a request runs. Server fields are named as its JSON keys.
 */
public class CodePos implements Serializable, INoProguard, Cloneable {
    public String adId;
    public String codePosId;
    public String adnId;
    public int cpId;
    /** 2: the server returned the ad itself (adMaterial) instead of a code position to load. */
    public int action;
    public int renderType;
    public int originAdType;
    public String adTemplateId;
    public String reqId;
    public int priority;
    public int price;
    public int bidFloor;
    public int bidMaxPrice;
    public int flowGroupId;
    public int expGroupId;
    public List<Integer> renderInteractionType;
    public String materialsId;
    public String materialContent;
    public int isApiCache;
    public int isSafetyReward;
    public int rewardType;
    public int approvalType;
    public RenderModel adMaterial;
    public ThirdInfoRes thirdInfoRes;

    // Load state kept by the aggregator.
    public int adStatus;
    public long adStartLoadTime;
    public long adLoadedCostTime;
    public long adExposureTime;
    public boolean hasReportShow;
    public boolean hasClicked;
    public boolean hasReportBiddingResult;
    public int biddingReBackPrice;
    public int materialType;
    public boolean isDoubleExpress;
    /** Set once its reward counted toward the new-user reward period. */
    public boolean gotNewUserRewardPeriod;
    /** Marks a code position that a dispatcher strategy appended (e.g. "ApiAdnBidSupplement"). */
    public String tag;
    /** An appended code position that was not shown: its ad is to fail. */
    public boolean needFail;
    public AlraToExtraInfo alraToExtraInfo = new AlraToExtraInfo();

    /** A copy of this code position for a client bidding round, without its load state. */
    public CodePos copyForClientBidding() {
        try {
            CodePos copy = (CodePos) super.clone();
            copy.adStatus = 0;
            copy.adStartLoadTime = 0;
            copy.adLoadedCostTime = 0;
            copy.hasReportBiddingResult = false;
            copy.alraToExtraInfo = new AlraToExtraInfo();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** An ad network's server-bidding answer for this code position. */
    public static class ThirdInfoRes implements Serializable, INoProguard {
        public String bidKey;
        public String data;
        public String nurl;
    }
}
