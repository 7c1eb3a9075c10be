/*
 * Describes the outcome of an image upload: original and thumbnail addresses, byte size, width,
 * height and an oid. It pairs this with an Input that fixes the request path, pid and method code
 * for that endpoint. Input sends no parameters, so getParams yields an empty map, and every Input
 * method first offers the call to the Robust patch hook.
 */
package com.syronix.lib_correct.entity;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each field starts at 0 or an empty string, so a freshly built instance holds no nulls.
 */
public class ImageUpload implements Serializable {

    public int height = 0;
    public String oid = "";
    // originalUrl	String	原图url地址
    public String originalUrl = "";
    // size	int	原图大小，单位B
    public int size = 0;
    // thumbnailUrl	String	缩略图url地址
    public String thumbnailUrl = "";
    // width	int	原图宽度
    public int width = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so an Input can only come from buildInput; it ties the request to the
         * ImageUpload type, its path and pid.
         */
        private Input() {
            __aClass = ImageUpload.class;
            __url = "/aiwriting/feedback/imageUpload";
            __pid = "aicorrect";
            __method = 1;
        }

        public static Input buildInput() {
            // If a loaded patch handles this method, PatchProxy marks the result supported and
            // that object is returned; otherwise a new Input is built.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39861,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39859,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A fresh empty map is returned on each call, since this request carries no fields.
            return new HashMap<>();
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39860,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // No field is appended here, unlike the other inputs; the helper's return value, built
            // from __pid, the path ending in "?" and an empty builder, is returned as is.
            return UrlIntentHelper.b(__pid, "/aiwriting/feedback/imageUpload?", builder);
        }
    }
}
