/*
 * Serializable data class of four integer fields, each defaulting to zero; equality, hashing and
 * copy all derive from those four values.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

/**
 * 冷却信息
 */
data class CoolState(
    val nf: Int = 0,
    val cw: Int = 0,
    val wr: Int = 0,
    val wf: Int = 0
) :
    Serializable, INoProguard{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
