/*
 * Models one page of a list reply and builds the request for it at /napi/zuowen/chinesesucailist.
 * Input can only be made by buildInput. It stores rn, pn, grade, subId and channelId; getParams
 * returns them as a map, and toString writes them in the same order as a query string. The reply
 * is a hasMore flag plus a list of ListItem rows, each of which starts empty or zero.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

public class Chinesesucailist implements Serializable {
    public boolean hasMore = false;
    public List<ListItem> list = new ArrayList();

    /**
     * hasFavor and qualityFlag are ints, not booleans, so callers must test them against numbers.
     */
    public static class ListItem implements Serializable {
        public String articleId = "";
        public int hasFavor = 0;
        public String url = "";
        public String title = "";
        public String content = "";
        public String wordCountDesc = "";
        public String grade = "";
        public String theme = "";
        public int qualityFlag = 0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channelId;
        public int grade;
        public int pn;
        public int rn;
        public String subId;

        /**
         * The arguments come in the order rn, pn, grade, subId, channelId. So buildInput(20, 2, 3,
         * "s", "c") sets rn=20 and pn=2. Swapping the first two ints still compiles, so nothing
         * flags the mistake.
         */
        private Input(int i, int i2, int i3, String str, String str2) {
            this.__aClass = Chinesesucailist.class;
            this.__url = "/napi/zuowen/chinesesucailist";
            this.__pid = "napi";
            this.__method = 1;
            this.rn = i;
            this.pn = i2;
            this.grade = i3;
            this.subId = str;
            this.channelId = str2;
        }

        public static Input buildInput(int i, int i2, int i3, String str, String str2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), str, str2}, null, changeQuickRedirect, true, 17868, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i, i2, i3, str, str2);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17866, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // HashMap allows null values, so a null subId or channelId is stored as a key with a
            // null value and causes no error.
            HashMap hashMap = new HashMap();
            hashMap.put("rn", Integer.valueOf(this.rn));
            hashMap.put("pn", Integer.valueOf(this.pn));
            hashMap.put("grade", Integer.valueOf(this.grade));
            hashMap.put("subId", this.subId);
            hashMap.put("channelId", this.channelId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17867, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Chains helpers on one builder. StringHelper.appendEncoded gets __pid and the path
            // ending in "?&rn=". The three ints are then appended in decimal with their
            // separators; for rn=20, pn=2 and grade=3 this part reads 20&pn=2&grade=3&subId=.
            // PreferenceHelper.appendEncodedPart then takes subId together with the "&channelId="
            // separator. Last, RatingBundleReader.appendConverted takes channelId, and its return
            // value becomes the result.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/zuowen/chinesesucailist?&rn=", sb);
            sb.append(this.rn);
            sb.append("&pn=");
            sb.append(this.pn);
            sb.append("&grade=");
            sb.append(this.grade);
            sb.append("&subId=");
            PreferenceHelper.appendEncodedPart(this.subId, "&channelId=", sb);
            return RatingBundleReader.appendConverted(this.channelId, sb);
        }
    }
}
