/*
 * Saves the activity's image to a fixed temp JPEG and uploads that single file through
 * EssayCorrectLauncher, with a CorrectCompositionCallback that closes the activity's dialog when
 * the upload ends.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.graphics.BitmapFactory
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import essay.correct.EssayCorrectLauncher
import java.io.File

fun runCorrectComposition(
    activity: CorrectV2CorrectionLoadingActivity
) {
    // isRecycled == false is also false for a null bitmap, so the bytes are decoded whenever the
    // cached bitmap is missing or recycled.
    val bitmap = if (activity.decodedBitmap?.isRecycled == false) {
        activity.decodedBitmap!!
    } else {
        BitmapFactory.decodeByteArray(
            activity.imageBytes,
            0,
            activity.imageBytes?.size ?: 0
        )
    }
    val directory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP)
    // The file name is fixed, so each run overwrites the previous image in the temp directory.
    val sourceImg = File(directory, "correct_to_composition_img.jpg")
    BitmapUtils2.saveBitmap(bitmap, sourceImg, 100)
    EssayCorrectUtils.sourceTag = sourceImg.absolutePath
    val list = mutableListOf(sourceImg)
    val correctCompositionCallback = CorrectCompositionCallback(activity)
    EssayCorrectLauncher.uploadFiles(
        activity,
        list,
        9,
        "wholepage",
        correctCompositionCallback,
        0
    )
}
