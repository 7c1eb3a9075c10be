/*
 * Describes a picture-upload request keyed by a single id, and the reply fields pid, width, height
 * and url that the outer class holds. Input stores the id and reports it as one map entry through
 * getParams and as a query string through toString. Each of these methods is first offered to the
 * Robust patch proxy.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Ajaxuploadpic implements Serializable {
    /**
     * The defaults give a new instance empty strings and zero dimensions rather than nulls.
     */
    public String pid = "";
    public long width = 0;
    public long height = 0;
    public String url = "";

    public static class Input extends InputBase {
        // Set by the Robust hotfix framework when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;
        public String id;
        private Input(String id) {
            __aClass = Ajaxuploadpic.class;
            __url = "/napi/ajax/uploadpic";
            __pid = "napi";
            __method = 1;
            this.id = id;
        }

        public static Input buildInput(String id) {
            // The id is the only argument, so the parameter-type list holds one String. A
            // supported patch result replaces the new Input.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{id}, null,
                    Input.changeQuickRedirect, true, 17810,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(id);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17808,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // The map has one entry, id. A null id is kept as a null value.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", id);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17809,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder sb = new StringBuilder();
            com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/napi/ajax/uploadpic?&id=", sb);
            // With one field, the path literal already holds the only key, and this helper
            // supplies its value and the returned string.
            return app.media.RatingBundleReader.appendConverted(id, sb);
        }
    }
}
