package welnerix.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Loads the diagnose page's bubble art: a drawable resource decoded and scaled to the size given
 * in pixels. Null when there is no context or the resource doesn't decode to a bitmap.
 */
object BitmapLoader {
    @JvmStatic
    fun loadScaledBitmap(context: Context?, resId: Int, width: Int, height: Int): Bitmap? {
        val resources = context?.resources ?: return null
        val source = BitmapFactory.decodeResource(resources, resId) ?: return null
        return Bitmap.createScaledBitmap(source, width, height, true)
    }
}
