/*
 * Builds a content URI for a file through FileProvider and returns null when no activity is given.
 */
package app.image4

import android.app.Activity
import android.net.Uri
import androidx.core.content.FileProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

object FileUriHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getFileUri(activity: Activity?, file: File): Uri? {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(activity, file), this, changeQuickRedirect, false, 40032, arrayOf<Class<*>>(Activity::class.java, File::class.java), Uri::class.java)
        if (redirect.isSupported) {
            return redirect.result as Uri?
        }
        return if (activity != null) {
            // For package "a.b" the authority is "a.b.fileprovider". FileProvider throws
            // IllegalArgumentException when the file lies outside the paths configured for that
            // authority.
            FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        } else null
    }
}
