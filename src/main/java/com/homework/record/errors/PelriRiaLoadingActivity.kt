/*
 * Shows a captured image with scan and countdown animations while uploading it to one of two
 * models, and reports recognition errors. createIntent puts the search id, from type and grade id
 * in the intent extras and stores the image bytes in the static pendingImage. onCreate needs
 * pendingImage to be set; it moves the bytes into imageBytes, clears the static field, builds the
 * views, starts the animations and sends the upload. The callback classes get this activity, and
 * on failure the companion helpers call showRecognizeError, which stops the animations and shows a
 * toast. A result for request code 10 is passed back to the caller and the activity finishes.
 */
package com.homework.record.errors

import com.meituan.robust.ChangeQuickRedirect
import app.display2.DisplayUtils
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.newhomepage.widget.ActionClickListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.homework.record.errors.model.CorrectPelriRiaModel
import com.homework.record.errors.model.PelriRiaImageModel
import com.dradenor.camera.view.OutLineScanView
import com.homework.take.paper.view.PelriRiaTouchImageView
import com.brivolix.framework.view.CountDownLoadingView
import pelriria.CorrectModelCallback
import pelriria.CorrectModelErrorCallback
import pelriria.ImageModelCallback
import pelriria.ImageModelErrorCallback
import ui.ToastUtil

class PelriRiaLoadingActivity : ZybBaseActivity() {
    var imageBytes: ByteArray? = null

    var touchImageView: PelriRiaTouchImageView? = null
    var outLineScanView: OutLineScanView? = null
    var loadingView: CountDownLoadingView? = null
    var searchId: String? = ""
    /**
     * fromType picks the upload in startNetRequest: 2 uses the image model with the current grade
     * and subject, 1 uses the correct model with searchId and gradeId, and any other value sends
     * nothing.
     */
    var fromType: Int = 2
    var gradeId: Int = 2

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        // Image bytes set by createIntent and taken over (then cleared) in onCreate
        @JvmField
        var pendingImage: ByteArray? = null

        /**
         * The image goes through a static field rather than the intent, so it must be set before
         * the activity starts, and a second call before onCreate replaces the first image.
         */
        fun createIntent(
            context: Context,
            image: ByteArray?,
            searchId: String?,
            fromType: Int,
            gradeId: Int
        ): Intent {
            var intent = Intent(context, PelriRiaLoadingActivity::class.java)
            intent.putExtra("search_id", searchId)
            intent.putExtra("from", fromType)
            intent.putExtra("grade_id", gradeId)
            PelriRiaLoadingActivity.pendingImage = image
            return intent
        }

        @JvmStatic
        fun recognizeFailedWithCode(activity: PelriRiaLoadingActivity, integer: Int?) {
            activity.showRecognizeError(integer)
        }

        @JvmStatic
        fun recognizeFailed(activity: PelriRiaLoadingActivity) {
            // -1 never equals the special code in showRecognizeError, so a failure without a code
            // always gets the generic retry message.
            activity.showRecognizeError(-1)
        }
    }


    fun showRecognizeError(integer: Int?) {
        hideAnim()
        // Only this exact code selects the first message; null or any other code, including -1,
        // falls to the second.
        if (integer == 5000007) {
            ToastUtil.showToast("添加失败，图片不符合规范哦～")
        } else {
            ToastUtil.showToast("识别出错，请重试")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10 -> {
                // Passes the result code, without data, back from the screen opened with request
                // code 10, then closes this one.
                setResult(resultCode)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate so the window already has it when the
        // base class sets up.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // Without the static bytes, for instance when the activity is created again after the
        // field was cleared, it shows a toast and closes before inflating any views.
        if (pendingImage == null) {
            ToastUtil.showToast("图片没有获取到，请退出重试")
            finish()
            return
        }

        // The order matters: the views must exist before initLoadingView fills them, and startAnim
        // copies the touch view's matrix after the bitmap has been placed in it.
        initImageBytes()
        initContentView()
        initLoadingView()
        startAnim()
        startNetRequest()

    }

    private fun initImageBytes() {
        imageBytes = pendingImage

        // Clearing the field means a later onCreate without a new createIntent stops at the null
        // check.
        pendingImage = null

        var intent = this.intent
        if (intent != null) {

            searchId = intent.getStringExtra("search_id")
            // Missing extras fall back to 2, which matches the field defaults and selects the
            // image-model upload.
            fromType = intent.getIntExtra("from", 2)
            gradeId = intent.getIntExtra("grade_id", 2)


        }
    }

    private fun startNetRequest() {
        if (fromType == 2) {
            NetRequest.upload(
                this,
                PelriRiaImageModel.Input.buildInput(AppContext.getCurrentGrade(), AppContext.getCurrentSubject()),
                "image",
                imageBytes,
                ImageModelCallback(this),
                ImageModelErrorCallback(this)
            )
        } else if (fromType == 1) {
            NetRequest.upload(
                this,
                CorrectPelriRiaModel.Input.buildInput(searchId, gradeId),
                "image",
                imageBytes,
                CorrectModelCallback(this),
                CorrectModelErrorCallback(this)
            )
        }
    }

    private fun initContentView() {

        setContentView(R.layout.activity_record_errors_loading)
        findViewById<ImageView>(R.id.iv_close)?.let {
            it.setOnClickListener(ActionClickListener(this, 5))

        }

        touchImageView = findViewById(R.id.zoom_image_viwe)
        outLineScanView = findViewById(R.id.scan_view)
        loadingView = findViewById(R.id.loading)

    }

    private fun initLoadingView() {
        var byteArray = imageBytes
        if (byteArray != null) {
            var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            if (bitmap != null) {
                // The image is centred in the full screen width and the height minus 212 dp. For
                // example, a 1080x2340 px screen at 3x density gives 1080 by 2340-636=1704 px, and
                // the image keeps an 8 dp margin.
                val rect = RectF(
                    0f,
                    0f,
                    DisplayUtils.getScreenMetrics().widthPixels.toFloat(),
                    (DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(212f)).toFloat()
                )
                touchImageView?.let {
                    it.setCenterRegion(rect)
                    it.showBitmapCenterInside(
                        bitmap,
                        DisplayUtils.dpToPx(8f),
                        1f
                    )
                    it.setImageBitmap(bitmap)
                }
                // Exceptions and Errors, such as out-of-memory, thrown by the scan view are
                // printed and ignored, so the loading screen still opens.
                try {
                    outLineScanView?.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        outLineScanView?.stopAnim()
    }

    private fun startAnim() {
        outLineScanView?.let { outLineScanView ->
            touchImageView?.let { touchImageView ->
                outLineScanView.visibility = View.VISIBLE
                // The scan view uses the touch view's current matrix so its outline lines up with
                // the image as displayed.
                outLineScanView.imageMatrix = touchImageView.curMatrix
                outLineScanView.startAnim()
            }
        }

        loadingView?.startAnimation()

    }

    private fun hideAnim() {
        outLineScanView?.let {
            it.visibility = View.GONE
            it.stopAnim()

        }
        loadingView?.let { it.stopAnimation() }
    }

    override fun translucentFull(): Boolean {
        return true
    }


}
