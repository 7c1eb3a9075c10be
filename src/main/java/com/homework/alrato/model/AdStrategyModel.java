package com.homework.alrato.model;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response of /adxserver/ad/getconfig: the ad positions, the ad networks' accounts and the
 * aggregator's switches. Fields are named as the server's JSON keys.
 */
public class AdStrategyModel implements Serializable, INoProguard {
    public int version;
    public List<AdPos> adList;
    public List<AdnModel> adnList;
    public Config config;
    public FeedBackConfig feedBackConfig;
    /** Feed position id to the pair of ids shown together (index 1 is the chained position). */
    public Map<String, List<String>> feedAdIdMap;
    public AdFreeCopy adFreeCopy;
    public Permission permission;

    public static class AdnModel implements Serializable, INoProguard {
        public String adnId;
        public String accountId;
        public int cacheDuration;
    }

    public static class Config implements Serializable, INoProguard {
        public int enableAdInteract;
        public int pullIntervalTime;
        /** 1: an ad video shows its preview frame before the player starts. */
        public int preVideoImage;
        public Compliance compliance;
        public DynamicCoolConfig dynamicCoolConfig;
        public CacheConfig cacheConfig;
    }

    public static class CacheConfig implements Serializable, INoProguard {
        public FlowExpressCacheConfig flowExpressCacheConfig;
    }

    public static class FlowExpressCacheConfig implements Serializable, INoProguard {
        /** Lowest price a feed ad needs to be cached. */
        public Integer basePrice;
        /** Seconds between checks of the feed cache pool for expired ads; absent or 0: no check. */
        public Integer checkTime;
    }

    public static class Compliance implements Serializable, INoProguard {
        public int enable;
    }

    public static class DynamicCoolConfig implements Serializable, INoProguard {
        public int enable;
        public int emptyThres;
        public int observeCnt;
        public int recoverCnt;
        public long minRate;
        public int decStep;
    }

    public static class FeedBackConfig implements Serializable, INoProguard {
        public List<String> generalFeedBacks;
        public List<String> reportFeedBacks;
        /** Days after which the feedback count starts again; 0: never. */
        public int resetDays;
        /** Upper bounds of the feedback count's buckets 1 to 3. */
        public List<Integer> intervals;
        /** 1: ads that the network's SDK renders get the feedback button bar too. */
        public int sdkEnable;
    }

    public static class AdFreeCopy implements Serializable, INoProguard {
        public Map<String, Object> adFreeSlotConfig;
        /** Texts of the ad-free popup: "title", "confirmButton" and "cancelButton". */
        public Map<String, String> adFreePopupText;
        /** Texts of the feed ad's ad-free button; one is picked at random. */
        public List<String> adFreeBtnItem;
    }

    public static class Permission implements Serializable, INoProguard {
        public int enableDiao = 1;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** The aggregator's request parameters (StrategyRequestParams.build()). */
        public Map<String, Object> params;
        public int shieldShake;
        public int startMode;
        public int version;

        /** The request of the aggregator's config (its path, server and POST method). */
        public static Input create() {
            Input input = new Input();
            input.__aClass = AdStrategyModel.class;
            input.__url = "/adxserver/ad/getconfig";
            input.__pid = "alrato";
            input.__method = 1;
            return input;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30210, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            if (params != null) {
                map.putAll(params);
            }
            map.put("shieldShake", shieldShake);
            map.put("startMode", startMode);
            map.put("version", version);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30211, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid)).append(__url).append("?");
            for (Map.Entry<String, Object> entry : getParams().entrySet()) {
                sb.append("&").append(entry.getKey()).append("=").append(StringUtils.urlEncode(String.valueOf(entry.getValue())));
            }
            return sb.toString();
        }
    }
}
