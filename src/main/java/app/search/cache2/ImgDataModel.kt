/*
 * Carries one cached image as raw bytes, a file path, or both; either may be null.
 */
package app.search.cache2

import com.meituan.robust.ChangeQuickRedirect

data class ImgDataModel(
    @JvmField val imgData: ByteArray?,
    @JvmField val imgFilePath: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
