/*
 * Serializable pair of an id, -1 by default, and a nullable feParameterJson string.
 */
package com.homework.handwriting.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

data class PageInfoModel(var id: Int = -1, var feParameterJson: String? = "") : Serializable, INoProguard
