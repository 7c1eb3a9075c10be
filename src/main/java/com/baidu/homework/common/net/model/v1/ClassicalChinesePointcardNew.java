/*
 * Requests the content of one point card, identified by an encoded point id, and receives a single
 * content string back. An Input is made only through buildInput. Its private constructor sets the
 * response class, path, __pid and __method, then stores the id, type and total count that
 * getParams and toString both expose. toString first passes the builder to
 * StringHelper.appendEncoded with __pid and the path, then to PreferenceHelper.appendEncodedPart
 * with the string id and the next parameter name, and finally appends the two ints directly. Each
 * method consults PatchProxy before running its own body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The whole response is one string; it starts empty, not null.
 */
public class ClassicalChinesePointcardNew implements Serializable {
    public String content = "";


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String encodePointId = ""; //加密的知识点id
        public int pointType = 0; //点类型
        public int totalnum = 0; //总点数


        private Input(String encodePointId, int pointType, int totalnum) {
            __aClass = ClassicalChinesePointcardNew.class;
            __url = "/napi/classicalChinese/pointcardnew";
            __pid = "napi";
            __method = 1;
            this.encodePointId = encodePointId;
            this.pointType = pointType;
            this.totalnum = totalnum;
        }

        public static Input buildInput(String encodePointId, int pointType, int totalnum) {
            // The string id goes into the argument array as is, while the two ints are boxed to
            // match the Integer.TYPE entries.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{encodePointId, new Integer(pointType), new Integer(totalnum)}, null, changeQuickRedirect, true, 17895, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(encodePointId, pointType, totalnum);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17893, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Three keys, in the order toString writes them; a fresh map is built per call.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("encodePointId", encodePointId);
                param.put("pointType", pointType);
                param.put("totalnum", totalnum);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17894, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/napi/classicalChinese/pointcardnew?&encodePointId=", url);
                // appendEncodedPart receives "&pointType=" as its second argument, so the name of
                // the next parameter is written through that call. The line after it appends only
                // pointType's value, then the totalnum pair.
                PreferenceHelper.appendEncodedPart(encodePointId, "&pointType=", url);
                url.append(pointType).append("&totalnum=").append(totalnum);
                return url.toString();
            }
        }

    }

}
