package imaging

import android.graphics.Bitmap
import app.article.BitmapUtils2
import java.io.File

/**
 * The image compressor under the name its callers use; the work is [BitmapUtils2.saveBitmapToFile].
 */
object BitmapCompressor {
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, saveFile: File, quality: Int, sourcePath: String?) {
        BitmapUtils2.saveBitmapToFile(bitmap, saveFile, quality, sourcePath)
    }
}
