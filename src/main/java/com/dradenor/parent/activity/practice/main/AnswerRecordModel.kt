package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments and filled in field
 * by field; Java serialization of it also needs every ImageInfo value in imageList to be
 * serializable.
 */
data class AnswerRecordModel(
    var tid: String = "",
    var type: Int = 0,
    var question: String = "",
    var answer: String = "",
    var userAnswer: String = "",
    var multiAnswer: String = "",
    var isCorrect: Int = 0,
    var imageList: MutableMap<String, ImageInfo> = mutableMapOf(),
    var voiceUrl: String = "",
) : Serializable, INoProguard
