/*
 * Holds one serializable cell of mutable fields; every property has a default, so an instance can
 * be built with no arguments.
 */
package com.dradenor.parent.activity.practice.main

import java.io.Serializable

data class ShuShiItem(
    var content: String = "",
    var isFrame: Boolean = false,
    var isSelected: Boolean = false,
    var userAnswer: String = "",
    var answer: String = "",
    var imageUrl: String = "",
    var imageBase64: String = "",
    var rectF: SerializableRectF? = null
) : Serializable
