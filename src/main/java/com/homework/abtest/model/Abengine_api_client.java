/*
 * Carries the AB engine's answer, a list of items, and builds the request for it: Input fills
 * InputBase's path, pid and method fields and returns the parameters through getParams.
 */
package com.homework.abtest.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AB engine's answer for one client: the experiment items that apply to it.
 */
public class Abengine_api_client implements Serializable {

    /**
     * Starts empty rather than null, though ABTestManager still checks for null.
     */
    public List<ABItemBean> list = new ArrayList<>();

    public static class Input extends InputBase {

        private final Map<String, Object> params;

        private Input(Map<String, Object> params) {
            __aClass = Abengine_api_client.class;
            __url = "/abengine/api/client";
            __pid = "napi";
            __method = 1;
            this.params = params;
        }

        public static Input buildInput(Map<String, Object> params) {
            // The map is copied, so changes the caller makes after building do not reach the
            // request.
            return new Input(new HashMap<>(params));
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
