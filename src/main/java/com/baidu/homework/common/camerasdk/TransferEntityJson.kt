/*
 * Holds mutable settings for a camera transfer, each starting from a default value, with all but
 * one field marked @JvmField so Java code reads and writes them as plain public fields.
 */
package com.baidu.homework.common.camerasdk

import com.baidu.homework.common.utils.INoProguard

import kotlin.jvm.JvmField

/**
 * TransferEntity 的 Json 解析为实体类时使用
 */
class TransferEntityJson : INoProguard {

    var isCollegeLevel = false // 是否大学生
    @JvmField
    var isCloseErrorQuestion = false
    @JvmField
    var isExampleGuide = 0 // 是否是例题引导
    @JvmField
    var isMultiQuestions = false
    @JvmField
    var cameraFrom = ""
    @JvmField
    var uploadType = 0 // 搜索传递参数
    @JvmField
    var uploadFrom = ""
    @JvmField
    var uploadRetryFlag = 0
    @JvmField
    var uploadGroup = 0
    @JvmField
    var uploadRetryKey = ""
    @JvmField
    var uploadSid = ""

    @JvmField
    var translateType = 0

    @JvmField
    var correctRefer = 31 // 拍搜入口来源参数
    @JvmField
    var refer = ""
    @JvmField
    var interactId = ""
    @JvmField
    var uploadBookStage = 1
    @JvmField
    var imageGuideUrl = ""
}
