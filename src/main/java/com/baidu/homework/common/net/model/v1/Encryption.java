/*
 * Defines one request and the object its reply fills. The static factory builds the Input,
 * getParams exposes its single value as a map, and toString renders the path and value as one
 * query string. Each of the three Input methods first offers its call to the Robust PatchProxy and
 * returns the proxy's result when it reports isSupported, so a patch can replace any of them.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Encryption implements Serializable{

    /**
     * Starts empty rather than null, so a new instance can be read without a null check.
     */
    public String content ="";
    

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;


        public String encryption;
        /**
         * Private, so callers must go through buildInput, which gives the patch proxy the first
         * chance to supply the instance.
         */
        private Input(String encryption){
            this.__aClass=Encryption.class;
            this.__url="/vipols/video/encryption";
            this.__pid="vip";
            this.__method=0;

            this.encryption=encryption;
        }

        public static Encryption.Input buildInput(String encryption){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{encryption}, null, changeQuickRedirect, true, 18012, new Class[]{String.class}, Encryption.Input.class);
            if (result.isSupported) {
                return (Encryption.Input) result.result;
            }
            return new Encryption.Input(encryption);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18010, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            // A null argument is stored as a null value, which HashMap accepts.
            hashMap.put("encryption", this.encryption);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18011, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/vipols/video/encryption?&encryption=", sb);
            // The helper's returned String is the whole result, so the encryption value must be
            // the last thing written.
            return RatingBundleReader.appendConverted(this.encryption, sb);
        }
    }
}
