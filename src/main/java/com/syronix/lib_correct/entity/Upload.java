/*
 * Models the response of a file upload to cos storage as a list of pid and url pairs, plus the
 * Input that targets the upload path with a single fields string. buildInput creates the request,
 * getParams sends fields under that key, and toString appends it after the path. Each of these
 * steps first defers to the Robust patch hook and returns the hook's result when the hook supports
 * the call.
 */
package com.syronix.lib_correct.entity;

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

public class Upload implements Serializable {
    
    /**
     * Starts as an empty list, so an instance with no files still iterates without a null check.
     */
    public List<FilesItem> files = new ArrayList<>();

    public static class FilesItem implements Serializable {
        
        // pid	String	文件名称
        public String pid;
        // url	String	cos访问url
        public String url;

        /**
         * Both values are stored as given, with no check for null or empty.
         */
        public FilesItem(String pid, String url) {
            this.pid = pid;
            this.url = url;
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Public and mutable: a change after buildInput appears in later getParams and toString
         * calls, because both read the field when called.
         */
        public String fields;

        private Input(String fields) {
            __aClass = Upload.class;
            __url = "/aiwriting/common/cos/upload";
            __pid = "aicorrect";
            __method = 1;
            this.fields = fields;
        }

        public static Input buildInput(String fields) {
            // A supported patch result replaces the whole build, so its returned Input is used as
            // is.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fields}, null, changeQuickRedirect, true, 39870,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(fields);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39868,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map is built on each call with fields as its only key; a null fields value is
            // stored as null.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("fields", fields);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39869,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // The helper's return value is dropped; the string is the builder's content followed
            // by fields, so a null fields ends in "fields=null".
            StringHelper.appendEncoded(__pid, "/aiwriting/common/cos/upload?&fields=", builder);
            return builder.append(fields).toString();
        }
    }
}
