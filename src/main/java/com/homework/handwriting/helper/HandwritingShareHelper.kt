/*
 * Builds and shares a poster image for a handwriting result. initTitle stores the views and hides
 * the share entries, and onSearchSuccess stores the result and shows the bottom entry. A click on
 * that entry opens a full-screen dialog whose poster embeds a capture of the title root, taken
 * with the touch image reset and the decor circles hidden. The channel buttons call the router's
 * userPreShare first, then compress the rendered poster off the main thread and pass it to
 * shareImg. The weibo button instead saves the poster to the album after a storage-permission
 * check.
 */
package com.homework.handwriting.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.DeviceUtil
import com.baidu.homework.common.utils.FileUriUtils
import com.bumptech.glide.Glide
import com.homework.handwriting.R
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.delegate.IBottomContainerEventDelegate
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.UserPreShareModel
import com.homework.handwriting.router.HandwritingServiceRouter
import com.homework.handwriting.utils.BitmapUtil
import com.yanzhenjie.permission.Action
import com.syronix.design.widget.RoundRecyclingImageView
import com.brivolix.framework.view.touch.TouchImageView
import com.dradenor.permission.PermissionCheck

import lib.ui.dialog.core.DialogController

import java.io.File

/**
 * One instance holds the state for the current result (sid, pid, searchResult, imgData) that later
 * share calls read. It acts as the click listener that initTitle registers on bottomShare.
 */
class HandwritingShareHelper(val context: Context) : View.OnClickListener {

    //分享海报 dialog
    val dialog: Dialog by lazy {
        // Created on first use and then reused: each showShareDialog call replaces its content
        // view instead of building a new dialog.
        Dialog(context, R.style.searchFullWindowDialog)
    }

    /**
     * Shared by the save and share flows; share() shows it, and the pre-share callback and
     * goToShare's post both dismiss it.
     */
    val dialogUtil: DialogController by lazy {
        DialogController()
    }

    /**
     * Inflated again on every showShareDialog call; share() does nothing while it is still null.
     */
    var shareView: View? = null

    var shareBg: RoundRecyclingImageView? = null

    var touchImageView: TouchImageView? = null

    private var decorContainer: ImageDecorFuseContainer? = null

    /**
     * Passed unchanged to the router's userPreShare as the image payload.
     */
    var imgData: ByteArray? = null

    /**
     * Starts as an empty string but becomes null when onSearchSuccess receives a null result,
     * because it is copied straight from that result.
     */
    var sid: String? = ""

    var pid: String? = ""

    interface OnShareListener {
        fun showShareDialog()
    }

    private var bottomShare: TextView? = null

    var bottomContainerEventDelegate: IBottomContainerEventDelegate? = null

    var shareListener: OnShareListener? = null

    /***
     * 分享的是这个view
     * */
    var sharePicView: View? = null

    /**
     * The view whose drawing cache getShareBitmap captures as the child image on the poster.
     */
    private var shareRoot: FrameLayout? = null

    /**
     * Hidden in initTitle. onClick handles its id like bottomShare, but initTitle registers the
     * listener only on bottomShare.
     */
    var shareFl: FrameLayout? =null

    var isHistory = false

    var searchResult: HandwritingResult? = null

