/*
 * Serializable holder of a nullable seqno and socreMark, both defaulting to 0.
 */
package com.homework.handwriting.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class FeParameterJson(var seqno: Long? = 0, var socreMark: Int? = 0) : Serializable, INoProguard
