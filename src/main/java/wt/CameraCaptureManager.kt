package wt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.provider.AuthorityInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes a photo with the system camera into a new file under the pictures folder (the public one
 * when the capture strategy says so, else the app's own), shared through the strategy's
 * authority; the result comes back to the activity under request code 24 and the photo is then
 * at currentPhotoUri / currentPhotoPath.
 */
class CameraCaptureManager(activity: Activity) {
    private val context = activity.applicationContext

    var captureStrategy: AuthorityInfo? = null
    var currentPhotoUri: Uri? = null
    var currentPhotoPath: String? = null

    fun dispatchCapture(activity: Activity) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) == null) {
            return
        }
        val strategy = captureStrategy ?: return
        val file = createImageFile(strategy) ?: return
        val uri = FileProvider.getUriForFile(context, strategy.authority, file)
        currentPhotoPath = file.absolutePath
        currentPhotoUri = uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE)
    }

    private fun createImageFile(strategy: AuthorityInfo): File? {
        @Suppress("DEPRECATION")
        val dir = if (strategy.isPublic) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } ?: return null
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File(dir, "JPEG_$time.jpg")
    }

    companion object {
        const val REQUEST_CODE_CAPTURE = 24
    }
}
