/*
 * Describes the /composition/magazine/magazineindex exchange. The response is a list of items,
 * each with a string id and a url, and Input sends one int id. buildInput creates the Input,
 * getParams returns the id as a one-entry map, and toString writes it after the path. Each Input
 * method runs its own body only when PatchProxy returns no patched result.
 */
package com.baidu.homework.common.net.model.v1;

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
 * The constructor starts list as an empty ArrayList, so iterating a new instance does nothing
 * rather than failing.
 */
public class Magazineindex implements Serializable {
    public List<ListItem> list;

    public Magazineindex() {
        this.list = new ArrayList();
    }
    /**
     * ListItem.id is a String while Input.id is an int, so comparing a list entry with a request
     * id needs a conversion.
     */
    public static class ListItem implements Serializable {
        public String id;
        public String url;

        public ListItem() {
            this.id = "";
            this.url = "";
        }
    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;

        /**
         * Like the article share request, this one uses __pid apiugc and __method 0.
         */
        private Input(int id) {
            __aClass = Magazineindex.class;
            __url = "/composition/magazine/magazineindex";
            __pid = "apiugc";
            __method = 0;
            this.id = id;
        }

        /**
         * Boxes id into Integer for PatchProxy. With no patch, it returns a new Input holding id;
         * nothing checks its range, so zero or negative values pass through.
         */
        public static Input buildInput(int id) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 18150, new Class[]{Integer.TYPE}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(id);
        }

        /**
         * The int id is autoboxed to Integer in the map, and a new map is built on every call.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18148, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("id", id);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18149, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/composition/magazine/magazineindex?&id=", sb);
            sb.append(id);

            // The last value is an int, so plain toString closes the string instead of
            // appendConverted. For example, id 7 leaves the string ending in "7".
            return sb.toString();
        }
    }
}
