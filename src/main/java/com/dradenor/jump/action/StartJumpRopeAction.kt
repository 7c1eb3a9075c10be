/*
 * Opens the jump-rope screen for the page. onAction copies type, time, count, the three gt ids,
 * jumpfrom and gttype from params into fields, passes them to JumpIndexActivity.start, then logs
 * the raw params under KEY_URL_ORIGIN. Missing keys default to 0 or "", and a null activity or
 * params, or a host that is not a ComponentActivity, does nothing. The fields keep only the latest
 * call's values, and returnCallback is never used.
 */
package com.dradenor.jump.action

import android.app.Activity
import androidx.activity.ComponentActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.jump.JumpIndexActivity
import com.dradenor.jump.utils.log
import org.json.JSONObject

/**
 * time: 1/2/4/8 [单位：分钟]
 * count: 跳绳目标个数，时间模式时填0
 * type: 计时模式 0:倒计时 1:正计时
 * gttaskid: 任务id，没有则传空字符串""
 * gtbehaviorid: 行为id，没有则传空字符串""
 * gtactivityid: 活动id，没有则传空字符串""
 * jumpfrom: 跳转源，不重要，没有则传空字符串""
 * gttype: 跳转类型 0：跳绳运动首页 1：跳绳开始页
 */
@FeAction(name = "zyb_startJumpRope")
class StartJumpRopeAction:WebAction() {
    // 1/2/4/8 [单位：分钟]
    var time:Int = 0
    //跳绳目标个数，时间模式时填0
    var count:Int = 0
    //计时模式 0:倒计时 1:正计时
    var type:Int = 0
    //行为id，没有则传空字符串
    var gtbehaviorId:String = ""
    set(value) {

        // These custom setters only store the value, so they behave like plain properties.
        field = value
    }
    //任务id，没有则传空字符串
    var gttaskId:String = ""
    set(value) {
        field = value
    }
    //活动id，没有则传空字符串
    var gtactivityId:String = ""
    set(value) {
        field = value
    }
    //跳转源，不重要，没有则传空字符串
    var jumpfrom:String = ""
    set(value) {
        field = value
    }
    //跳转类型 0：跳绳运动首页 1：跳绳开始页
    var gttype:Int = 0

    companion object {
        const val ZPM_ERR_NET_TOAST = "网络错误，配置请求失败，请稍后再试。"
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity == null || params == null || activity !is ComponentActivity) {
            return
        }
        // Values are written to the fields before start is called, so start always sees this
        // request's values rather than a previous call's.
        type = params.optInt("type", 0)
        time = params.optInt("time", 0)
        count = params.optInt("count", 0)
        jumpfrom = params.optString("jumpfrom", "")
        gtbehaviorId = params.optString("gtbehaviorId", "")
        gttaskId = params.optString("gttaskId", "")
        gtactivityId = params.optString("gtactivityId", "")
        gttype = params.optInt("gttype", 0)
        // The argument order differs from the field order. count comes after the three ids and
        // before jumpfrom, and it must match start's parameter order.
        JumpIndexActivity.start(activity, type, time, gtbehaviorId, gttaskId, gtactivityId, count, jumpfrom, gttype)
        "KEY_URL_ORIGIN".log("from", "zyb_startJumpRope", "originUrl", params.toString())
    }

}
