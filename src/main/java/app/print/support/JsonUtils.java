/*
 * Gson wrappers that turn objects into JSON and back; the parsing methods print the stack trace
 * and return null instead of throwing.
 */
package app.print.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtils {
    public static String toJson2(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T fromJson2(String json, Type type) {
        T t = null;
        try {
            t = new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clz) {
        ArrayList<T> result = null;
        try {
            // The element class is only known at runtime, so the array is parsed as generic
            // JsonObjects first and each one is then bound to clz.
            Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
            ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
            result = new ArrayList<>();
            for (JsonObject jsonObject : jsonObjects) {
                result.add(new Gson().fromJson(jsonObject, clz));
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure discards the partial list, so callers see null rather than a half-filled
            // list; null input also ends here, because the loop cannot iterate a null list.
            result = null;
        }
        return result;
    }
}
