package app.bridano.message;

import com.google.gson.JsonObject;

/**
 * Native handler of one hive event id. It gets the event's data and, when the sender waits for an
 * answer, a callback for the result as JSON text.
 */
public interface ActionHandler {
    void handle(JsonObject data, ActionCallback callback);

    interface ActionCallback {
        void onResult(String result);
    }
}
