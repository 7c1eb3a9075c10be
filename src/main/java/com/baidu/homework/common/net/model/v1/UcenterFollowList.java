/*
 * Fetches one page of a user's follow list from "/ucenter/user/followlist". Input carries pn, rn,
 * listType and uid, all primitive numbers, so getParams and toString never handle a null value.
 * The response holds a list of ListItem entries, a hasMore flag that starts false, and
 * hasBrandUser starting at 0. Each ListItem defaults its strings to empty and sex to Sex.UNKNOWN.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UcenterFollowList implements Serializable {
    public List<ListItem> list;
    public boolean hasMore;
    public int hasBrandUser;

    public UcenterFollowList() {
        this.list = new ArrayList<ListItem>();
        this.hasMore = false;
        this.hasBrandUser = 0;
    }

    public static class ListItem implements Serializable {
        public long uid;
        public String avatar;
        public String nickname;
        public Sex sex;
        public int followStatus;
        public int vipStatus;
        public String grade;
        public String schoName;
        public int isBrandUser;

        /**
         * sex is given Sex.UNKNOWN so it is never null on a default item; an enum field left
         * unassigned would start as null.
         */
        public ListItem() {
            this.uid = 0L;
            this.avatar = "";
            this.nickname = "";
            this.followStatus = 0;
            this.vipStatus = 0;
            this.grade = "";
            this.schoName = "";
            this.isBrandUser = 0;
            this.sex = Sex.UNKNOWN;
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int pn;
        public int rn;
        public int listType;
        public long uid;

        /**
         * Values are stored as given with no range check, so zero or negative page numbers and
         * sizes pass straight through to the parameters.
         */
        private Input(int pn, int rn, int listType, long uid) {
            this.pn = pn;
         this.rn = rn;
         this.listType = listType;
         this.uid = uid;

            this.__aClass = UcenterFollowList.class;
            this.__url = "/ucenter/user/followlist";
            this.__pid = "apiuser";
            this.__method = 1;
        }
        public static Input buildInput(int pn, int rn, int listType, long uid) {
            // Three ints are boxed to Integer and uid to Long; the Class array must list the types
            // in the same order as the arguments for the proxy signature to match.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pn), new Integer(rn), new Integer(listType), new Long(uid)}, null, changeQuickRedirect, true, 18577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(pn, rn, listType, uid);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18575, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // Each value is autoboxed, so every entry in this map is non-null.
             params.put("pn", pn);

             params.put("rn", rn);

             params.put("listType", listType);

             params.put("uid", uid);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18576, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Every value is numeric and appended directly, so no helper is needed after the
            // prefix; for pn 2, rn 20, listType 1 and uid 7 the tail reads
            // "pn=2&rn=20&listType=1&uid=7".
            StringBuilder request_url = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ucenter/user/followlist?&pn=", request_url);
            request_url.append(this.pn);
            request_url.append("&rn=");
            request_url.append(this.rn);
            request_url.append("&listType=");
            request_url.append(this.listType);
            request_url.append("&uid=");
            request_url.append(this.uid);
            return request_url.toString();
        }
    }
}
