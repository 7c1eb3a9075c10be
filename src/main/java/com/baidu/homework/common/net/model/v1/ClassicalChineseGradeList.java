/*
 * Models the grade list from /napi/classicalchinese/gradelist and builds the request for it. The
 * request has no parameters: buildInput takes no arguments, getParams returns an empty map, and
 * toString adds nothing after the "?". The reply nests in two levels: gradeList holds named
 * groups, and each group holds GradesItem entries that pair a name with an int gradeId.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassicalChineseGradeList implements Serializable {
    public List<GradeListItem> gradeList = new ArrayList();

    /**
     * Each group's grades list starts empty, so a group with no entries is an empty list rather
     * than null.
     */
    public static class GradeListItem implements Serializable {
        public String name = "";
        public List<GradesItem> grades = new ArrayList();

        public static class GradesItem implements Serializable {
            public String name = "";
            public int gradeId = 0;
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {
            this.__aClass = ClassicalChineseGradeList.class;
            this.__url = "/napi/classicalchinese/gradelist";
            this.__pid = "napi";
            this.__method = 1;
        }

        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17883, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17881, new Class[0], Map.class);
            // With no redirect, the result is a new empty HashMap on each call, so a caller can
            // add to it without touching other calls.
            return proxy.isSupported ? (Map) proxy.result : new HashMap();
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17882, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The result is whatever UrlIntentHelper.b returns for __pid, the bare path ending in
            // "?", and a new builder. No query values follow.
            StringBuilder sb = new StringBuilder();
            return UrlIntentHelper.b(this.__pid, "/napi/classicalchinese/gradelist?", sb);
        }
    }
}
