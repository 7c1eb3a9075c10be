/*
 * Holds one configuration entry, a detailId and its value, together with ConfigGetRequest, which
 * describes the call that fetches it. ConfigGetRequest.create fills the InputBase routing fields
 * and the three query fields. getParams exposes those query fields as a map, and toString writes
 * them as a query string after the address resolved for __pid. Each of the three methods first
 * asks PatchProxy whether a redirect is registered for it; if one is, its result is returned in
 * place of the method body.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigItem implements Serializable {
    /**
     * 配置项ID
     */
    public String detailId = "";
    /**
     * 配置项值
     */
    public String value = "";

    /**
     * create is the only shown code that sets the routing fields (__aClass, __url, __pid,
     * __method), so a request built any other way lacks them unless the caller assigns them.
     */
    public static final class ConfigGetRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 配置项BizId
         */
        public String bizId;
        /**
         * 配置项Key
         */
        public String configKey;
        /**
         * queryParam
         */
        public String queryParam;

        public static ConfigGetRequest create(String bizId, String configKey) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizId, configKey, ""}, null,
                    changeQuickRedirect, true, 7884, new Class[]{String.class, String.class, String.class},
                    ConfigGetRequest.class);
            if (proxyResult.isSupported) {
                return (ConfigGetRequest) proxyResult.result;
            }
            ConfigGetRequest create = new ConfigGetRequest();
            create.__aClass = ConfigItem.class;
            create.__url = "/configcenter/config/get";
            create.__pid = "toolcenter";
            create.__method = 1;
            create.bizId = bizId;
            create.configKey = configKey;
            // queryParam is always reset to the empty string here, so a request made by create
            // sends an empty queryParam unless the caller assigns one afterwards.
            create.queryParam = "";
            return create;
        }

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7882,
                    new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            }
            // The keys match the ones toString writes, so the map and the query string describe
            // the same request; HashMap keeps null values, so a null bizId stays in the map as a
            // key mapped to null.
            HashMap<String, Object> result = new HashMap<>();
            result.put("bizId", this.bizId);
            result.put("configKey", this.configKey);
            result.put("queryParam", this.queryParam);
            return result;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7883,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder result = new StringBuilder();
            // Output starts with whatever NetworkConfig.resolveAddress returns for __pid, then the
            // fixed path; each following call URL-encodes one field and then appends the next key,
            // giving
            // <address>/configcenter/config/get?&bizId=<bizId>&configKey=<configKey>&queryParam=<queryParam>.
            StringHelper.appendEncoded(__pid, "/configcenter/config/get?&bizId=", result);
            PreferenceHelper.appendEncodedPart(bizId, "&configKey=", result);
            PreferenceHelper.appendEncodedPart(configKey, "&queryParam=", result);
            PreferenceHelper.appendEncodedPart(queryParam, "", result);
            return result.toString();
        }
    }
}
