/*
 * Holds one practice question and the learner's answer as a serializable data class, so instances
 * can be passed whole wherever Java serialization is used.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
 * Every field is a mutable var with an empty or zero default, so an instance can be built with no
 * arguments and filled in later.
 */
data class KnowledgeModel(
    var tid: String = "",
    var type: Int = 0,
    var question: String = "",
    var answer: String = "",
    var voiceUrl: String = "",
    var options: String = "",
    var parsing: String = "",
    var latexType: Int = 0,
    var arrangeType: Int = 0,
    var contentType: Int = 0,
    var userAnswer: String = "",
    var isCorrect: Int = 0
) : Serializable, INoProguard
