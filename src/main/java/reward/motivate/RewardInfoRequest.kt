package reward.motivate

import android.content.ContextWrapper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Rewardinfo
import org.json.JSONObject

/**
 * 奖励请求工具类
 *
 */
object RewardInfoRequest {

    /**
     * 请求奖励信息
     *
     * @param context 上下文
     * @param params 请求参数（JSONObject）
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    @JvmStatic
    @JvmOverloads
    fun requestReward(
        context: ContextWrapper,
        params: JSONObject? = null,
        listener: NetRequest.ResponseListener<Rewardinfo>,
        errorListener: NetRequest.ErrorListener
    ) {
        // 将 JSONObject 转换为 Map，供 NetRequest 使用
        val paramsMap = params?.jsonObjectToMap() ?: emptyMap()

        // Null params and an empty JSONObject both become an empty map.
        val input = Rewardinfo.Input.buildInputFromParams(paramsMap)
        NetRequest.request(context, input, listener, errorListener)
    }

    /**
     * 将 JSONObject 转换为 Map<String, Any>
     *
     * @return Map，如果 JSONObject 为空则返回空 Map
     */
    private fun JSONObject.jsonObjectToMap(): Map<String, Any> {
        // Skips building a map for an object with no keys.
        if (length() == 0) return emptyMap()
        return buildMap {
            // Keys holding JSONObject.NULL are dropped, not sent, so {"a":1,"b":null} gives {a=1}.
            // Nested objects and arrays are passed as they are, without conversion.
            keys().forEach { key ->
                opt(key)?.takeIf { it != JSONObject.NULL }?.let { value ->
                    put(key, value)
                }
            }
        }
    }
}
