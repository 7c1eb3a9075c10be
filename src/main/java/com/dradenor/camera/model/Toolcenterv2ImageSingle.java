/*
 * Response model for the image single endpoint: content and loc start as an empty string and an
 * empty list. The nested Input carries the request path, pid, method code and target class in
 * fields inherited from InputBase. Input can only be created through buildInput.
 */
package com.dradenor.camera.model;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Toolcenterv2ImageSingle implements Serializable {
    public String content = "";
    public List<String> loc = new ArrayList<>();

    public static class Input extends InputBase {
        public static final String URL = "/toolcenterv2/image/single";

        private Input() {
            __aClass = Toolcenterv2ImageSingle.class;
            __url = URL;
            __pid = "toolcenter";
            __method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }


        @Override
        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            // No parameters are sent; each call gives a new empty map.
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            return UrlIntentHelper.b(__pid, URL + "?", sb);
        }

    }
}
