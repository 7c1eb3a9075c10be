/*
 * Describes the reply of the /ksnapi/knowledge/ucenter endpoint and the request that asks for it.
 * The outer object groups a head list, a special region, an activity card and sub-region lists.
 * Every nested class fills its strings with "", its numbers with 0 and its lists with empty
 * ArrayLists, so no field starts null. Input carries gradeId, isShowUgcStation and abKvs;
 * getParams renders those three values as a map and toString renders them as one string. Each
 * Input method first offers its call to PatchProxy and runs its own body only when no patch
 * answers.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor creates specialRegion and activityCenter eagerly, so on a new instance
 * specialRegion.title or activityCenter.link can be read without a null check.
 */
public class KsnapiKnowledgeUcenter implements Serializable {
    public List<HeadRegionItem> headRegion;
    public SpecialRegion specialRegion;
    public ActivityCenter activityCenter;
    public List<SubRegionItem> subRegion;

    public KsnapiKnowledgeUcenter() {
        this.headRegion = new ArrayList();
        this.subRegion = new ArrayList();
        this.specialRegion = new SpecialRegion();
        this.activityCenter = new ActivityCenter();
    }
    /**
     * One entry of headRegion. Its constructor also builds fresh WxaJumpParams and IconInfo
     * objects, so a new item's nested fields can be read without null checks.
     */
    public static class HeadRegionItem implements Serializable {
        public long id;
        public String pic;
        public String title;
        public String jumpUrl;
        public long jumptype;
        public String subTitle;
        public long isNeedLogin;
        public WxaJumpParams wxaJumpParams;
        public IconInfo iconInfo;

        public HeadRegionItem() {
            this.id = 0L;
            this.pic = "";
            this.title = "";
            this.jumpUrl = "";
            this.jumptype = 0L;
            this.subTitle = "";
            this.isNeedLogin = 0L;
            this.wxaJumpParams = new WxaJumpParams();
            this.iconInfo = new IconInfo();
        }
        /**
         * isShow is a long, not a boolean, so any test against it must compare numbers; a new
         * IconInfo holds 0 there.
         */
        public static class IconInfo implements Serializable {
            public String url;
            public long isShow;
            public String iconText;
            public String badgeKey;

            public IconInfo() {
                this.url = "";
                this.isShow = 0L;
                this.iconText = "";
                this.badgeKey = "";
            }
        }


        /**
         * This WxaJumpParams is nested in HeadRegionItem and is a different type from the one in
         * RegionListItem, even though the fields match. An object of one therefore cannot be
         * assigned to a field of the other.
         */
        public static class WxaJumpParams implements Serializable {
            public long innerId;
            public String oriId;
            public String path;
            public long verType;

            public WxaJumpParams() {
                this.innerId = 0L;
                this.oriId = "";
                this.path = "";
                this.verType = 0L;
            }
        }
    }

    /**
     * Groups a list of RegionListItem under a subId. regionList starts empty, so iterating a new
     * item does nothing rather than failing.
     */
    public static class SubRegionItem implements Serializable {
        public long subId;
        public List<RegionListItem> regionList;

        public SubRegionItem() {
            this.subId = 0L;
            this.regionList = new ArrayList();
        }
        /**
         * Has the same fields as HeadRegionItem except iconInfo, with the same defaults.
         */
        public static class RegionListItem implements Serializable {
            public long id;
            public String pic;
            public String title;
            public String jumpUrl;
            public long jumptype;
            public String subTitle;
            public long isNeedLogin;
            public WxaJumpParams wxaJumpParams;

            public RegionListItem() {
                this.id = 0L;
                this.pic = "";
                this.title = "";
                this.jumpUrl = "";
                this.jumptype = 0L;
                this.subTitle = "";
                this.isNeedLogin = 0L;
                this.wxaJumpParams = new WxaJumpParams();
            }
            public static class WxaJumpParams implements Serializable {
                public long innerId;
                public String oriId;
                public String path;
                public long verType;

                public WxaJumpParams() {
                    this.innerId = 0L;
                    this.oriId = "";
                    this.path = "";
                    this.verType = 0L;
                }
            }
        }
    }

    public static class ActivityCenter implements Serializable {
        public String mainTitle;
        public String subTitle;
        public String pic;
        public String link;

        public ActivityCenter() {
            this.mainTitle = "";
            this.subTitle = "";
            this.pic = "";
            this.link = "";
        }
    }

    public static class SpecialRegion implements Serializable {
        public String title;
        public String subTitle;
        public String subTitleUri;
        public String mallUrl;
        public List<ListItem> list;

        public SpecialRegion() {
            this.title = "";
            this.subTitle = "";
            this.subTitleUri = "";
            this.mallUrl = "";
            this.list = new ArrayList();
        }
        public static class ListItem implements Serializable {
            public String title;
            public String icon;
            public String jumpUri;

            public ListItem() {
                this.title = "";
                this.icon = "";
                this.jumpUri = "";
            }
        }
    }


    /**
     * Fields are public and can be changed after buildInput. getParams and toString read the
     * current values on each call, so a change shows up in both.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId;
        public int isShowUgcStation;
        public String abKvs;

        /**
         * Private, so code outside the outer class gets instances only through buildInput. It sets
         * the inherited __aClass to the outer class and fixes __url, __pid and __method before
         * storing the three arguments.
         */
        private Input(int gradeId, int isShowUgcStation, String abKvs) {
            __aClass = KsnapiKnowledgeUcenter.class;
            __url = "/ksnapi/knowledge/ucenter";
            __pid = "zybksfxx";
            __method = 1;
            this.gradeId = gradeId;

            this.isShowUgcStation = isShowUgcStation;

            this.abKvs = abKvs;
        }

        /**
         * Boxes the two ints into Integer and passes all three arguments to PatchProxy.proxy. If a
         * patch reports isSupported, its Input is returned; otherwise a new Input is built from
         * the same arguments.
         */
        public static Input buildInput(int gradeId,int isShowUgcStation,String abKvs) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Integer(isShowUgcStation), abKvs}, null, changeQuickRedirect, true, 18141, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(gradeId,isShowUgcStation,abKvs);
        }

        /**
         * Returns a new HashMap on each call. The two ints are autoboxed to Integer and abKvs is
         * stored as given, a null included. HashMap keeps no insertion order, so callers cannot
         * rely on key order.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18139, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("gradeId", gradeId);

            urlParams.put("isShowUgcStation", isShowUgcStation);

            urlParams.put("abKvs", abKvs);
            return urlParams;
        }

        /**
         * Writes the keys in the same order as the fields. For gradeId 3 and isShowUgcStation 1,
         * the text after the prefix that appendEncoded writes reads 3&isShowUgcStation=1&abKvs=
         * before abKvs is added.
         */
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18140, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/ksnapi/knowledge/ucenter?&gradeId=", sb);
            sb.append(gradeId);
            sb.append("&isShowUgcStation=");
            sb.append(isShowUgcStation);
            sb.append("&abKvs=");
            // abKvs is the last value, so appendConverted takes it and returns the finished string.
            return RatingBundleReader.appendConverted(abKvs, sb);
        }
    }
}
