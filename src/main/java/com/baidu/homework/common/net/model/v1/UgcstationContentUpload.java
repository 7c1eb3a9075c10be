/*
 * Describes a request to /ugcstation/content/upload that sends only an integer file type, and a
 * response holding a url string that starts empty. buildInput creates the Input, getParams boxes
 * the type into a one-entry map and toString appends it as digits after the path. Each of these
 * methods can be replaced by a loaded Robust patch.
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

public class UgcstationContentUpload implements Serializable {
    /**
     * Starts as an empty string, so it is non-null on a newly built object.
     */
    public String url = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int fileType;

        private Input(int fileType) {
            this.__aClass = UgcstationContentUpload.class;
            this.__url = "/ugcstation/content/upload";
            this.__pid = "ugc";
            this.__method = 1;
            this.fileType = fileType;
        }

        public static Input buildInput(int fileType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(fileType)}, null, changeQuickRedirect, true, 18610, new Class[]{Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(fileType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18608, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // Boxed with Integer.valueOf because the map holds Objects.
            hashMap.put("fileType", Integer.valueOf(this.fileType));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18609, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/upload?&fileType=", sb);
            // The int is written as decimal digits, so a value of 3 gives "?&fileType=3". The
            // builder's own toString is returned because no string value follows.
            sb.append(this.fileType);
            return sb.toString();
        }
    }
}
