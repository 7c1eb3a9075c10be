package com.homework.alrato.flow.tool

/** 快手 nativead view class */
val KuaishouNativeAdClassFilter = { clazz: Class<*> ->
    clazz.name == "com.kwad.components.ad.nativead.c.a"
}
