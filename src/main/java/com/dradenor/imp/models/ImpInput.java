package com.dradenor.imp.models;

import android.net.Uri;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Input of the detail page's requests to the cube server: the response class, the path and
 * the parameters by name, in the order given. They are sent as a POST; toString() gives the path
 * with the parameters as its query.
 */
abstract class ImpInput extends InputBase {
    private final Map<String, Object> params = new LinkedHashMap<>();

    /** namesAndValues alternate a parameter's name and its value. */
    ImpInput(Class<?> aClass, String url, Object... namesAndValues) {
        this.__aClass = aClass;
        this.__url = url;
        this.__pid = "cube";
        this.__method = 1;
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    @Override
    public Map<String, Object> getParams() {
        return new LinkedHashMap<>(params);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(__url).append('?');
        for (Map.Entry<String, Object> e : params.entrySet()) {
            sb.append('&').append(e.getKey()).append('=');
            sb.append(e.getValue() == null ? "" : Uri.encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }
}
