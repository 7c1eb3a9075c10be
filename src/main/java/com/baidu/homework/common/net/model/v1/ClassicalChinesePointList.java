/*
 * Models a request for the point list of one classical Chinese item, together with its response of
 * URL strings, encoded point ids and a total count. As in the other request models here, the
 * private constructor fixes the routing fields, so an Input comes only from buildInput. getParams
 * and toString expose the same three values, getParams as a new map and toString as a query
 * string. Each method defers to PatchProxy first and runs its own body only when no patched result
 * is supported.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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
 * All three response fields start non-null or zero, so an empty response still yields two empty
 * lists and a totalnum of 0.
 */
public class ClassicalChinesePointList implements Serializable {
    public List<String> urls = new ArrayList<>(); //Url列表
    public List<String> encodePointIds = new ArrayList<>(); //编码pointid
    public int totalnum = 0; //总点数


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both id and encodeId are sent as separate parameters; neither replaces the other.
         * encodeId is stored as given, null included.
         */
        public int id = 0;
        public int pointType = 0; //点类型
        public String encodeId = ""; //加密点id


        private Input(int id, int pointType, String encodeId) {
            __aClass = ClassicalChinesePointList.class;
            __url = "/napi/classicalChinese/pointList";
            __pid = "napi";
            __method = 1;
            this.id = id;
            this.pointType = pointType;
            this.encodeId = encodeId;
        }

        public static Input buildInput(int id, int pointType, String encodeId) {
            // encodeId goes into the argument array unchanged, while id and pointType are boxed to
            // match Integer.TYPE in the signature array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id), new Integer(pointType), encodeId}, null, changeQuickRedirect, true, 17891, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(id, pointType, encodeId);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17889, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Keys match the names written by toString; a new map is returned on each call.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("id", id);
                param.put("pointType", pointType);
                param.put("encodeId", encodeId);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17890, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/napi/classicalChinese/pointList?&id=", url);
                // The two ints are appended directly. The string encodeId is handed with the
                // builder to RatingBundleReader.appendConverted, and that call's return value, not
                // url.toString(), becomes the result.
                url.append(id).append("&pointType=").append(pointType).append("&encodeId=");
                return RatingBundleReader.appendConverted(encodeId, url);
            }
        }

    }

}
