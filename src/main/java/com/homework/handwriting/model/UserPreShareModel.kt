/*
 * Serializable pair of a status, -1 by default, and a nullable toast string.
 */
package com.homework.handwriting.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class UserPreShareModel(var status: Int = -1, var toast: String? = "") : Serializable, INoProguard
