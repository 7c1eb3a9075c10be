/*
 * Requests the list of brand users for a numeric uid from /ucenter/user/branduserlist under the
 * pid apiuser. Each returned user is modeled with an avatar, nickname, sex, and follow, vip and
 * brand flags. An Input is built only through buildInput. getParams maps uid as a boxed Long, and
 * toString appends it as a plain decimal number. Each Input method first offers the call to the
 * Robust PatchProxy and returns the patched result when supported.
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

public class BrandUserList implements Serializable {

    public List<ListItem> list = new ArrayList<ListItem>();


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 品牌列表
        private Input(long uid) {
            this.__aClass = BrandUserList.class;
            this.__url = "/ucenter/user/branduserlist";
            this.__pid = "apiuser";
            this.__method = 1;
            this.uid = uid;
        }

        /**
         * A primitive long, so it is never null; a uid of 0 is sent as uid=0.
         */
        public long uid;

        public static Input buildInput(long uid) {
            // The long is boxed with new Long for the Object array, while the Class array records
            // long.class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(uid)}, null, changeQuickRedirect, true,
                    17856, new Class[]{long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(uid);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17854,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // uid is autoboxed to a Long map value.
            map.put("uid", this.uid);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17855,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/ucenter/user/branduserlist?&uid=", s);
            // The number is appended directly with no helper. For example, uid 12345 ends the
            // query with "uid=12345".
            return s.append(uid).toString();
        }
    }

    public static class ListItem implements Serializable {
        public long uid = 0;
        public String avatar = "";
        public String nickname = "";
        /**
         * Defaults to Sex.UNKNOWN rather than null, so sex holds an enum value before anything
         * assigns it.
         */
        public Sex sex = Sex.UNKNOWN;
        /**
         * followStatus, vipStatus and isBrandUser are ints that default to 0.
         */
        public int followStatus = 0;
        public int vipStatus = 0;
        public int isBrandUser = 0;

    }

}
