/*
 * Shows or hides the soft keyboard for an Activity's focused view through InputMethodManager, and
 * writes log lines only when AppContext reports a debug build.
 */
@file:JvmName("CommonExtKt")

package com.dradenor.imp.ext

import android.app.Activity
import android.util.Log
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager
import com.baidu.homework.base.AppContext

fun Activity.showKeyboard() {
    // With no focused view there is nothing to show input for, so the call does nothing.
    val focusView = currentFocus ?: return
    val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    imm?.showSoftInput(focusView, 0)
}


/**
 * 收起软键盘
 */
fun Activity.hideKeyboard() {
    // Falls back to the decor view so a window token still exists when nothing has focus.
    val focusView = currentFocus ?: window?.decorView ?: return
    val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
    focusView.clearFocus()
}

/**
 * 打印日志
 */
fun impLog(str: String, tag: String = "TTT") {
    if (AppContext.isDebug()) {
        Log.e(tag, str)
    }
}
