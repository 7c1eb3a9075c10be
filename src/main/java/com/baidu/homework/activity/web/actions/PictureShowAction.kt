/*
 * Decodes a base64 image sent by a web page and shows it in PhotoShowActivity, rotated by the
 * roteAngle parameter (default 0).
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.util.Base64
import com.baidu.homework.common.photo.PhotoShowActivity
import com.baidu.homework.common.photo.core.PhotoShowIntentBuilder
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONObject

class PictureShowAction : WebAction() {

    override fun onAction(activity: Activity?, json: JSONObject?, callBack: HybridWebView.JsCallback?) {
        val base64DataString = json?.optString("imageData")
        // Strips everything up to the first comma; for example, "data:image/png;base64,AAA"
        // becomes "AAA". With no comma, indexOf gives -1, so the whole string is kept.
        val realBase64String = base64DataString?.substring(base64DataString.indexOf(",") + 1)
        val rotate = json?.optInt("roteAngle", 0)
        val builder = PhotoShowIntentBuilder(activity!!)
                .setReturnImageData()
        // The decoded bytes go into a static field on the activity, not into the intent, and must
        // be set before the activity starts.
        PhotoShowActivity.imageData = Base64.decode(realBase64String, Base64.NO_WRAP)
        builder.setImageRateAngle(rotate!!)
        activity?.startActivity(builder.intent)
    }
}
