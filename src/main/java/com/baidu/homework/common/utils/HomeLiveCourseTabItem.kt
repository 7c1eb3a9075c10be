package com.baidu.homework.common.utils

/**
 * 直播课tab选中状态信息
 */
data class HomeLiveCourseTabItem(var show: Boolean = false, var name: String = "") : INoProguard
