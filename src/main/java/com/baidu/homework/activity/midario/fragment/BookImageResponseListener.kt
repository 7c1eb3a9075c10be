/*
 * Turns a downloaded page image file into compressed bytes and hands them to a coroutine suspended
 * on the given continuation. On success, the file is decoded and compressed on the IO dispatcher
 * inside the fragment's lifecycle scope, then the result is delivered. A download error, a missing
 * activity or running out of memory delivers null instead. Every delivery goes through safeResume.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.lifecycle.lifecycleScope
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.PreferenceUtils2
import android.graphics.Bitmap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class BookImageResponseListener(
    val fragment: MidaRioBookDetailFragment,
    val continuation: CancellableContinuation<ByteArray?>
) : FileDownloadRequest.Listener() {

    override fun onResponse(response: File) {
        super.onResponse(response)
        fragment.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // A non-positive live width falls back to the value stored in preferences. For
                    // example, a width of 0 reads CommonPreference.PHOTO_WIDTH_WHOLE.
                    val screenWidth = PhotoConstants.photoWidthWhole.let {
                        if (it <= 0) {
                            PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH_WHOLE)
                        } else {
                            it
                        }
                    }
                    // When the fragment has no activity, bitmap is null, so the delivered result
                    // is null.
                    val bitmap = fragment.activity?.let {
                        com.dradenor.camera.util.BitmapUtils.decodeBitmap(
                            it,
                            response.absolutePath,
                            screenWidth,
                            screenWidth,
                            2000000,
                            Bitmap.Config.RGB_565
                        )
                    }
                    bitmap?.let {
                        BitmapUtils2.compressToBytes(it, 90)
                    }
                } catch (e: OutOfMemoryError) {
                    null
                }
            }
            safeResume(result)
        }
    }

    override fun onError(error: RequestError) {
        super.onError(error)
        safeResume(null)
    }

    /**
     * Resumes only while the continuation is active, so a waiter that was cancelled or already
     * resumed is left alone.
     */
    private fun safeResume(result: ByteArray?) {
        if (continuation.isActive) {
            continuation.resume(result, null)
        }
    }
}
