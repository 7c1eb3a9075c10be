/*
 * Writes the Base64 audio carried in a TTS search result to files in the voice directory and
 * points each item's audioUrl at its file. Only items whose audioType is 1 and whose audioBase64
 * is non-empty are written. An item that fails to decode or write keeps its old audioUrl while the
 * rest continue. The items are changed in place, so callers read the new paths from the same
 * object they passed in.
 */
package com.baidu.homework.common.utils

import android.util.Base64
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileOutputStream

/**
 * 搜题结果音频本地化工具类
 */
object VoiceAudioSaver {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 将 TTS 语音中的 Base64 音频解析并保存到本地，设置 audioUrl 为本地文件路径
     */
    fun saveVoiceItems(searchTts: Toolcenter_search_tts) {
        if (PatchProxy.proxy(arrayOf<Any>(searchTts), this,
                changeQuickRedirect, false, 21365,
                arrayOf<Class<*>>(Toolcenter_search_tts::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val voiceItems = searchTts.encryptDataJson.voiceItems
        voiceItems?.forEachIndexed { index, voiceItem ->
            if (voiceItem.audioType != 1) return@forEachIndexed
            val audioBase64 = voiceItem.audioBase64
            if (audioBase64.isNullOrEmpty()) return@forEachIndexed
            try {
                // The item's index keeps items saved within the same millisecond apart.
                val fileName = "${System.currentTimeMillis()}_$index"
                val audioFile = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.VOICE), fileName)
                // substringAfter drops a data-URI prefix such as "data:audio/mp3;base64,"; a
                // string with no comma is kept whole.
                val audioData = audioBase64.substringAfter(",")
                // Invalid Base64 makes decode throw IllegalArgumentException, which the catch
                // below absorbs.
                val rawBytes = Base64.decode(audioData, Base64.NO_WRAP)
                // use closes the stream even when write throws.
                FileOutputStream(audioFile).use { fos ->
                    fos.write(rawBytes)
                    fos.flush()
                }
                // audioUrl changes only after the write completed, so an item whose write threw
                // keeps its previous URL.
                voiceItem.audioUrl = audioFile.absolutePath
            } catch (_: Exception) {
                // 保存失败时忽略该条
            }
        }
    }
}
