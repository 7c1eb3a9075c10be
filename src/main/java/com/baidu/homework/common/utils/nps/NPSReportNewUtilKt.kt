/*
 * Declares a logging helper that discards its message and tag.
 */
@file:JvmName("NPSReportNewUtilKt")

package com.baidu.homework.common.utils.nps

internal fun zybLog(str: String, Tag: String = "TTT") {}
