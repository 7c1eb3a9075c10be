/*
 * Keeps one shared in-memory list of video decoders with priority counters, filled once from a
 * JSON string in preferences or seeded from MediaCodecInfo names. The size, sort and increase
 * methods first load from preferences if no load has run yet. That load clears the list, so
 * entries seeded before it are dropped. saveDecoderSortListToSP writes the list, with its counts,
 * back as JSON.
 */
package com.dradenor.sdk.player.player.exo.opt

import android.text.TextUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils
import com.dradenor.sdk.player.DecoderPreference
import android.media.MediaCodecInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Desc 视频解码器信息本地缓存工具类
 */
object VideoDecoderRecordUtils {

    /**
     * getVideoDecoderSortList returns this same list object, so callers see later sorting and
     * priority changes.
     */
    private val tempCodecList by lazy { arrayListOf<VideoDecoder>() }

    private var isSpLoading = AtomicBoolean(false)
    /**
     * This flag is never reset, so preferences are read at most once per process, and
     * clearVideoDecoderInfoRecord leaves it set.
     */
    private var isSpLoaded = AtomicBoolean(false)

    /**
     * 内存中的codec信息缓存列表为空时，用传入的解码器信息初始化该列表
     */
    @JvmStatic
    fun initVideoDecoderInfoRecord(mediaCodecInfos: List<MediaCodecInfo>) {
        // Only an empty list is seeded; new names get priority 0 and duplicates are kept.
        if (tempCodecList.isEmpty()) {
            for (mediaCodecInfo in mediaCodecInfos) {
                tempCodecList.add(VideoDecoder(mediaCodecInfo.name))
            }
        }
    }

    @JvmStatic
    fun clearVideoDecoderInfoRecord() {
        if (tempCodecList.isNotEmpty()) {
            tempCodecList.clear()
        }
    }

    @JvmStatic
    fun getVideoDecoderListSize(): Int {
        if (!isSpLoading.get() && !isSpLoaded.get()) {
            loadVideoDecoderListFromSP()
        }
        return tempCodecList.size
    }

    @JvmStatic
    fun getVideoDecoderSortList(): ArrayList<VideoDecoder> {
        if (!isSpLoading.get() && !isSpLoaded.get()) {
            loadVideoDecoderListFromSP()
        }

        if (tempCodecList.isEmpty()) return arrayListOf()
        if (tempCodecList.size > 1) {
            // Sorts in place in ascending order, so priorities 2, 0, 1 become 0, 1, 2, and equal
            // priorities keep their existing order.
            tempCodecList.sortWith { o1, o2 ->
                compareValues(o1.priority, o2.priority)
            }
        }
        return tempCodecList
    }

    @JvmStatic
    fun increaseVideoDecoderPriority(decoderName: String?) {
        if (!isSpLoading.get() && !isSpLoaded.get()) {
            loadVideoDecoderListFromSP()
        }

        // Every entry whose name matches gains 1; a null or empty name changes nothing.
        if (!TextUtils.isEmpty(decoderName) && !tempCodecList.isNullOrEmpty()) {
            for (decoder in tempCodecList) {
                if (TextUtils.equals(decoder.name, decoderName)) {
                    decoder.priority += 1
                }
            }
        }
    }


    @JvmStatic
    fun loadVideoDecoderListFromSP() {
        if (isSpLoaded.get()) return

        isSpLoading.set(true)

        // 先清空内存缓存
        if (tempCodecList.isNotEmpty()) {
            tempCodecList.clear()
        }

        // 从本地获取数据
        val decoderListJson =
            PreferenceHelper.getString(DecoderPreference.KEY_VIDEO_DECODER_INFO)

        // A missing or empty string, or JSON that parses to null or to an empty list, yields no
        // entries.
        val localCodecList: ArrayList<VideoDecoder> = when {
            TextUtils.isEmpty(decoderListJson) -> arrayListOf()
            else -> {
                val decoderList = GsonUtils.fromJsonSafe<ArrayList<VideoDecoder>>(decoderListJson, object : TypeToken<ArrayList<VideoDecoder>>() {}.type)
                if (decoderList.isNullOrEmpty()) {
                    arrayListOf()
                } else {
                    decoderList
                }
            }
        }

        // 添加
        tempCodecList.addAll(localCodecList)

        isSpLoading.set(false)
        isSpLoaded.set(true)
    }

    @JvmStatic
    fun saveDecoderSortListToSP() {
        val localCodecList = GsonUtils.toJson(tempCodecList)
        PreferenceHelper.setString(DecoderPreference.KEY_VIDEO_DECODER_INFO, localCodecList)
    }
}
