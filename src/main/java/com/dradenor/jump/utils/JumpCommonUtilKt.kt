/*
 * Shared constants and helpers for an exercise screen driven by an integer type code: CDN asset
 * addresses, query key names, overlay text colours, and Int extensions that classify a type.
 * isJumpMode covers types 1 to 7, and getVideoUrl, isShowGuideIcon and isShowSceneIcon build on
 * it. The file helpers create and clear a recording folder under the TMP directory, and act only
 * when external storage is mounted. Other helpers load a bitmap through Glide, show a toast with a
 * fixed layout and split comma text into ints. The two log functions do nothing.
 */
@file:JvmName("JumpCommonUtilKt")

package com.dradenor.jump.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Environment
import ui.ToastUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dradenor.jump.R
import java.io.File

/**
 * Folder under the TMP directory that getFilename creates files in and deleteLocalRecordFile
 * empties.
 */
const val VIDEO_FILE_NAME = "sportRecord"

/**
 * CDN地址
 */
const val BaseResUrl = "https://cdn.example/sports/lite/"

/**
 * 横屏 GO
 */
const val AnimGoLandScapeUrl = BaseResUrl + "anim_count_down_go.gif"

/**
 * 竖屏 GO
 */
const val AnimGoPortraitUrl = BaseResUrl + "anim_count_down_go_portrait.gif"

/**
 * 跳绳背景音乐
 */
const val BgmRopeUrl = BaseResUrl + "bgm.mp3"

/**
 * 接球声音
 */
const val BgmTouchBallUrl = BaseResUrl + "bgm_touch_ball.mp3"

const val BgmTouchKsBallUrl = BaseResUrl + "bgm_ks_ball.mp3"

/**
 * 转圈动画
 */
const val RotationUrl_1 = BaseResUrl + "icon_rotation1.gif"
const val RotationUrl_2 = BaseResUrl + "icon_rotation2.gif"
const val RotationUrl_3 = BaseResUrl + "icon_rotation3.gif"
const val RotationUrl_4 = BaseResUrl + "icon_rotation4.gif"
const val RotationUrl_5 = BaseResUrl + "icon_rotation5.gif"
const val RotationUrl_6 = BaseResUrl + "icon_rotation6.gif"

const val BgmMusic3Url = BaseResUrl + "bgm_music_3.mp3"

const val KEY_JUMP_TYPE = "type"
const val KEY_JUMP_COUNT = "count"
const val KEY_JUMP_TIME = "time"

const val KEY_JUMP_GT_TYPE = "gttype"
const val KEY_JUMP_GT_TASK_ID = "gttaskId"
const val KEY_JUMP_GT_ACTIVITY_ID = "gtactivityId"
const val KEY_JUMP_GT_BEHAVIOR_ID = "gtbehaviorId"

const val KEY_JUMP_JUMP_FROM = "jumpfrom"

// 普通文字 颜色
val normalTextColor = Color.parseColor("#FFFFFFFF")

// 普通文字 背景颜色
val normalTextBgColor = Color.parseColor("#B8000000")

// 创造个人记录 文字 背景颜色
val newRecordTextBgColor = Color.parseColor("#B82D0DD0")

// 限时 文字 背景颜色
val limitTimeBgColor = Color.parseColor("#B8F54327")

// 指引视频地址
fun Int.getVideoUrl(): String {
    // Types 1 to 7 all share guide_1; any other type uses its own number, so type 11 gives
    // guide_11.mp4. The random value from 0 to 100 is drawn on each call, so repeated calls often
    // return different full addresses.
    return "https://cdn.example/sports/guide/guide_${if (isJumpMode()) 1 else getNormalType()}.mp4?random=${(0..100).random()}"
}


// 是否给与指引动画
fun Int.isShowGuideIcon(): Boolean {
    // Matches types 1 to 7, 11, 12, 15, 16 and 45.
    return this.isJumpMode() || this.isLandScapeMode() || this == 11 || this == 15 || this == 16
}

// 是否显示场景图标
fun Int.isShowSceneIcon(): Boolean {
    return this.isJumpMode() || this == 11
}

/**
 * Returns the absolute path of name.postfix inside the recording folder, creating an empty file
 * there. It returns null if storage is not mounted or if any step throws. If the file already
 * exists, createNewFile leaves it as is and its path is still returned.
 */
