/*
 * Models a request to the /feeds/ajax/addpublisharticle endpoint carrying a type, a title and a
 * ctx text, plus a response holding only the boolean ret. Callers get an Input from buildInput,
 * whose constructor fixes the path, pid and method code; getParams exposes the values as a map and
 * toString renders them as a URL. Each Input method first consults PatchProxy and returns its
 * result whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Feedsajaxaddpublisharticle implements Serializable {
    public static class Input extends InputBase {

        /**
         * Static hook handed to every PatchProxy.proxy call below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;
        public String title;
        public String ctx;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15413, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map is built on each call, so editing it leaves the Input unchanged; a null
            // title or ctx is stored as a null value.
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("title", title);
            params.put("ctx", ctx);
            return params;
        }

        /**
         * Private, so code outside Feedsajaxaddpublisharticle must use buildInput.
         */
        private Input(int type, String title, String ctx) {
            this.__aClass = Feedsajaxaddpublisharticle.class;
            this.__url = "/feeds/ajax/addpublisharticle";
            this.__pid = "apiugc";
            this.__method = 1;

            this.type = type;
            this.title = title;
            this.ctx = ctx;

        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15414, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Only title and ctx are URL-encoded, since type is an int; the query opens with "?&",
            // leaving an empty first pair.
            return NetworkConfig.resolveAddress(__pid) + "/feeds/ajax/addpublisharticle?"
                    + "&type=" + type
                    + "&title=" + StringUtils.urlEncode(title)
                    + "&ctx=" + StringUtils.urlEncode(ctx);
        }

        public static Input buildInput(
                int type,
                String title,
                String ctx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, title, ctx}, null, changeQuickRedirect, true, 15415, new Class[]{Integer.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(type,
                    title,
                    ctx
            );
        }
    }

    /**
     * Starts false until something assigns it.
     */
    public boolean ret = false;
}
