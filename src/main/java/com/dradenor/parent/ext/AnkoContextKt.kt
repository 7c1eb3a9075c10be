package com.dradenor.parent.ext

import android.app.Activity
import android.view.View

/**
 *使用方法 AnkoComponent.setContentView 中，指明容器的类类型，其它不变
 */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContextImpl(activity, activity, true))
