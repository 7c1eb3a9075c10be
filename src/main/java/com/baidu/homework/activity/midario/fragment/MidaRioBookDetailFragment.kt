/*
 * Displays one book page image and turns taps on its question bubbles into search intents.
 * loadImage starts MidaRioResourceDownloader. The results come back through onDownloadSuccess,
 * onDownloadError and showToast, and end in showPicture or showError, with loadingHelper switching
 * between the loading, error and content views. Bubble taps go through loadQuestionIntent or
 * loadIntent, which pick an image source, download it, and end in submitSearch or in a
 * single-image intent built from the cached page. Each method first calls PatchProxy.proxy with
 * the shared changeQuickRedirect and returns that result when it is supported. onDetach and
 * onDestroy cut the downloader off from the fragment.
 */
package com.baidu.homework.activity.midario.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.feedback.FeedbackTask
import com.baidu.homework.activity.favorite.CallbackBridge
import com.baidu.homework.activity.init.MidaRioClickListener
import com.baidu.homework.activity.search.newsearchv3.correct.ClickDispatcher
import com.baidu.homework.activity.midario.R
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.MidaRioFactoryFunction
import com.baidu.homework.activity.midario.data.BookDetailPictureData
import com.baidu.homework.activity.midario.utils.EncryptPhotoFiles
import com.baidu.homework.activity.midario.utils.DownloadRequestListener
import com.baidu.homework.activity.midario.utils.EncryptedPhotoDecoder
import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader
import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader.DownloadCallback
import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader.EncryptTaskCallback
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView
import com.baidu.homework.activity.midario.widget.BookImageDecorContainer
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.baidu.homework.activity.midario.widget.ZoomNumberSelectView
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle
import com.baidu.homework.common.utils.Crc64
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ThrowableUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.ui.ext.flowOnLifecycle
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis.BookTidsInfoData
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis.BookTidsInfoData.MainPageInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import search.pic.SearchSubmitInputFactory
import app.search.intent.SearchIntentKt.createManyIntent
import app.search.intent.SearchIntentKt.createSingleIntent
import app.display2.ListStateView
import ui.ToastUtil
import java.io.File
import java.util.ArrayList

/**
 * Shows one book page picture with its loading and error states. Receives the results of
 * MidaRioResourceDownloader as its DownloadCallback and builds search intents for tapped
 * bubbles.
 */