fun getFilename(name: String, postfix: String): String? {
    var result: String? = null
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val fileDir = DirectoryManager.getDirectory(
                DirectoryManager.DirectoryType.TMP
            )
            val savePath =
                File(fileDir, VIDEO_FILE_NAME)
            val saveFile = File(savePath, String.format("%s.%s", name, postfix))
            // Parent folders are made first because createNewFile throws when the folder is
            // missing.
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs()
            }
            saveFile.createNewFile()
            result = saveFile.getAbsolutePath()
        } catch (e: Throwable) {
            e.printStackTrace()
            result = null
        }
    }
    return result
}


/**
 * 删除录制的本地视频
 */
fun deleteLocalRecordFile() {
    // Does nothing when storage is not mounted or the folder is absent, and any error is swallowed
    // without a log.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val fileDir = DirectoryManager.getDirectory(
                DirectoryManager.DirectoryType.TMP
            )
            val savePath =
                File(fileDir, VIDEO_FILE_NAME)
            if (!savePath.exists()) {
                return
            }
            deleteFilesInDirectory(savePath)
        } catch (e: Throwable) {
        }
    }
}

/**
 * Deletes files recursively but leaves every folder in place, including the one passed in.
 * listFiles returns null on an I/O error or for a non-directory, hence the check.
 */
private fun deleteFilesInDirectory(directory: File) {
    if (directory.exists() && directory.isDirectory()) {
        // 获取目录下的所有文件和文件夹
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isFile()) {
                    // 如果是文件，直接删除
                    file.delete()
                } else if (file.isDirectory()) {
                    // 如果是文件夹，递归删除子目录下的文件
                    deleteFilesInDirectory(file)
                }
            }
        }
    }
}


/**
 * Loads this address as a Bitmap through Glide and calls block once the image is ready; an empty
 * string returns at once. Only failures thrown while the request is being set up reach the catch.
 * onLoadFailed is not overridden, so a failed load never calls block.
 */
fun String.url2Bitmap(context: Context, block: (Bitmap) -> Unit) {
    if (this.isEmpty()) return

    try {

        Glide.with(context).asBitmap().load(this).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                block(resource)
            }
        })
    } catch (e: Throwable) {
        e.printStackTrace()
    }

}

// 不输出日志
fun sLog(message: String) {
}

// 不输出日志
fun toLogcat(tag: String = "jumpRunningState", state: String = "") {
}

fun showToast(content: String) {

    // Shows the text using the common transient toast layout.
    ToastUtil.showToast(content, R.layout.common_transient_toast_new)

}

/**
 * Splits on commas and skips empty pieces, so "1,,2," gives [1, 2]. A piece with spaces or other
 * non-digits, such as " 3", makes toInt throw NumberFormatException.
 */
fun str2IntArray(str: String): IntArray {
    val list: MutableList<Int> = ArrayList()
    for (s in str.split(",").toTypedArray()) {
        if (s.isNotEmpty()) {
            list.add(s.toInt())
        }
    }
    return list.toIntArray()
}

/**
 * Returns the receiver unchanged, so getVideoUrl uses the raw type number.
 */
fun Int.getNormalType(): Int {
    return this
}

/**
 * Matches the same two types as isLandScapeMode.
 */
fun Int.isHideSwitchCameraIcon(): Boolean {
    return this == 12 || this == 45
}

fun Int.isJumpMode(): Boolean {
    return this == 1 || this == 2 || this == 3 || this == 4 || this == 5 || this == 6 || this == 7
}

fun Int.isLandScapeMode(): Boolean {
    return this == 12 || this == 45
}

/**
 * isRemindPer10, isRemindPer20 and isSideWayRec return false for every type.
 */
fun Int.isRemindPer10(): Boolean {
    return false
}

fun Int.isRemindPer20(): Boolean {
    return false
}

fun Int.isRemindPer5(): Boolean {
    return this == 15 || this == 16
}

/**
 * Rope types 1, 2, 3 and 7 and wireless types 4, 5 and 6 never overlap, and together they make up
 * the jump types 1 to 7.
 */
fun Int.isRopeMode(): Boolean {
    return this == 1 || this == 2 || this == 3 || this == 7
}

fun Int.isSideWayRec(): Boolean {
    return false
}

/**
 * Within 1 to 7, the count, free and time checks split the types into {2, 5}, {3, 6} and {1, 4,
 * 7}. Time mode also includes 11, 12, 15, 16 and 45.
 */
fun Int.isTypeCountMode(): Boolean {
    return this == 2 || this == 5
}

fun Int.isTypeFreeMode(): Boolean {
    return this == 3 || this == 6
}

fun Int.isTypeTimeMode(): Boolean {
    return this == 1 || this == 4 || this == 7 || this == 11 || this == 12 || this == 15 ||
            this == 16 || this == 45
}

fun Int.isWirelessRopeMode(): Boolean {
    return this == 4 || this == 5 || this == 6
}
