package com.baidu.homework.activity.midario.utils

/**
 * 用于标记表示可见性的参数。
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Visibility
