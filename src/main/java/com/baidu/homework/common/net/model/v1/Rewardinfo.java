/*
 * Models the "/vipsearch/video/rewardinfo" request. Its parameters are supplied as a free-form map
 * rather than as fixed fields. buildInputFromParams copies the caller's entries into a private
 * map; getParams returns a copy of that map, and toString appends each non-null entry after the
 * path. Each Input method checks the Robust PatchProxy first and returns the patched result when
 * isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取打赏详情接口
 */
public class Rewardinfo implements Serializable {

    /**
     * Output: 已经被打赏的数量
     */
    public long rewardCount = 0;

    /**
     * Output: 剩余可以打赏的数量
     */
    public long remainCount = 0;

    /**
     * Output: 是否已解锁
     */
    public long isUnlock = 0;


    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null or empty map gives an Input with no parameters rather than an error.
         */
        public static Input buildInputFromParams(Map<String, Object> params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 18379,
                    new Class[]{Map.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input input = new Input();
            if (params != null && !params.isEmpty()) {
                // putAll copies the entries, so later changes to the caller's map do not reach
                // this input. The values themselves are shared, not cloned.
                input.requestParams.putAll(params);
            }
            return input;
        }

        /**
         * Final and private, so it is filled only by buildInputFromParams and read only through
         * getParams and toString.
         */
        private final Map<String, Object> requestParams = new HashMap<>();

        private Input(){
            __aClass = Rewardinfo.class;
            __url = "/vipsearch/video/rewardinfo";
            __pid = "vip";
            __method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18376,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Returns a shallow copy, so callers cannot add or remove entries in this input's own
            // map. Null values are kept here, although toString skips them.
            return new HashMap<>(requestParams);
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18377,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/vipsearch/video/rewardinfo?", sb);
            // Follows HashMap order, which is not fixed, so the query order can vary between runs.
            // Each entry gets "&", its key as given, "=" and the value converted by String.valueOf
            // and then StringUtils.urlEncode. For example, {k=5, j=null} adds "&k=" followed by
            // the converted "5", and j is skipped.
            for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                sb.append("&").append(entry.getKey()).append("=").append(StringUtils.urlEncode(String.valueOf(value)));
            }
            return sb.toString();
        }

    }

}
