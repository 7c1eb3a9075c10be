/*
 * Pairs a request for the ksquestions endpoint, which takes no parameters, with a Serializable
 * model whose questions object holds five lists of question items. The nested Input follows the
 * shared pattern: buildInput calls the private constructor, getParams returns the empty parameter
 * map, and toString gives the host-prefixed URL. Each of these first calls PatchProxy.proxy and
 * returns its result when isSupported is set. The model side has no logic, only fields with
 * non-null defaults.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsSportKsquestions implements Serializable {

    public static class Input extends InputBase {

        public Map<String, Object> getParams() {
            Map<String, Object> params;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33526, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // The endpoint takes no parameters, so a new empty map is returned on each call rather
            // than null.
            params = new HashMap<>();
            return params;
        }

        private Input() {
            this.__aClass = SportsSportKsquestions.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33527, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // The URL ends with a bare "?" because there is no query to append.
            return AppConfig.getHost(this.__pid) + "/sports/sport/ksquestions?";
        }

        public static Input buildInput() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33528, new Class[0], Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input();
        }

        public static final String URL = "/sports/sport/ksquestions";
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Starts as an empty Questions, so a default instance has five empty lists and no null for
     * callers to guard against.
     */
    public Questions questions = new Questions();

    /**
     * The five lists l1 to l5 use separate item classes with identical fields (content, answer and
     * errorAnswer), each defaulting to an empty string.
     */
    public static class Questions implements Serializable {

        public List<L1Item> l1 = new ArrayList();

        public List<L2Item> l2 = new ArrayList();

        public List<L3Item> l3 = new ArrayList();

        public List<L4Item> l4 = new ArrayList();

        public List<L5Item> l5 = new ArrayList();

        public static class L1Item implements Serializable {

            public String content = "";

            public String answer = "";

            public String errorAnswer = "";
        }

        public static class L2Item implements Serializable {

            public String content = "";

            public String answer = "";

            public String errorAnswer = "";
        }

        public static class L3Item implements Serializable {

            public String content = "";

            public String answer = "";

            public String errorAnswer = "";
        }

        public static class L4Item implements Serializable {

            public String content = "";

            public String answer = "";

            public String errorAnswer = "";
        }

        public static class L5Item implements Serializable {

            public String content = "";

            public String answer = "";

            public String errorAnswer = "";
        }
    }
}
