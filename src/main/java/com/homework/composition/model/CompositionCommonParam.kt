/*
 * Serializable holder for a user id, a grade id and a guide version that defaults to androidV1.
 */
package com.homework.composition.model

import com.baidu.homework.common.utils.INoProguard

import java.io.Serializable

class CompositionCommonParam : Serializable, INoProguard {

    var uid: Long = 0
    var gradeId: Int = 0
    var guideVersion: String = "androidV1"
}
