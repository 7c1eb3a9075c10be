package app.ui4

import org.json.JSONObject
import streaming.ActionCallback

/**
 * Walks a JSON object's top-level entries.
 */
object JsonUtils {

    /** Hands each key, with its value as text, to the callback; a null object hands over nothing. */
    @JvmStatic
    fun traverse(json: JSONObject?, callback: ActionCallback) {
        json ?: return
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            callback.onStep(key, json.optString(key))
        }
    }
}
