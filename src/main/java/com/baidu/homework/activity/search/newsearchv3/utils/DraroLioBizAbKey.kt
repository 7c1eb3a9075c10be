/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class DraroLioBizAbKey
