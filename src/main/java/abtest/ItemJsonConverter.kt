package abtest

import com.homework.abtest.model.ABItemBean
import org.json.JSONObject

/**
 * An AB item as a JSON object (key, type, value).
 */
object ItemJsonConverter {
    fun toJson(item: ABItemBean): JSONObject =
        JSONObject().put("key", item.key).put("type", item.type).put("value", item.value ?: "")
}
