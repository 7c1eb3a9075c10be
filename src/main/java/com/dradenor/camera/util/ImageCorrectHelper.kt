/*
 * Runs image correction on a background coroutine and reports progress through a LiveData state
 * that callers watch with observeState. process first passes the image path to
 * SearchAIHelper.syncLoadBitmap, then uploads the bytes returned by SearchAIHelper.getImageByte.
 * It decodes the response's Base64 content into a bitmap and its loc strings into coordinate
 * arrays. The result fields are written on the main thread, and only while the job is still
 * active. reset cancels pending work, clears the results and detaches the given owner's observers.
 */
package com.dradenor.camera.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.camera.model.Toolcenterv2ImageSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Description: 图片纠偏/矫正
 */
class ImageCorrectHelper {
    var correctBitmap: Bitmap? = null
    /**
     * Each entry holds four floats: parts 0, 1, 4 and 5 of a loc string. process appends to this
     * list rather than replacing it, so runs without reset between them accumulate entries.
     */
    var correctCoords: MutableList<FloatArray> = mutableListOf()
        set(value) {
            field = value
        }
    /**
     * Changed only on the main thread, in updateState and reset, because LiveData.setValue
     * requires the main thread.
     */
    private val correctState = MutableLiveData<CorrectState>()
    /**
     * With SupervisorJob a failed child does not cancel the scope, so process can be called again
     * later; reset cancels the children only, never the scope itself.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //图片压缩
    private fun compressImage(context: Context, imgPath: String) {
        //直接复用AI搜题中的压缩图片逻辑
        SearchAIHelper.syncLoadBitmap(context, imgPath)
    }

    //更新状态
    private suspend fun updateState(state: CorrectState) {
        withContext(Dispatchers.Main) {
            correctState.value = state
        }
    }

    //观察图片矫正状态变化
    fun observeState(lifecycleOwner: LifecycleOwner, observer: Observer<CorrectState>) {
        correctState.observe(lifecycleOwner, observer)
    }

    /**
     * Turns the callback-based NetRequest.submit into a suspending call that returns a Result.
     * Each resume is guarded by isActive, so a coroutine cancelled by reset is not resumed by a
     * late callback.
     */
    private suspend fun uploadImage(): Result<Toolcenterv2ImageSingle> {
        return suspendCancellableCoroutine { continuation ->
            val imageByte = SearchAIHelper.getImageByte()
            val currentBitmap = SearchAIHelper.getCurrentBitmap()
            // Fails at once without any network call when there are no prepared bytes or no
            // bitmap.
            if (imageByte == null || currentBitmap == null) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(IllegalArgumentException("imageByte == null || currentBitmap == null")), null)
                }
                return@suspendCancellableCoroutine
            }
            NetRequest.submit(AppContext.context, Toolcenterv2ImageSingle.Input.buildInput(), imageByte, object : NetRequest.ResponseListener<Toolcenterv2ImageSingle>() {
                override fun onResponse(response: Toolcenterv2ImageSingle) {
                    if (continuation.isActive) {
                        continuation.resume(Result.success(response), null)
                    }
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(e: NetException) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(e), null)
                    }
                }
            })
        }
    }

    //开始图片矫正
    fun process(context: Context?, imgPath: String?) {
        if (context == null || imgPath == null || imgPath.isEmpty()) {
            return
        }
        // The state sequence is PROCESSING followed by exactly one of SUCCESS or FAILURE. Loading
        // the image happens before PROCESSING is published.
        scope.launch {
            compressImage(context, imgPath)
            updateState(CorrectState.PROCESSING)
            val imageSingleResponse = uploadImage()
            if (imageSingleResponse.isFailure) {
                updateState(CorrectState.FAILURE)
                return@launch
            }
            val imageSingle = imageSingleResponse.getOrThrow()
            if (imageSingle.content.isNullOrEmpty()) {
                updateState(CorrectState.FAILURE)
                return@launch
            }
            try {
                val imageData = Base64.decode(imageSingle.content, Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                val points = mutableListOf<FloatArray>()
                // A loc entry is used only when splitting it on "@" gives exactly 8 parts, and
                // other entries are skipped. For example, "1@2@3@4@5@6@7@8" adds [1, 2, 5, 6]. An
                // exception here stops parsing the remaining entries but keeps the points already
                // added and still allows SUCCESS.
                if (imageSingle.loc?.isNotEmpty() == true) {
                    try {
                        imageSingle.loc?.forEach {
                            if (!it.isNullOrEmpty()) {
                                val list = FloatArray(8)
                                val resultList = it.split("@")
                                if (resultList.size == 8) {
                                    for (i in resultList.indices) {
                                        list[i] = NumberParseUtils.parseFloat(resultList[i]).toFloat()
                                    }
                                    points.add(floatArrayOf(list[0], list[1], list[4], list[5]))
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                withContext(Dispatchers.Main) {
                    // Skips the write if reset cancelled this job while it was decoding, so
                    // cleared results are not filled again.
                    if (isActive) {
                        correctBitmap = bitmap
                        correctCoords.addAll(points)
                    }
                }
                updateState(CorrectState.SUCCESS)
            } catch (e: Exception) {
                updateState(CorrectState.FAILURE)
            }
        }
    }

    /**
     * Must run on the main thread because it sets the LiveData value directly. NONE is set before
     * the observers are removed, so any observer active at that moment receives NONE.
     */
    fun reset(lifecycleOwner: LifecycleOwner) {
        //清除值
        scope.coroutineContext.cancelChildren()
        correctState.value = CorrectState.NONE
        correctState.removeObservers(lifecycleOwner)
        correctBitmap = null
        correctCoords.clear()
    }
}
