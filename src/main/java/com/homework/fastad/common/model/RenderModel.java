package com.homework.fastad.common.model;

import com.alrato.api.request.AdOwner;
import com.alrato.api.request.AdnReport;
import com.alrato.api.request.DownloadAppInfo;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * What the server sends to draw an ad (CodePos.adMaterial): network, template, creative, owner
 * and interaction. Fields are named as the server's JSON keys.
 */
public class RenderModel implements Serializable, INoProguard {
    public String adnId;
    public String adnLogo;
    public String adTplId;
    /** 1: the ad downloads an app. */
    public int downloadType;
    public DownloadAppInfo downloadAppInfo;
    public AdMaterials adMaterial;
    public AdOwner adOwner;
    public InteractConfig interactConfig;
    public StrategyConfig strategyConfig;
    public WaterfallConfig waterfallConfig;
    public int isAdSlotShakeShield;
    /** Show, click and video-play report urls. */
    public AdnReport reportInfo;

    public static class WaterfallConfig implements Serializable, INoProguard {
        /** 1: the whole ad area takes clicks; absent means 2. */
        public Integer hotAreaHitType;
        public Integer hotAreaClose;
    }
}
