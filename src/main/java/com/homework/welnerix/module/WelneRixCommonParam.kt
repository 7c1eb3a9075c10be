package com.homework.welnerix.module

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
* Param of grade_id;term;uid
 */
data class WelneRixCommonParam(
    var gradeId: Int = 0,

    var uid: Long = 0,

    var term: String = "",
):INoProguard,Serializable
