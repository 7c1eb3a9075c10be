package com.syronix.homework.video.clip.utils

import android.content.Context
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.player.ZmsManager

/** The app's version name; empty when the package cannot be read. */
fun Context.getVersionName(): String = try {
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}

fun Context.toast(text: String) {
    ToastUtils.showToast(text)
}

/** Starts the media engine's manager, once, before a page plays through it. */
fun initSdk(context: Context) {
    if (!ZmsManager._managerInit) {
        ZmsManager.initManager(context.applicationContext)
    }
}
