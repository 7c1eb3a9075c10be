/*
 * Handler that returns the JsonConfig singleton as a JSON string. It returns an empty string when
 * the config is unavailable, when it yields no JSON, or when an Exception is thrown.
 */
package app.probe.Pgl;

import org.json.JSONObject;

public final class JsonConfigProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        try {
            JsonConfig config = JsonConfig.getInstance();
            if (!config.isAvailable()) {
                return "";
            }
            JSONObject json = config.toJson();
            return json != null ? json.toString() : "";
        } catch (Exception unused) {
            return "";
        }
    }
}
