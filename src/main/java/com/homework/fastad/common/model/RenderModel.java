package com.homework.fastad.common.model;

import com.alrato.api.request.AdOwner;
import com.alrato.api.request.AdnReport;
import com.alrato.api.request.DownloadAppInfo;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * The request that has the server render an ad an ad network's SDK loaded (ad2.AdRenderer): the
     * code position and the ad's material content; the answer is this model. The request's path is
     * not known in this build (no file names it), so the Input carries none.
     */
    public static class Params extends InputBase {
        public int cpId;
        public int flowGroupId;
        public int expGroupId;
        public String codePosId;
        public String adnId;
        public String materialContent;
        public String content;
        public int price;
        public String failReason;

        public static Params create(int cpId, int flowGroupId, int expGroupId, String codePosId, String adnId,
                                    String materialContent, String content, int price, String failReason) {
            Params p = new Params();
            p.__method = 1;
            p.__aClass = RenderModel.class;
            p.cpId = cpId;
            p.flowGroupId = flowGroupId;
            p.expGroupId = expGroupId;
            p.codePosId = codePosId;
            p.adnId = adnId;
            p.materialContent = materialContent;
            p.content = content;
            p.price = price;
            p.failReason = failReason;
            return p;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("cpId", cpId);
            map.put("flowGroupId", flowGroupId);
            map.put("expGroupId", expGroupId);
            map.put("codePosId", codePosId);
            map.put("adnId", adnId);
            map.put("materialContent", materialContent);
            map.put("content", content);
            map.put("price", price);
            map.put("failReason", failReason);
            return map;
        }
    }

    public static class WaterfallConfig implements Serializable, INoProguard {
        /** 1: the whole ad area takes clicks; absent means 2. */
        public Integer hotAreaHitType;
        public Integer hotAreaClose;
    }
}
