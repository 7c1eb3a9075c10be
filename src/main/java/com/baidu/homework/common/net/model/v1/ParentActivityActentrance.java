/*
 * Holds the reply of the entrance call and the request that fetches it. The reply is a tree of
 * nested lists and objects. Each bList item carries a postion and a list of value entries, and
 * each entry has links, images, mini-program jump fields and icon data. Every reply field starts
 * at a non-null default, so an absent part reads as empty. Input keeps six string parameters.
 * getParams and toString must list them in the same order and with the same key spellings,
 * including postions, so the map and the printed form stay in step.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import app.media.RatingBundleReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求地址:/parent/activity/actentrance
 */
public class ParentActivityActentrance implements Serializable {
    public List<Object> list = new ArrayList<Object>();
    public List<BListItem> bList = new ArrayList<BListItem>();

    public static class BListItem implements Serializable {
        public int postion = 0;
        public List<ValueItem> value = new ArrayList<ValueItem>();

        public static class ValueItem implements Serializable {
            public int bid = 0;
            public String url = "";
            public String title = "";
            public int jumpType = 0;
            public WxaJumpParams wxaJumpParams = new WxaJumpParams();
            public String image = "";
            public String image2 = "";
            public IconInfo iconInfo = new IconInfo();

            public static class WxaJumpParams implements Serializable {
                public int innerId = 0;
                public String oriId = "";
                public String path = "";
                public int verType = 0;
            }

            public static class IconInfo implements Serializable {
                public int isShow = 0;
                public String icon = "";
            }
        }
    }

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String gradeId;
        public String identity;
        public String sf;
        public String cType;
        public String postions;

        /**
         * The constructor is private, so callers go through buildInput, where a Robust patch can
         * replace construction.
         */
        private Input(String type, String gradeId, String identity, String sf, String cType, String postions) {
            this.__aClass = ParentActivityActentrance.class;
            this.__url = "/parent/activity/actentrance";
            this.__pid = "zybksfxx";
            this.__method = 1;
			this.type=type;
			this.gradeId=gradeId;
			this.identity=identity;
			this.sf=sf;
			this.cType=cType;
			this.postions=postions;
        }

        public static Input buildInput(String type, String gradeId, String identity, String sf, String cType, String postions) {
            // All six arguments are passed in their declared order, each matched by String.class,
            // and the patch receives them in that order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, gradeId, identity, sf, cType, postions}, null,
                    changeQuickRedirect, true, 18227,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( type, gradeId, identity, sf, cType, postions);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18225,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Keys repeat the field names exactly. Any value may be null, and HashMap keeps it as
            // a null entry.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", type);
            map.put("gradeId", gradeId);
            map.put("identity", identity);
            map.put("sf", sf);
            map.put("cType", cType);
            map.put("postions", postions);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18226,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each later helper call takes the value of the key just written together with the
            // label of the next key, so the labels run one step ahead of the values. type pairs
            // with &gradeId=, gradeId with &identity=, and so on up to postions, which ends the
            // string through appendConverted. Adding a parameter means inserting a call at the
            // matching place in this chain and a matching entry in getParams.
            StringHelper.appendEncoded(this.__pid, "/parent/activity/actentrance?&type=", sb);
            PreferenceHelper.appendEncodedPart(type, "&gradeId=", sb);
            PreferenceHelper.appendEncodedPart(gradeId, "&identity=", sb);
            PreferenceHelper.appendEncodedPart(identity, "&sf=", sb);
            PreferenceHelper.appendEncodedPart(sf, "&cType=", sb);
            PreferenceHelper.appendEncodedPart(cType, "&postions=", sb);
            return RatingBundleReader.appendConverted(postions, sb);
        }
    }
}
