/*
 * Bundles nullable answer-record, shuShi and knowledge lists with a time cost (default 0) into one
 * serializable value.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class UploadModel(var data: List<AnswerRecordModel>? = null, var shuShiData: List<ShuShiModel>? = null,var  knowledgeData : List<KnowledgeModel>? = null, var timeCost: Long = 0) :
    Serializable, INoProguard
