/*
 * Mutable voice input record holding raw and processed text, a final flag, optional audio URL and
 * type, duration, and grade (default -1).
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class VoiceInputData(
        var originVoiceText: String = "",
        var isFinal: Boolean = false,
        var mp3Url: String? = "",
        var fileType: String? = "",
        var duration: Int = 0,
        var voiceText: String = "",
        var gradeType: Int = -1) : Serializable, INoProguard
