/*
 * Defines the reply of the activity layer call and an Input that asks for it by one int type. The
 * reply holds a pop image, a button image, a link, a url type, mini-program jump fields and an id,
 * all with non-null defaults. buildInput creates the Input, getParams offers the type as a map
 * entry, and toString prints it after the path. Each of these three methods defers to a Robust
 * patch first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址:/parent/activity/activitylayer
 */
public class ParentActivityActivitylayer implements Serializable {
    public String imgPop = "";
    public String buttonImage = "";
    public String linkUrlPop = "";
    public int urlType = 0;
    public WxaJumpParams wxaJumpParams = new WxaJumpParams();
    public int id = 0;

    public static class WxaJumpParams implements Serializable {
        public int innerId = 0;
        public String oriId = "";
        public String path = "";
        public int verType = 0;
    }

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;

        private Input(int type) {
            this.__aClass = ParentActivityActivitylayer.class;
            this.__url = "/parent/activity/activitylayer";
            this.__pid = "zybksfxx";
            this.__method = 1;
			this.type=type;
        }

        public static Input buildInput(int type) {
            // The int is boxed for the Object array, while the Class array names int.class, so a
            // patch matches the primitive signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true,
                    18230, new Class[]{int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( type);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18228,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // The int is autoboxed to Integer, so unlike a String parameter this value cannot be
            // null.
            map.put("type", type);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18229,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/parent/activity/activitylayer?&type=", sb);
            // The int is appended as decimal text, so type 3 ends the string with 3, and a
            // negative value keeps its minus sign.
            return sb.append(type).toString();
        }
    }
}
