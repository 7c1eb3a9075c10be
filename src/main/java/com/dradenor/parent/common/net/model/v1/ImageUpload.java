/*
 * Request and reply model for uploading an image file to "/parent/image/fileupload". Input carries
 * a type string and an int hasHost. The one-argument buildInput sets hasHost to 0, and the
 * two-argument one takes it as given. The reply holds a pid string and integer width and height,
 * all empty or zero until filled.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImageUpload implements Serializable {
    public String pid = "";
    public int width = 0;
    public int height = 0;

    public static class Input extends InputBase {
        public static final String URL = "/parent/image/fileupload";
        public static ChangeQuickRedirect changeQuickRedirect;
        public int hasHost;
        public String type;

        /**
         * Private; instances come only from the buildInput overloads.
         */
        private Input(String str, int i) {
            this.__aClass = ImageUpload.class;
            this.__url = "/parent/image/fileupload";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.type = str;
            this.hasHost = i;
        }

        public static Input buildInput(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 50447, new Class[]{String.class}, Input.class);
            // Defaults hasHost to 0, so buildInput(t) and buildInput(t, 0) build equal inputs when
            // no patch intervenes.
            return proxy.isSupported ? (Input) proxy.result : new Input(str, 0);
        }

        public static Input buildInput(String str, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 50448, new Class[]{String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, i);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50445, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("type", this.type);
            // Boxed to Integer for the Object-valued map.
            hashMap.put("hasHost", Integer.valueOf(this.hasHost));
            return hashMap;
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50446, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(AppEnvironment.getBaseUrl());
            sb.append("/parent/image/fileupload?&type=");
            // The type goes through PreferenceHelper.appendEncodedPart together with the
            // "&hasHost=" key, but hasHost is appended as a plain decimal; for hasHost 1 the URL
            // ends in "&hasHost=1".
            PreferenceHelper.appendEncodedPart(this.type, "&hasHost=", sb);
            sb.append(this.hasHost);
            // Returned straight from the builder, since the last value is a number and needs no
            // helper.
            return sb.toString();
        }
    }
}
