package com.dradenor.activity.result

import android.app.Activity
import android.content.Intent

/**
 * 从支持关联的Activity中返回的结果
 */

open class ActivityResult(
    /**
     * 返回结果的Activity
     */
    val activity: Activity,

    /**
     * 调起结果的请求码
     */
    val requestCode: Int,

    /**
     * 结果码
     */
    val resultCode: Int,

    /**
     * 携带的意图
     */
    var data: Intent?
)
