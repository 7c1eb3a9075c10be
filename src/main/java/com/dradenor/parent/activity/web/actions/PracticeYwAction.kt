/*
 * Serves recognition of Chinese from images to a web page in two phases. A request with init=true
 * disables swipe-back and builds a RecognitionManager on the IO dispatcher. It stores the manager
 * in the companion, so later instances of this action share it. Any other request decodes a base64
 * image, resizes it, recognizes it with the shared manager and replies with a JSON object holding
 * the result text.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.imageresizetools.ResizeBitmap
import com.dradenor.parent.utils.ImageUtil
import com.dradenor.recognition.RecognitionManager
import com.dradenor.recognition.path.ChineseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@FeAction(name = "app_ks_chineseOcr")
class PracticeYwAction : WebAction() {

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (params == null) return
        if (activity == null) return
        try {
            if (activity !is ZybBaseActivity) return
            // 是否需要初始化
            val init = params.optBoolean("init")
            // Initialization sends no reply. The manager is assigned asynchronously, so a
            // recognition request that arrives before the coroutine finishes finds it null.
            if (init) {
                // 关闭侧滑
                activity.setSwapBackEnabled(false)
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    mRecognition = RecognitionManager(activity.applicationContext, ChineseConfig())
                }
            } else {
                val imageString = params.optString("imageString")
                if (TextUtils.isEmpty(imageString)) return
                val bitmap = ResizeBitmap.resizeBitmapForChinese(ImageUtil.base64ToBitmap(imageString))
                // Recognition runs on the thread that called onAction; a null manager yields an
                // empty result string rather than an error.
                val result = mRecognition?.recognitionBitmap(bitmap) ?: ""
                val jsonObject = JSONObject()
                jsonObject.put("result", result)
                returnCallback?.call(jsonObject)
            }
        } catch (e: Exception) {
            // Any failure is logged, and a failed recognition request replies with an empty result.
            e.printStackTrace()
            if (!params.optBoolean("init")) {
                val jsonObject = JSONObject()
                jsonObject.put("result", "")
                returnCallback?.call(jsonObject)
            }
        }
    }

    companion object {
        /**
         * Written by the init coroutine and read by recognition requests; it stays null until that
         * initialization has completed.
         */
        var mRecognition : RecognitionManager? = null

    }

}
