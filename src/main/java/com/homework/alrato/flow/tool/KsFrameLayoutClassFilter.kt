package com.homework.alrato.flow.tool

/** 快手 KSFrameLayout view class */
val KsFrameLayoutClassFilter = { clazz: Class<*> ->
    clazz.name == "com.kwad.sdk.widget.KSFrameLayout"
}
