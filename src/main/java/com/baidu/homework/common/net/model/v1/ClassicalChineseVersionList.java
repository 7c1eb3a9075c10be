/*
 * Fetches a list of versions for the gradeId sent, each item carrying a name, a versionId and a
 * gradeId. buildInput is the only way to create an Input. The constructor sets the routing fields,
 * and gradeId is then exposed both as the single getParams entry and as the one value appended in
 * toString. The path here is written in lowercase, unlike the ClassicalChineseList path. Each
 * method consults PatchProxy first.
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

public class ClassicalChineseVersionList implements Serializable {
    public List<VersionListItem> versionList = new ArrayList<>(); //版本列表


    /**
     * Holds the same two int ids that ClassicalChineseList.Input.buildInput takes as its first two
     * arguments; name starts empty.
     */
    public static class VersionListItem implements Serializable {
        public String name = ""; //版本名称
        public int versionId = 0; //版本id
        public int gradeId = 0; //年级id


    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId = 0; //年级id


        private Input(int gradeId) {
            __aClass = ClassicalChineseVersionList.class;
            // This path uses lowercase classicalchinese. toString writes the same lowercase form,
            // and the two literals must stay identical.
            __url = "/napi/classicalchinese/versionlist";
            __pid = "napi";
            __method = 1;
            this.gradeId = gradeId;
        }

        public static Input buildInput(int gradeId) {
            // Static call, so the target is null and the flag true; gradeId is boxed for the
            // Integer.TYPE signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, null, changeQuickRedirect, true, 17903, new Class[]{Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(gradeId);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17901, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Returns a new single-entry map, so callers can modify it without changing this
                // Input.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("gradeId", gradeId);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17902, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                // With gradeId 3, the result ends in
                // /napi/classicalchinese/versionlist?&gradeId=3.
                StringHelper.appendEncoded(__pid, "/napi/classicalchinese/versionlist?&gradeId=", url);
                url.append(gradeId);
                return url.toString();
            }
        }

    }

}