    //存储权限
    val Q_INIT_REQUIRE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Must run before any share. With a null root every looked-up view is null, so getShareBitmap
     * returns null and showShareDialog shows nothing. bottomShare stays hidden until
     * onSearchSuccess.
     */
    fun initTitle(
            root: View?,
            touchImageView: TouchImageView?,
            decorContainer: ImageDecorFuseContainer?,
            isHistory: Boolean,
            imgData: ByteArray?,
            bottomContainerEventDelegate: IBottomContainerEventDelegate?,
            shareListener: OnShareListener?,
    ) {
        this.isHistory = isHistory
        this.imgData = imgData
        this.touchImageView = touchImageView
        this.decorContainer = decorContainer
        this.shareListener = shareListener
        this.bottomContainerEventDelegate = bottomContainerEventDelegate
        shareRoot = root?.findViewById(R.id.titleRoot)
        bottomShare = root?.findViewById(R.id.bottomShare)
        bottomShare?.visibility = View.GONE
        bottomShare?.setOnClickListener(this)
        shareFl = root?.findViewById(R.id.oldShareView)
        shareFl?.visibility=View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both ids log the click and open the dialog with the last stored searchResult, which
            // is null before onSearchSuccess has run.
            R.id.bottomShare,R.id.oldShareView -> {
                StatisticsLogger.logEvent(
                    "", 100,
                    "", searchResult?.sid ?: "",
                    "pid", searchResult?.pid ?: "",
                    "querytype", searchResult?.queryType?.toString() ?: "",
                    "level", searchResult?.statisticsInfo?.scoreId?.toString() ?: "")
                showShareDialog(searchResult)
            }
        }
    }

    /**
     * 查询 uri 对应的文件路径
     */
    private fun getRealPathFromURI(contentUri: Uri, context: Context): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // Reads the DATA column from the first row of the query. If the resolver returns no
        // cursor, an empty path is returned instead.
        val cursor = context.contentResolver.query(contentUri, proj, null, null, null)
        if (cursor != null) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            val result = cursor.getString(columnIndex)
            cursor.close()
            return result
        }
        return ""
    }

    fun onNlogClick(scoreId: String?, shareChannel: String?) {
        StatisticsLogger.logEvent("",
                100,
                "level", scoreId ?: "",
                "shareChannel", shareChannel ?: "")
    }

    /**
     * isGuide keeps the bottom share entry hidden even though the result is still stored for later
     * shares.
     */
    fun onSearchSuccess(searchResult: HandwritingResult?, isGuide: Boolean) {
        this.searchResult = searchResult
        sid = searchResult?.sid
        pid = searchResult?.pid
        if (!isGuide) {
            bottomShare?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    fun showShareDialog(searchResult: HandwritingResult?) {
        // If the capture fails, the method returns before inflating anything, so no dialog
        // appears.
        val viewBitmap = getShareBitmap() ?: return
        // scoreIdV2 picks the badge: "1" to "4" each load their own drawable, and any other value,
        // including null, hides the badge.
        val typeScore = searchResult?.statisticsInfo?.scoreIdV2
        shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_handwriting_detail, null, false)
        shareBg = shareView?.findViewById(R.id.shareBg)
        sharePicView = shareView?.findViewById(R.id.share_pic_view)
        shareView?.findViewById<RoundRecyclingImageView>(R.id.childImg)?.setImageDrawable(BitmapDrawable(null, viewBitmap))
        val oldAttentionView = shareView?.findViewById<TextView>(R.id.shareEssayAttention)
        val shareEssayAttentionNew = shareView?.findViewById<ImageView>(R.id.shareEssayAttentionNew)
        when (typeScore) {
            "1" -> {
                showScoreImage(shareEssayAttentionNew, R.drawable.zyb_share_handwriting_important)

            }
            "2" -> {
                showScoreImage(shareEssayAttentionNew, R.drawable.zyb_share_handwriting_good)

            }
            "3" -> {
                showScoreImage(shareEssayAttentionNew, R.drawable.zyb_share_handwriting_useful)
            }
            "4" -> {
                showScoreImage(shareEssayAttentionNew, R.drawable.zyb_share_handwriting_slack)

            }
            else -> {
                shareEssayAttentionNew?.visibility = View.GONE
            }
        }
        // Missing tips leave the old attention text empty.
        oldAttentionView?.text = searchResult?.tips ?: ""
        shareView?.let { view ->
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            if (dialog.window != null) {
                // Stretches the dialog window to full screen so the poster layout fills it.
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dialog.show()
            shareListener?.showShareDialog()
            StatisticsLogger.logEvent("", 100, "level", searchResult?.statisticsInfo?.scoreId?.toString() ?: "")//nlog
        }

        // Channel buttons log a code and then share with a type: circle logs "3" and uses type 0,
        // friend "4" and 1, wechat "1" and 2, qq "2" and 3.
        shareView?.findViewById<View>(R.id.circleView)?.setOnClickListener {
            onNlogClick(searchResult?.statisticsInfo?.scoreId, "3")
            share(0)
        }

        shareView?.findViewById<View>(R.id.friendView)?.setOnClickListener {
            onNlogClick(searchResult?.statisticsInfo?.scoreId, "4")
            share(1)
        }

        shareView?.findViewById<View>(R.id.wechatView)?.setOnClickListener {
            onNlogClick(searchResult?.statisticsInfo?.scoreId, "1")
            share(2)
        }

        shareView?.findViewById<View>(R.id.qqView)?.setOnClickListener {
            onNlogClick(searchResult?.statisticsInfo?.scoreId, "2")
            share(3)
        }

        // Logs nothing and shares nothing; it runs the storage-permission check and then saves
        // sharePicView to the album.
        shareView?.findViewById<View>(R.id.weiboView)?.setOnClickListener {
            judgePermissions()
        }

        shareView?.findViewById<View>(R.id.cancelView)?.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Hides the decor circles and resets the touch image to its minimum size. It then translates
     * the image so its offset equals the default Y translation and captures shareRoot's drawing
     * cache. Every exit path destroys the cache and turns the circles back on.
     */
    private fun getShareBitmap(): Bitmap? {
        var currentHeight = 0
        val vTl = shareRoot
        val imageView = touchImageView
        if (vTl == null || imageView == null) {
            return null
        }
        try {
            vTl.destroyDrawingCache()
            if (decorContainer != null) {
                decorContainer?.setShowCircle(false)
            }
            imageView.resetMinSize()
            imageView.translate(-imageView.getCurrentTransX(), -imageView.getCurrentTransY() + imageView.getDefaultTranslateY())
            vTl.buildDrawingCache()
            val viewBitmap: Bitmap = vTl.getDrawingCache()
            // Height of the image as displayed. For example, an intrinsic height of 1000 px at
            // scale 0.8 gives 800.
            currentHeight = (imageView.drawable.intrinsicHeight * imageView.currentScale).toInt()
            val viewBitmap2: Bitmap?
            var bitmap: Bitmap? = null
            // If the image is shorter than the root and fits inside the cache, only the image
            // strip is cropped. For example, with a root height of 1600, currentHeight 800 and
            // default Y 100, rows 100 to 899 are kept, at the image view's width.
            if (currentHeight < vTl.height && viewBitmap != null && !viewBitmap.isRecycled && currentHeight <= viewBitmap.height) {
                bitmap = Bitmap.createBitmap(viewBitmap, 0,
                        imageView.getDefaultTranslateY().toInt(), imageView.getWidth(), currentHeight)
                vTl.destroyDrawingCache()
                if (decorContainer != null) {
                    decorContainer?.setShowCircle(true)
                }
                viewBitmap2 = bitmap
            } else if (viewBitmap == null || viewBitmap.isRecycled) {
                vTl.destroyDrawingCache()
                if (decorContainer != null) {
                    decorContainer?.setShowCircle(true)
                }
                viewBitmap2 = bitmap
            } else {
                // Copies the whole cache so the result stays separate from the cache bitmap that
                // destroyDrawingCache releases on the next line.
                viewBitmap2 = Bitmap.createBitmap(viewBitmap)
                vTl.destroyDrawingCache()
                if (decorContainer != null) {
                    decorContainer?.setShowCircle(true)
                }
            }
            return viewBitmap2
        } catch (e: Throwable) {
            vTl.destroyDrawingCache()
            if (decorContainer != null) {
                decorContainer?.setShowCircle(true)
            }
            return null
        }
    }

    private fun judgePermissions() {
        // Saves at once when access is granted. Otherwise it asks for both permissions, saves if
        // they are granted and shows a toast if they are denied.
        if (PermissionCheck.hasPermissions(context, Q_INIT_REQUIRE_PERMISSIONS)) {
            saveImageToAlbum()
        } else {
            PermissionCheck.checkPermission(context, Action<List<String>> { saveImageToAlbum() },
                    Action<List<String>> { DialogUtil.showToast("存储权限开启失败")
                    }, *Q_INIT_REQUIRE_PERMISSIONS)
        }
    }

    /**
     * Renders sharePicView on a worker and writes it at quality 100 into the image directory. It
     * then inserts that file into MediaStore and broadcasts a media scan for the resolved path.
     * post then dismisses the loading dialog and shows a toast chosen by the result.
     */
    private fun saveImageToAlbum() {
        if (sharePicView != null) {
            // The loading dialog appears only for an Activity context, but post still calls
            // dismissLoadingDialog either way.
            if (context is Activity) {
                dialogUtil.showLoadingDialog(context as Activity, "保存中，请稍后")
            }
            TaskExecutor.execute(object : TaskExecutor.TaskCallback<Boolean>() {
                override fun post(result: Boolean) {
                    try {
                        dialogUtil.dismissLoadingDialog()
                        if (result) {
                            DialogUtil.showToast("")
                        } else {
                            DialogUtil.showToast("")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun work(): Boolean {
                    try {
                        val bitmap = BitmapUtil.createBitmapFromView(sharePicView)
                        val mainDir = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), "" + DeviceUtil.createFileName())
                        // If the write fails, the method returns false before touching MediaStore,
                        // so post takes the failure branch.
                        if (!BitmapUtil.writeToFile(bitmap, mainDir, 100)) {
                            return false
                        }
                        val fileUrl = MediaStore.Images.Media.insertImage(AppContextHolder.getApplication().contentResolver, mainDir.path, mainDir.name, "")
                        //存储到相册
                        val path = getRealPathFromURI(Uri.parse(fileUrl), AppContextHolder.getApplication())
                        val file = File(path)
                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                        intent.data = FileUriUtils.getFileUri(AppContextHolder.getApplication(), file, intent)
                        AppContextHolder.getApplication().sendBroadcast(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false
                }
            })
        } else {
            DialogUtil.showToast("")
        }
    }

    /**
     * type is the channel code that goToShare later passes to shareImg. The userPreShare callback
     * controls the share: status 1 goes ahead, any other status shows the model's toast, and a
     * null model only dismisses the loading dialog.
     */
    private fun share(type: Int) {
        val view = shareView
        if (view != null) {
            // Casts context to Activity, so this flow works only when the helper was built with an
            // Activity.
            dialogUtil.showLoadingDialog(context as Activity, "")
            ARouter.getInstance().navigation(HandwritingServiceRouter::class.java)
                    .userPreShare(context as Activity, isHistory, sid, pid, imgData) { userPreShareModel: UserPreShareModel? ->
                        dialogUtil.dismissLoadingDialog()
                        if (userPreShareModel != null) {
                            if (userPreShareModel.status == 1) {
                                // Sets square corners on the background before the poster is
                                // rendered for sharing.
                                shareBg?.setCornerRadius(0)
                                // The capture is queued on the view's message queue, so it runs
                                // after this callback has returned, which means after
                                // dialog.dismiss below.
                                view.post {
                                    goToShare(BitmapUtil.createBitmapFromView(sharePicView), type)
                                }
                                dialog.dismiss()
                            } else {
                                DialogUtil.showToast(userPreShareModel.toast)
                            }
                        }
                    }
        }
    }

    /**
     * Compresses the bitmap on a worker, and returns null instead if the bitmap was recycled. post
     * dismisses the loading dialog, then sends a non-empty file with shareType to the router's
     * shareImg, or shows a toast otherwise.
     */
    private fun goToShare(bb: Bitmap?, shareType: Int) {
        if (bb == null) {
            DialogUtil.showToast("")
            return
        }
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<File?>() {
            override fun post(result: File?) {
                dialogUtil.dismissLoadingDialog()
                if (result != null && result.length() > 0) {
                    ARouter.getInstance().navigation(HandwritingServiceRouter::class.java).shareImg(context as Activity, result, shareType)
                } else {
                    DialogUtil.showToast("")
                }
            }

            override fun work(): File? {
                return if (bb == null || bb.isRecycled) {
                    null
                } else BitmapUtil.compressImage(bb)
            }
        })
    }

    /**
     * Makes the badge view visible and loads the drawable resource into it through Glide, bound to
     * the helper's context.
     */
    private fun showScoreImage(shareScoreImage: ImageView?, drawable: Int) {
        shareScoreImage?.let {
            it.visibility = View.VISIBLE
            Glide.with(context).load(drawable).into(it)
        }
    }
}
