/*
 * Builds the JSONObject parameter sets for WeChat customer service, WeChat mini programs and web
 * windows, using fixed key names. Each builder then hands its object to the matching ImpRouter
 * method. The keys match those listed in the ImpNaRoute comments.
 */
package com.dradenor.imp.router

import android.app.Activity

import org.json.JSONObject

class ParamConstantEnter {
   object WeChatKeFu{
        //客服URL
        private const val INPUT_KF_URL = "kfUrl"
        //跳转微信客服
        private const val INPUT_IS_FAST = "isFast"
        //是否判断scheme
        private const val INPUT_JUMP_POPUP = "handlesURLScheme"
        //企业id
        private const val INPUT_CORP_ID = "corpId"

        /**
         * kfUrl is written under both kfUrl and url. isFast is true unless the caller passes
         * false.
         */
        fun openWxKf(activity: Activity, corpId: String, kfUrl: String, extra: Int?, isFast: Boolean = true) {
            val params = JSONObject()
            params.put(INPUT_CORP_ID, corpId)
            params.put(INPUT_KF_URL, kfUrl)
            // JSONObject.put removes the key when the value is null, so a null extra sends no
            // handlesURLScheme.
            params.put(INPUT_JUMP_POPUP, extra)
            params.put(INPUT_IS_FAST, isFast)
            params.put("url", kfUrl)
            ImpRouter.openWxKF(activity, params)
        }
    }

    object OpenWindow{

        /**
         * extra is sent under the key feSwitch.
         */
        fun openWindowWithWxDialog(activity: Activity, url: String, extra: Int?) {
            val params = JSONObject()
            params.put("url", url)
            // A null extra leaves the key out, as in openWxKf.
            params.put("feSwitch", extra)
            ImpRouter.openWindowWithDialog(activity, params)
        }
    }

   object WxMiniProgram{
        //微信上显示的原始ID
        const val INPUT_WX_USERNAME = "userName"

        //要打开的小程序界面路径
        const val INPUT_WX_PATH = "path"
        const val INPUT_WX_TYPE = "type"
        //是否判断scheme
        const val INPUT_JUMP_POPUP = "handlesURLScheme"
        //微信开放平台申请的appid
        const val INPUT_WX_APPID = "appId"

        const val STATUS_IS_NOT_UNSTALL = 1
        private const val STATUS_WX_OLD = 2
        private const val STATUS_PARAMS_ERROR = 3
        /**
         * type is always sent as 0. As with openWxKf, a null extra leaves handlesURLScheme out.
         */
        fun openWxMini(activity: Activity, userName: String, path: String, extra: Int?) {
            val params = JSONObject()
            params.put(INPUT_WX_USERNAME, userName)
            params.put(INPUT_WX_PATH, path)
            params.put(INPUT_WX_TYPE, 0)
            params.put(INPUT_JUMP_POPUP, extra) // 是否判断scheme
            ImpRouter.openWxMiniProgram(activity, params)
        }
    }
}
