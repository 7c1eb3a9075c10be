package bridge

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import org.json.JSONObject

/**
 * What the essay-correct pages hand back to the app: page data, search records, the camera and
 * sharing. Reloading a result, closing the result page and leaving the correct pages (exit) need
 * nothing from the app unless it overrides them.
 */
interface CorrectUnitService {
    fun getExtraParams(): JSONObject?
    fun onActivityCreated(activity: Activity)
    fun onExtraParamsReceived(params: JSONObject)
    fun onJsonDataReceived(data: JSONObject)
    fun onSidList(sidList: MutableList<String>, intent: JSONObject?, limitNum: Int)
    fun onResultPage(activity: CorrectMultiGroupResultActivity, query: String?)
    fun onSearchRecord(query: String?, sid: String?, scoreRank: String?, sceneStr: String?, numberStr: String?)
    fun openCamera(context: Activity, intent: JSONObject?)
    fun getJsonData(): JSONObject?
    fun shareDirect(activity: Activity?, jsonData: JSONObject, listener: HybridWebView.JsCallback?)
    fun reloadResult(groupIdList: List<String>, jsonObject: JSONObject?, searchType: Int) {}
    fun onPageFinish(activity: Activity, params: String) {}
    fun exit(activity: Activity) {}
}
