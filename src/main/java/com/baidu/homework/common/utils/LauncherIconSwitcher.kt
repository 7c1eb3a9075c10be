/*
 * Each time the app goes to the background, this picks which of two launcher activity aliases
 * should be enabled and switches to it through PackageManager. The choice comes from an
 * ActivityIconConfig stored as JSON in preferences. The promotion alias wins when the user's uid
 * is whitelisted or the current time in seconds lies within [beginTime, endTime]. Several steps
 * first ask PatchProxy through LauncherIconUtil's patch slot, and a patched result replaces that
 * step.
 */
package com.baidu.homework.common.utils

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.meituan.robust.PatchProxy
import com.dradenor.base.ApplicationStatus
import com.dradenor.gson.GsonUtils
import stats.LoginManager

/**
 * App 切后台回调：生效区间内或白名单用户切到 Promotion，否则切回 Default。
 */
class LauncherIconSwitcher : ApplicationStatus.ApplicationStateListener {

    override fun onApplicationStateChange(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), null, LauncherIconUtil.changeQuickRedirect, true, 20985, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // 3：应用已退到后台
        if (state != 3) {
            return
        }
        DebugLogger.log("LauncherIcon", "退到后台，开始图标判定")
        if (PatchProxy.proxy(arrayOf<Any?>(), LauncherIconUtil, LauncherIconUtil.changeQuickRedirect, false, 20980, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Alias switching only runs from API level 29 up, and lower versions leave the icon as it
        // is.
        if (sdkInt < 29) {
            DebugLogger.log("LauncherIcon", "SDK=$sdkInt 低于 Q，不切换")
            return
        }

        // 判定是否使用活动图标
        val usePromotion: Boolean
        val usePromotionResult = PatchProxy.proxy(arrayOf<Any?>(), LauncherIconUtil, LauncherIconUtil.changeQuickRedirect, false, 20983, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (usePromotionResult.isSupported) {
            usePromotion = usePromotionResult.result as Boolean
        } else {
            // A missing uid becomes -1, which matches only a whitelist entry of -1.
            val uid = LoginManager.getInstance().getUid() ?: -1L
            // The value is in seconds, so beginTime and endTime are compared as Unix seconds.
            val now = System.currentTimeMillis() / 1000
            val config: LauncherIconUtil.ActivityIconConfig?
            val configResult = PatchProxy.proxy(arrayOf<Any?>(), LauncherIconUtil, LauncherIconUtil.changeQuickRedirect, false, 20984, arrayOf<Class<*>?>(), LauncherIconUtil.ActivityIconConfig::class.java)
            if (configResult.isSupported) {
                config = configResult.result as LauncherIconUtil.ActivityIconConfig?
            } else {
                val json = PreferenceHelper.getString(CommonPreference.KEY_ACTIVITY_ICON_CONFIG)
                config = if (json.isNullOrEmpty()) {
                    null
                } else {
                    // Malformed JSON, or a config whose isValid() is false, becomes null and leads
                    // to the default icon.
                    GsonUtils.fromJsonSafe(json, LauncherIconUtil.ActivityIconConfig::class.java)?.takeIf { it.isValid() }
                }
            }
            if (config == null) {
                DebugLogger.log("LauncherIcon", "判定: uid=$uid now=$now 无有效配置 -> 默认图标")
                usePromotion = false
            } else {
                val beginTime = config.beginTime
                val endTime = config.endTime
                val hitWhiteList = config.whiteUidList?.any { it == uid } == true
                // Both ends are inclusive: with begin=100 and end=200, now=200 is inside the
                // window and 201 is not. If begin is greater than end, the range is empty.
                val inWindow = now in beginTime..endTime
                DebugLogger.log("LauncherIcon", "判定: uid=$uid now=$now begin=$beginTime end=$endTime inWindow=$inWindow hitWhiteList=$hitWhiteList")
                // A whitelist hit selects the promotion alias even outside the window.
                usePromotion = hitWhiteList || inWindow
            }
        }

        val target = if (usePromotion) {
            "com.syronix.knowledge.AliasActivityPromotion"
        } else {
            "com.syronix.knowledge.AliasActivityDefault"
        }
        val packageName = BaseApplication.getApplication().packageName
        val packageManager = BaseApplication.getApplication().packageManager

        // 当前启用的别名，没有启用的则视为默认
        var current = "com.syronix.knowledge.AliasActivityDefault"
        val currentResult = PatchProxy.proxy(arrayOf<Any?>(packageManager, packageName), LauncherIconUtil, LauncherIconUtil.changeQuickRedirect, false, 20981, arrayOf<Class<*>?>(PackageManager::class.java, String::class.java), String::class.java)
        if (currentResult.isSupported) {
            current = currentResult.result as String
        } else {
            // Only an explicitly ENABLED state counts, and the first of the two aliases found
            // enabled wins. Aliases left in their manifest default state do not change current.
            for (i in 0 until 2) {
                val alias = LauncherIconUtil.aliases[i]
                if (packageManager.getComponentEnabledSetting(ComponentName(packageName, alias)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    current = alias
                    break
                }
            }
        }

        DebugLogger.log("LauncherIcon", "切换检查: current=$current target=$target")
        // Skipping here avoids touching component states when nothing would change.
        if (current == target) {
            DebugLogger.log("LauncherIcon", "切换跳过: 目标与当前一致")
            return
        }
        DebugLogger.log("LauncherIcon", "切换执行: $current -> $target")
        try {
            // The loop disables every non-target alias before the target is enabled. Any throw
            // stops the remaining calls and is only logged, and the next background event runs the
            // whole check again.
            for (i in 0 until 2) {
                val alias = LauncherIconUtil.aliases[i]
                if (alias != target) {
                    LauncherIconUtil.setAliasEnabled(packageManager, packageName, alias, false)
                }
            }
            LauncherIconUtil.setAliasEnabled(packageManager, packageName, target, true)
        } catch (e: Throwable) {
            DebugLogger.log("LauncherIcon", "切换失败: " + e.message)
        }
    }
}