class MidaRioBookDetailFragment : Fragment(), View.OnClickListener, DownloadCallback {
    /**
     * Static redirect passed to each PatchProxy.proxy call in this class; a supported result from
     * that call replaces the method body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Argument key under which a serializable BookDetailPictureData is stored; onCreate reads
         * it back.
         */
        private const val PARAM_KEY = "input_pic_data"
    }

    /**
     * Null when the argument is missing or of another type. Its imageUrl drives loadImage,
     * retryLoad and resolveIntentAsync, and its position is compared with the host pager in
     * markPageShown.
     */
    @JvmField
    var pictureData: BookDetailPictureData? = null
    private var rootView: View? = null
    @JvmField
    var zoomSelectView: ZoomNumberSelectView? = null
    @JvmField
    var bookImageView: BookDetailCompleteTouchImageView? = null
    @JvmField
    var imageDecorContainer: BookImageDecorContainer? = null
    private var loadingHelper: ListStateView? = null
    @JvmField
    var contentLayout: RelativeLayout? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    var bookTidsInfo: BookTidsInfoData? = null
    var lastUrl: String? = null
    /**
     * Set by markPageShown after its first match, so that method does its work at most once per
     * fragment instance.
     */
    private var pageRecorded = false

    // Set by the host when this page becomes current, -1 while it is not shown
    var pageShowTime = -1L
    var isBookVipPage = false
    private var pendingPosition = 0
    // Video-icon counters of the bubble rebuild (BookDetailStateHandler): the index of the next video
    // bubble marked 讲解中 and the number of video bubbles seen so far.
    var nextExplainIndex = 0
    var videoIconIndex = 0
    private var zoomLevel = 0

    /**
     * The downloader is built on first access with this fragment as its callback. onDestroy and
     * onDetach read imageController too, so they create it if no load ever ran.
     */
    private val imageControllerLazy = lazy { MidaRioResourceDownloader().also { it.callback = this } }
    internal val imageController by imageControllerLazy

    private val bookTidLazy = lazy(MidaRioFactoryFunction(this, 1))
    private val bookTid by bookTidLazy

    @JvmField
    val bubbles = ArrayList<BookTidBubble>()

    @Suppress("UNCHECKED_CAST")
    private val bubbleManagerLazy = lazy(SearchRecordSupplier(0) as () -> ToastUtil)
    /**
     * Its waiting dialog is dismissed in onDestroy.
     */
    internal val bubbleManager by bubbleManagerLazy

    // Bubbles smaller than 18dp high or 70dp wide (at the image's base scale) are drawn without a label.
    @Suppress("UNCHECKED_CAST")
    val minBubbleHeightLazy: Lazy<Int> = lazy(MidaRioConfigSupplier(0) as () -> Int)
    @Suppress("UNCHECKED_CAST")
    val minBubbleWidthLazy: Lazy<Int> = lazy(ListItemHeightSupplier(0) as () -> Int)

    /**
     * FragmentSupplier returns this fragment, so the view model lives in this fragment's own
     * ViewModelStore and is made by its default factory. It is resolved on first access of
     * viewModel, which happens in onCreateView.
     */
    private val viewModelLazy = FragmentSupplier(this).let { ownerProducer ->
        createViewModelLazy(
            StudyBookDetailViewModel::class,
            ViewModelStoreSupplier(ownerProducer),
            ViewModelFactorySupplier(ownerProducer, this)
        )
    }
    val viewModel by viewModelLazy

    val listener = ScaleBubblesCallback(this)
    /**
     * Removed from imageDecorContainer in onDestroy, so a pending post of it does not run after
     * the fragment is destroyed.
     */
    val clickRunnable = FeedbackTask(this, 3)

    /**
     * -1 means timing is off. onStart refreshes it, and onStop measures whole seconds from it,
     * only once it holds some other value.
     */
    var startTime: Long = -1L

    // The tid location the book was opened at; set only when a start page was given
    var selectLoc: String? = null

    override fun onClick(view: View?) {
        // A null view returns at once.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10159, arrayOf(View::class.java), Void.TYPE).isSupported || view == null) {
            return
        }
        view.id
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 10124, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(bundle)
        // The safe cast leaves pictureData null instead of throwing when the argument holds
        // another type.
        pictureData = arguments?.getSerializable(PARAM_KEY) as? BookDetailPictureData
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf(layoutInflater, viewGroup, bundle), this, changeQuickRedirect, false, 10125, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View?
        }

        val start = System.currentTimeMillis()

        // Inflated without attaching; the fragment container adds the returned view itself.
        rootView = layoutInflater.inflate(R.layout.study_aids_bookdetail_fragment_v2, viewGroup, false)

        // This block and the two nested ones below each run only when their own PatchProxy check
        // is unsupported. View binding, the deferred post and the state collection can therefore
        // each be replaced on their own.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10139, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            contentLayout = rootView?.findViewById(R.id.content_layout) as RelativeLayout?
            imageDecorContainer = rootView?.findViewById(R.id.book_bubbles_container)

            imageDecorContainer?.setClick(BookDetailCallbackHandler(this))

            // loadingHelper stays null without a context. Every later use of it is null-safe, so
            // the loading and error views then never appear.
            context?.let {
                loadingHelper = ListStateView(it, contentLayout, null)
            }

            // The loading and error views are inflated detached and only appear through
            // loadingHelper.showView.
            loadingView = View.inflate(context, R.layout.study_aids_bookdetail_widget_view_loading, null)

            errorView = View.inflate(context, R.layout.study_aids_bookdetail_wiget_view_error, null)
            errorView?.setOnClickListener(MidaRioClickListener(this, 1))

            zoomSelectView = rootView?.findViewById(R.id.zoom_select_view) as ZoomNumberSelectView?
            bookImageView = rootView?.findViewById<BookDetailCompleteTouchImageView>(R.id.book_detail_picture_view)

            bookImageView?.setOnClickListener(ClickDispatcher(this, 1))
            bookImageView?.setOnLongClickListener(CallbackBridge(this))

            // Linked only when the bubble container was found in the layout.
            imageDecorContainer?.let { bookImageView?.setImageDectorContainer(it) }

            bookImageView?.setOnZoomListener(ZoomScaleListener(this))
            zoomSelectView?.zoomChangeListener = ZoomListener(this)

            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10142, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                // Posted rather than run now, so it runs from the view's message queue after
                // inflation has returned.
                rootView?.post(CenterRegionUpdater(this, 0))
            }
        }

        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10140, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Collection receives the fragment's own lifecycleScope and lifecycle, not the view
            // lifecycle's.
            viewModel.uiStates.flowOnLifecycle(lifecycleScope, lifecycle, collector = BookDetailFlowCollector(this))
        }

        return rootView
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10164, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        bubbleManager.dismissWaitingDialog()
        // Clearing callback leaves later download results with no receiver.
        // removeCallbacksAndMessages(null) drops every queued message and runnable, including the
        // 14, 16 and 17 messages that loadImage posts.
        val downloader = imageController
        if (!PatchProxy.proxy(arrayOf<Any?>(), downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10418, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            downloader.callback = null
            downloader.handler.removeCallbacksAndMessages(null)
        }
        imageDecorContainer?.removeCallbacks(clickRunnable)
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10171, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetach()
        val downloader = imageController
        if (!PatchProxy.proxy(arrayOf<Any?>(), downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10412, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // detached makes any later loadImage return at once; a request still running is
            // cancelled unless it already was.
            downloader.detached = true
            downloader.handler.removeCallbacksAndMessages(null)
            val request = downloader.request
            if (request != null && !request.isCanceled) {
                downloader.request?.cancel()
            }
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10162, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onStart()
        if (startTime != -1L) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10163, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onStop()
        if (startTime != -1L) {
            val duration = (System.currentTimeMillis() - startTime) / 1000
        }
    }

    override fun onReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10165, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Called by loadImage through downloader.callback before each attempt, so every load
        // starts on the loading view.
        loadingHelper?.showView(loadingView)
    }

    override fun onDownloadSuccess(path: String?, type: Int, callback: EncryptTaskCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, type, callback), this, changeQuickRedirect, false, 10168, arrayOf(String::class.java, Int::class.javaPrimitiveType, EncryptTaskCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Type 1 shows the cached file. Type 2 also carries an EncryptTaskCallback, which must get
        // onEncryptDone on both outcomes. Any other type shows the error view.
        when (type) {
            1 -> {
                // Launched in lifecycleScope, so the read is abandoned if the fragment is
                // destroyed. runCatching turns a missing or unreadable file into null, which leads
                // to the error view.
                lifecycleScope.launch {
                    val imageBytes = withContext(Dispatchers.IO) {
                        runCatching { EncryptPhotoFiles.getTransitionFile(path).readBytes() }.getOrNull()
                    }
                    if (imageBytes == null) {
                        showError("图片加载失败了,点击刷新重试一下", "showError")
                    } else {
                        showPicture(imageBytes, null)
                    }
                }
            }
            2 -> {
                lifecycleScope.launch {
                    val imageBytes = withContext(Dispatchers.IO) {
                        runCatching { EncryptPhotoFiles.getTransitionFile(path).readBytes() }.getOrNull()
                    }
                    if (imageBytes == null) {
                        showError("图片加载失败了,点击刷新重试一下", "showError")
                        // showPicture is skipped on this path, so onEncryptDone is called here instead.
                        callback?.onEncryptDone()
                    } else {
                        showPicture(imageBytes, callback)
                    }
                }
            }
            else -> {
                showError("图片加载失败了,点击刷新重试一下", "showError")
            }
        }
    }

    override fun onDownloadError(error: Exception?) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 10167, arrayOf(Exception::class.java), Void.TYPE).isSupported) {
            return
        }
        // The exception is not passed on; every download error ends on the same error view.
        showError("", "onDownloadError")
    }

    override fun showToast(msg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 10166, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Shows the error view rather than a toast; a null message is passed as an empty string.
        showError(msg ?: "", "onUrlEmpty")
    }

    /**
     * Fallback when no question image can be fetched. It rereads the cached page image on IO and
     * builds a single-image intent with path as mid. It returns null when pictureData has no url
     * or the cached file is gone; bubble and info only reach PatchProxy.
     */
    private suspend fun resolveIntentAsync(bubble: BookTidBubble, info: MainPageInfo?, path: String, position: Int): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(bubble, info, path, position), this, changeQuickRedirect, false, 10149, arrayOf(BookTidBubble::class.java, MainPageInfo::class.java, String::class.java, Integer.TYPE), Any::class.java)
        if (result.isSupported) return result.result as Intent?
        return withContext(Dispatchers.IO) {
            val imageUrl = pictureData?.imageUrl
            val imageFile = if (imageUrl != null) EncryptPhotoFiles.getTransitionFile(imageUrl) else null
            if (imageFile != null && imageFile.exists()) buildSingleIntent(imageFile.readBytes(), path, position) else null
        }
    }

    /**
     * Downloads src into the cache directory under its MD5 name, so the same src always targets
     * the same file. The call suspends until the continuation handed to BookImageResponseListener
     * is resumed.
     */
    private suspend fun downloadImage(src: String): ByteArray? {
        val result = PatchProxy.proxy(arrayOf<Any?>(src), this, changeQuickRedirect, false, 10148, arrayOf(String::class.java), Any::class.java)
        if (result.isSupported) return result.result as ByteArray?
        return suspendCancellableCoroutine<ByteArray?> { continuation ->
            val file = File(DirectoryManager.getDirectory(DirectoryManager.DirType.CACHE), StringUtils.md5(src))
            NetRequest.getInstance().download(file.absolutePath, src, BookImageResponseListener(this, continuation))
        }
    }

    /**
     * Order: detached check, onReset (loading view), reporter with its header block count, empty url, cache hit, then a
     * fresh download. Each step can end the load.
     */
    fun loadImage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10127, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        val downloader = imageController
        val imageUrl = pictureData?.imageUrl
        // detached is set in onDetach, so after detaching no loading view is shown and no request
        // starts.
        if (PatchProxy.proxy(arrayOf<Any?>(imageUrl), downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10411, arrayOf(String::class.java), Void.TYPE).isSupported || downloader.detached) return
        downloader.callback?.onReset()

        // The header block count (blockIndex) is the first digit of the file name modulo 4, or 1 if that is 0 or there is no digit
        val reporter = EncryptedPhotoDecoder()
        val fileName = StringUtils.md5(imageUrl)
        val groupResult = PatchProxy.proxy(arrayOf<Any?>(fileName), reporter, EncryptedPhotoDecoder.changeQuickRedirect, false, 10433, arrayOf(String::class.java), Integer.TYPE)
        var group = 1
        if (groupResult.isSupported) {
            group = groupResult.result as Int
        } else if (fileName != null) {
            for (ch in fileName.toCharArray()) {
                if (Character.isDigit(ch)) {
                    val digitText = ch.toString()
                    // The catch maps any parse failure to 0, which leaves group at 1.
                    val digitResult = PatchProxy.proxy(arrayOf<Any?>(digitText, 0), null, EncryptedPhotoDecoder.changeQuickRedirect, true, 10434, arrayOf(String::class.java, Integer.TYPE), Integer.TYPE)
                    val digit = if (digitResult.isSupported) {
                        digitResult.result as Int
                    } else {
                        try {
                            digitText.toInt()
                        } catch (e: Exception) {
                            0
                        }
                    }
                    // Example: a first digit of 7 gives 7 % 4 = 3. Digits 0, 4 and 8 give 0, so
                    // group stays 1. Only the first digit counts, hence the break.
                    if (digit % 4 != 0) {
                        group = digit % 4
                    }
                    break
                }
            }
        }
        reporter.blockIndex = group
        // The reporter set here is the one used for the download error report in the catch below.
        downloader.reporter = reporter

        // Handler messages: 14 empty url, 16 cached file present, 17 download failed
        val handler = downloader.handler
        if (PatchProxy.proxy(arrayOf<Any?>(imageUrl), downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10413, arrayOf(String::class.java), Void.TYPE).isSupported) return
        // TextUtils.isEmpty treats null as empty, so a null pictureData or url also ends here and
        // nothing is downloaded.
        if (TextUtils.isEmpty(imageUrl)) {
            handler.sendEmptyMessage(14)
            return
        }
        // A zero-length file does not count as cached, so a truncated earlier download falls
        // through to a fresh one.
        val cachedResult = PatchProxy.proxy(arrayOf<Any?>(imageUrl), null, EncryptPhotoFiles.changeQuickRedirect, true, 10426, arrayOf(String::class.java), java.lang.Boolean.TYPE)
        val cached = if (cachedResult.isSupported) {
            cachedResult.result as Boolean
        } else if (!TextUtils.isEmpty(imageUrl)) {
            val file = EncryptPhotoFiles.getTransitionFile(imageUrl)
            file.exists() && file.length() > 0L
        } else {
            false
        }
        if (cached) {
            // Carries 1 as arg1 and the url as obj; a cache hit ends the load without a network
            // call.
            handler.sendMessage(handler.obtainMessage(16, 1, 0, imageUrl))
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(imageUrl), downloader, MidaRioResourceDownloader.changeQuickRedirect, false, 10414, arrayOf(String::class.java), Void.TYPE).isSupported || TextUtils.isEmpty(imageUrl)) return
        try {
            val file = EncryptPhotoFiles.getTransitionFile(imageUrl)
            // Any existing file, here a zero-length leftover, is removed so the download writes a
            // new one.
            if (file != null && file.exists()) {
                file.delete()
            }
            val request = NetRequest.getInstance().download(file.absolutePath, imageUrl, DownloadRequestListener(downloader, imageUrl))
            // Kept only when it is a FileDownloadRequest; otherwise request is null and onDetach
            // has nothing to cancel.
            downloader.request = request as? com.android.volley.FileDownloadRequest
        } catch (e: Exception) {
            // Any exception while starting the download posts message 17 carrying the exception,
            // then reports it with its stack trace and the url.
            handler.sendMessage(handler.obtainMessage(17, 0, 0, e))
            downloader.reporter.reportError("downloadErrorCatch", ThrowableUtils.getStackTraceString(e), imageUrl, null)
        }
    }

    /**
     * Deleting the cached file first makes loadImage's cache check miss, so a retry downloads
     * anew. loadImage then calls onReset, which shows the loading view again.
     */
    fun retryLoad() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10172, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        pictureData?.imageUrl?.let {
            EncryptPhotoFiles.deleteFile(EncryptPhotoFiles.getTransitionFile(it))
        }
        loadingHelper?.showView(loadingView)
        loadImage()
    }

    internal fun showError(imageUrl: String?, from: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageUrl, from), this, changeQuickRedirect, false, 10169, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both arguments only reach PatchProxy; the unpatched body shows the error view whatever
        // they hold.
        loadingHelper?.showView(errorView)
    }

    fun markPageShown() {
        // Does nothing until bookTidsInfo is set, and nothing once the page has been recorded.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10132, arrayOf<Class<*>>(), Void.TYPE).isSupported || bookTidsInfo == null || pageRecorded) return

        val midaRioActivity = activity as? MidaRioActivity
        val currentPosition = if (midaRioActivity != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(), midaRioActivity, MidaRioActivity.changeQuickRedirect, false, 9834, arrayOf<Class<*>>(), Integer.TYPE)
            // A MidaRioActivity without a pager reports position 0.
            if (result.isSupported) result.result as Int else midaRioActivity.viewPager?.currentItem ?: 0
        } else {
            null
        }
        // Matches only when the host pager is on this page. If the host is not a MidaRioActivity
        // and pictureData is null, both sides are null and also count as a match.
        if (currentPosition == pictureData?.position) {
            bubbles.forEachIndexed { _, _ -> }
            pageRecorded = true
        }
    }

    internal suspend fun submitSearch(bubble: BookTidBubble?, imageBytes: ByteArray, picId: String, isCorrect: Boolean, isSelect: Boolean, fromQuestion: Boolean = false, position: Int): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(bubble, imageBytes, picId, isCorrect, isSelect, fromQuestion, position), this, changeQuickRedirect, false, 10150, arrayOf(BookTidBubble::class.java, ByteArray::class.java, String::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, Integer.TYPE), Any::class.java)
        if (result.isSupported) return result.result as Intent?

        var tid = picId
        // Only the first id of a comma list is used: "12,34" gives "12". An empty picId splits
        // into no ids, so tid stays as given.
        val tids = TextUtils.split(picId, ",")
        if (!tids.isNullOrEmpty()) {
            tid = tids[0]
        }

        // When isCorrect is false, no request is made and the many-image intent is built at once
        // from the bytes. Otherwise the call suspends until the continuation handed to
        // requestSearch is resumed.
        if (!isCorrect) {
            trackBubbleExposure(bubble, 1, false)
            return buildManyIntent(tid, imageBytes)
        } else {
            return suspendCancellableCoroutine { continuation ->
                requestSearch(imageBytes, tid, bubble, isSelect, continuation, fromQuestion, position)
            }
        }
    }

    private fun requestSearch(imageBytes: ByteArray, tid: String, bubble: BookTidBubble?, isSelect: Boolean, continuation: CancellableContinuation<Intent?>, fromQuestion: Boolean, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageBytes, tid, bubble, isSelect, continuation, fromQuestion, position), this, changeQuickRedirect, false, 10152, arrayOf(ByteArray::class.java, String::class.java, BookTidBubble::class.java, java.lang.Boolean.TYPE, CancellableContinuation::class.java, java.lang.Boolean.TYPE, Integer.TYPE), Void.TYPE).isSupported) return
        // Each search gets a fresh id, the CRC64 of getCuid() joined with elapsed realtime. It is
        // stored on SearchSubmitInputFactory and read back for the input.
        SearchSubmitInputFactory.pendingRequestId = Crc64.checksum(BaseApplication.getCuid() + SystemClock.elapsedRealtime())
        val hostActivity = activity
        val requestId = SearchSubmitInputFactory.pendingRequestId
        val inputResult = PatchProxy.proxy(arrayOf<Any?>(imageBytes, 1, 20, false, requestId, "", tid, "", position), null, SearchSubmitInputFactory.changeQuickRedirect, true, 8421, arrayOf(ByteArray::class.java, Integer.TYPE, Integer.TYPE, java.lang.Boolean.TYPE, java.lang.Long.TYPE, String::class.java, String::class.java, String::class.java, Integer.TYPE), SearchSubmitSingle.Input::class.java)
        val input = if (inputResult.isSupported) {
            inputResult.result as SearchSubmitSingle.Input
        } else {
            SearchSubmitInputFactory.buildSubmitInput(imageBytes, 1, 20, requestId, "", tid, "")
        }
        // The callback receives the continuation along with the bubble, bytes, tid and position,
        // so this callback is what resumes submitSearch.
        UploadRequest<SearchSubmitSingle>(hostActivity, input, imageBytes).setCallback(SearchSubmitCallback(fromQuestion, this, bubble, isSelect, continuation, imageBytes, tid, position))
    }

    fun buildManyIntent(mid: String?, imgData: ByteArray?): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(imgData, mid), this, changeQuickRedirect, false, 10157, arrayOf(ByteArray::class.java, String::class.java), Intent::class.java)
        if (result.isSupported) return result.result as Intent?
        return createManyIntent(context, imgData, -1, "20", null, false, null, "", "", "", mid, "")?.apply {
            putExtra("INPUT_IS_BACK_FINISH", true)
        }
    }

    internal fun buildSingleIntent(imgData: ByteArray, mid: String, position: Int): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(imgData, mid, position), this, changeQuickRedirect, false, 10158, arrayOf(ByteArray::class.java, String::class.java, Integer.TYPE), Intent::class.java)
        if (result.isSupported) return result.result as Intent?
        return createSingleIntent(context, imgData, -1, 20, null, false, "", "", "", true, mid, "", position)
    }

    internal suspend fun loadIntent(bubble: BookTidBubble, info: MainPageInfo?, path: String, hasBeenSearched: String, position: Int): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(bubble, info, path, hasBeenSearched, position), this, changeQuickRedirect, false, 10146, arrayOf(BookTidBubble::class.java, MainPageInfo::class.java, String::class.java, String::class.java, Integer.TYPE), Any::class.java)
        if (result.isSupported) return result.result as Intent?

        val targetSrc = if (hasBeenSearched.isEmpty()) extractImageSrc(info?.question?.content) else hasBeenSearched

        // With no source, or a download that yields null, this falls back to the page image
        // through resolveIntentAsync. With bytes, isCorrect is true only when the source came from
        // the question HTML, so a hasBeenSearched url leads to the many-image intent.
        return if (targetSrc.isNullOrEmpty()) {
            resolveIntentAsync(bubble, info, path, position)
        } else {
            val imageBytes = downloadImage(targetSrc)
            if (imageBytes == null) {
                resolveIntentAsync(bubble, info, path, position)
            } else {
                submitSearch(bubble, imageBytes, path, hasBeenSearched.isEmpty(), false, position = position)
            }
        }
    }

    internal suspend fun loadQuestionIntent(bubble: BookTidBubble, info: MainPageInfo?, path: String, hasBeenSearched: String, position: Int): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(bubble, info, path, hasBeenSearched, position), this, changeQuickRedirect, false, 10147, arrayOf(BookTidBubble::class.java, MainPageInfo::class.java, String::class.java, String::class.java, Integer.TYPE), Any::class.java)
        if (result.isSupported) return result.result as Intent?

        val questionSrc = extractImageSrc(info?.question?.content)
        // The question image is tried first and submitted with isCorrect and fromQuestion both
        // true. When it is missing or fails to download, loadIntent runs with the same arguments.
        // If hasBeenSearched is empty, loadIntent then extracts and downloads the same question
        // src again.
        if (questionSrc.isNullOrEmpty()) {
            return loadIntent(bubble, info, path, hasBeenSearched, position)
        }
        val imageBytes = downloadImage(questionSrc)
        if (imageBytes == null) {
            return loadIntent(bubble, info, path, hasBeenSearched, position)
        }
        return submitSearch(bubble, imageBytes, path, true, false, true, position)
    }

    internal fun trackBubbleExposure(bubble: BookTidBubble?, position: Int, isCorrect: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(bubble, position, isCorrect), this, changeQuickRedirect, false, 10153, arrayOf(BookTidBubble::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported || bubble == null) return
        if (!isCorrect) {
            position.toString()
        }
        System.currentTimeMillis()
        bubbles.indexOf(bubble)
    }

    private fun extractImageSrc(html: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(html), this, changeQuickRedirect, false, 10154, arrayOf(String::class.java), String::class.java)
        if (result.isSupported) return result.result as String?
        if (html.isNullOrEmpty()) return null
        // Takes the first double-quoted src attribute: <img src="a.png"> gives a.png. A
        // single-quoted or unquoted value gives null.
        val m = Regex("src=\"([^\"]+)\"").find(html)
        return if (m != null) {
            m.groups[1]?.value
        } else null
    }

    /**
     * onEncryptDone runs in finally, so the callback completes even when display throws. It runs once
     * decoding has been launched, not after the bitmap is set.
     */
    internal fun showPicture(imageBytes: ByteArray, callback: EncryptTaskCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageBytes, callback), this, changeQuickRedirect, false, 10128, arrayOf(ByteArray::class.java, EncryptTaskCallback::class.java), Void.TYPE).isSupported) return
        try {
            hideLoading()
            displayPicture(imageBytes)
        } catch (e: Throwable) {
            // The exception message is appended to the from tag, which only PatchProxy sees.
            showError("图片加载失败了,点击刷新重试一下", "showError , e:" + (e.message ?: ""))
        } finally {
            callback?.onEncryptDone()
        }
    }

    private fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10170, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Brings back the main view and makes contentLayout visible, replacing the loading or
        // error view.
        loadingHelper?.showMainView()
        contentLayout?.visibility = View.VISIBLE
    }

    private fun displayPicture(imageBytes: ByteArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageBytes), this, changeQuickRedirect, false, 10129, arrayOf(ByteArray::class.java), Void.TYPE).isSupported) return
        // Decoding runs on Dispatchers.Default, and the bitmap is set after returning to
        // lifecycleScope's main-thread dispatcher. Because this is a separate coroutine, the try
        // in showPicture does not cover decoding.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.Default) {
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
            bookImageView?.setImageBitmap(bitmap)
        }
    }
}
