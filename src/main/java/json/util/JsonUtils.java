package json.util;

import org.json.JSONObject;

public final class JsonUtils {

    /**
     * 读取 int 值，key 不存在或不是数字时返回由 obj 解析出的默认值
     *
     * @param obj  default value
     * @param json json
     * @param name json key
     */
    public static int optIntOrDefault(String obj, JSONObject json, String name) {
        // obj is parsed before the lookup, so a non-numeric obj throws NumberFormatException even
        // when the key exists.
        return json.optInt(name, new Integer(obj));
    }
}
