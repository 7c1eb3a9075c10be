package com.dradenor.jump.viewmodel.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1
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

/**
 * While owner is at least STARTED, hands action each new value of one part (property) of the
 * states of this flow; a state whose part is unchanged is skipped.
 */
@Suppress("UNCHECKED_CAST")
fun <T, S, R> Flow<T>.flowWithLifecycle2(owner: LifecycleOwner, property: KProperty1<S, R>, action: suspend (R) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            map { property.get(it as S) }.distinctUntilChanged().collect { action(it) }
        }
    }
