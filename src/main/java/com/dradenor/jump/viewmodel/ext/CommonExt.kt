package com.dradenor.jump.viewmodel.ext

import app.display2.DisplayUtils
import com.baidu.homework.base.AppContextHolder
/**
 * 常用的一些值转换
 */
fun Number.dp2px(): Int =
    DisplayUtils.dpToPx(AppContextHolder.getContext(), this.toFloat())

/**
 * Every conversion turns the Number into a Float and returns an Int, so fractional results are
 * lost.
 */
fun Number.px2dp(): Int =
    DisplayUtils.pxToDp(AppContextHolder.getContext(), this.toFloat())

fun Number.sp2px(): Int =
    DisplayUtils.spToPx(AppContextHolder.getContext(), this.toFloat())

fun Number.px2sp(): Int =
    DisplayUtils.pxToSp(AppContextHolder.getContext(), this.toFloat())
