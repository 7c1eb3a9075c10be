/*
 * Decodes a page image from raw bytes and shows it in the fragment. load runs ThumbnailDecoder on
 * the IO dispatcher, then fits the bitmap into bookImageView, keeps its scale as the base scale
 * and, if the page has analysis, fires a selection event; a null bitmap shows an error instead.
 * The decoder sizes the decode from the image's dimensions, halving them for images far larger
 * than the screen.
 */
package com.baidu.homework.activity.midario.fragment

import android.graphics.Bitmap
import android.graphics.Point
import com.baidu.homework.common.utils.BitmapUtils2
import app.display2.DisplayUtils
import com.dradenor.parent.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookDetailBitmapLoader(
    private val fragment: MidaRioBookDetailFragment,
    private val bitmapBytes: ByteArray,
) {

    /**
     * 在 IO 线程解码位图后显示，解码失败时展示错误提示
     */
    suspend fun load() {
        // 在后台协程中解码位图
        val bitmap = withContext(Dispatchers.IO) {
            BookDetailBitmapLoader.ThumbnailDecoder(
                fragment,
                bitmapBytes
            ).decode()
        }

        if (bitmap != null) {
            fragment.bookImageView?.showBitmapFitCenter(bitmap, false)
            // With no image view the scale falls back to 1.0; only positive scales become the base
            // scale.
            val scale = fragment.bookImageView?.currentScale ?: 1.0f
            if (scale > 0) {
                fragment.bookImageView?.setBaseScale(scale)
            }

            // A missing pictureData or hasAnalysis counts as 0, so no selection event is sent.
            if ((fragment.pictureData?.hasAnalysis ?: 0) != 0) {
                fragment.viewModel.handleEvent(
                    MidaRioFragmentEvent.SelectedEvent(
                        fragment.pictureData?.bookId ?: "",
                        fragment.pictureData?.position ?: 0
                    )
                )
            }
        } else {
            fragment.showError("图片加载失败了,点击刷新重试一下", "图片获取失败")
        }
    }

    /**
     * 缩略图解码器
     */
    class ThumbnailDecoder(
        private val fragment: MidaRioBookDetailFragment,
        private val bitmapBytes: ByteArray,
    ) {

        fun decode(): Bitmap? {
            var size = BitmapUtils2.getImageSize(bitmapBytes)

            val screenSize = DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels

            // 保护：只有当所有必需值都不为0时才计算比值
            if (size.x != 0 && size.y != 0 && screenSize != 0) {
                val ratio = (size.x * size.y) / (screenSize * 1.0f)
                // Example: 4000x3000 on a 1080x1920 screen gives about 5.79 and keeps full size,
                // while 6000x4000 gives about 11.57 and decodes at 3000x2000.
                if (ratio > 6) {
                    // 图片尺寸过大，按比例缩小
                    size = Point(size.x / 2, size.y / 2)
                }
            }
            return BitmapUtils.getThumbnailBitmapFromByteArray(bitmapBytes, size.x, size.y)
        }
    }
}
