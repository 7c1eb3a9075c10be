/*
 * JSON helpers over Gson and org.json. Each parse method wraps Gson decoding and returns null when
 * decoding throws, except parseGSONList, which lets exceptions propagate. Most calls build a fresh
 * Gson through newGson, but parseGSONArrayList uses default Gson instances instead.
 */
package com.lanlavo.libprint.ui.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PrinterParseDataUtils {

    public static <T> T parseGSON(String json, Class<T> cls) {//GSON解析
        T tt = null;
        try {
            // Gson returns null for null or empty input rather than throwing, so a null result
            // does not always mean a parse error.
            tt = newGson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tt;
    }

    public static <T> T parseGSON(String json, Type type) {//GSON解析
        T tt = null;
        try {
            tt = newGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tt;
    }

    /**
     * map转json并打印日志，返回空字符串
     */
    public static String mapToJson(Map map) {
        JSONObject json = new JSONObject(map); //json转换
        // The JSON is only logged at error level with an empty tag.
        Log.e("", "json = " + json.toString());
        return "";
    }

    private static Gson newGson() {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    }

    /**
     * 用于直接解析json数组
     */
    public static <T> ArrayList<T> parseGSONArrayList(String json, Class<T> cls) {
        try {
            // Decodes first into raw JsonObjects and then maps each one to cls. A non-object array
            // element, or a null list from null input, throws, and the whole call then returns
            // null.
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
            ArrayList<T> arrayList = new ArrayList<>();
            for (JsonObject jsonObject : jsonObjects) {
                T t = new Gson().fromJson(jsonObject, cls);
                arrayList.add(t);
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Object> List<T> parseGSONList(String json, Class<T[]> cls) {
        // Needs an array class such as Foo[].class. Null input makes Gson return null, and
        // Arrays.asList then throws. The returned list is fixed-size.
        T[] ts = newGson().fromJson(json, cls);
        return Arrays.asList(ts);
    }

    public static <T extends Object> List<T> parseGSONNormalList(String json, Class<T> cls) {
        try {
            // getParameterized builds ArrayList<cls> at runtime, which an anonymous TypeToken
            // cannot express for a type variable.
            Type type = TypeToken.getParameterized(ArrayList.class, cls).getType();//得到类型
            List<T> list = newGson().fromJson(json, type);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转为json字符串，对象为null时返回空字符串
     */
    public static String toJson(Object response) {
        // null becomes the empty string instead of Gson's "null" literal.
        if (response != null) {
            String json = newGson().toJson(response);
            return json;
        }
        return "";
    }
}
