/*
 * Opens the AlraTo SDK debug activity from any given context.
 */
package com.dradenor.ad_fast

import android.content.Context

import com.homework.alrato.util.AlraToDebugActivity

/**
 * 描述: 极速版广告工具类
 */
object FastDebugUtil {

    /**
     * 极速版广告调试页面
     */
    fun startDebugPage(ctx: Context) {
        AlraToDebugActivity.Companion.start(ctx)
    }
}
