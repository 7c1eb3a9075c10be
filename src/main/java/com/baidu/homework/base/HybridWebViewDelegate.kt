/*
 * Answers a WebView's resource requests and events for HybridWebView pages. It serves fonts from
 * local files, turns app schemes into activity launches, serves app files, blocks requests by a
 * blacklist and by a first-page host rule, and reports loads from hosts outside a fixed list. The
 * request-based shouldInterceptRequest tries the font lookup on the URL path, then passes the full
 * URL to the string overload. That overload runs its checks in a fixed order and stops at the
 * first one that returns a response; null lets the WebView load normally. File-input requests open
 * a bottom sheet whose options follow the accepted MIME types.
 */
package com.baidu.homework.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DownloadUtils
import com.syronix.common.web.WebResourceRequest
import com.syronix.common.web.WebResourceResponse
import com.syronix.common.web.WebView
import com.syronix.hybrid.DefaultWebViewCommonDelegate
import com.dradenor.parent.activity.web.font.FontManager
import dialog.CameraClickListener
import dialog.SwitchClickListener
import dialog.DialogCancelListener
import dialog.DialogContentStyler
import dialog.FileChooserHelper
import dialog.FileListClickListener
import dialog.GalleryClickListener
import dialog.VideoClickListener
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import app.ui4.ActivityUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Locale

/**
 * WebView 默认响应逻辑
 */
class HybridWebViewDelegate : DefaultWebViewCommonDelegate() {
    /**
     * 读取字体文件
     */
    @Throws(FileNotFoundException::class)
    fun loadFontFile(url: String): WebResourceResponse? {
        // If FontManager finds no file, null is returned and the caller goes on to its other
        // checks. FileInputStream can throw FileNotFoundException; every caller here catches
        // Exception.
        val fontFile = FontManager.getFileByPath(url)
        fontFile?.let {
            return WebResourceResponse("application/x-font-ttf", "UTF-8", FileInputStream(it))
        }
        return null
    }

    /**
     * 返回一个空的Response
     */
    @SuppressLint("NewApi")
    fun emptyResponse(): WebResourceResponse {
        // The zero-length body ends the request without the WebView fetching anything. It is used
        // after a scheme launch and for the netpay close.
        return WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream("".toByteArray()))
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)

        // Monitoring runs only for HybridWebView instances with domainMontorEnabled set; other
        // views get only the default behaviour.
        if (view is HybridWebView && view.domainMontorEnabled) {
            try {
                val u = URL(url)
                val host = u.host.toString()
                // Each suffix starts with a dot, so only subdomains match. A host equal to a
                // listed domain itself counts as unknown.
                if (!host.endsWith(".studyhub.example") && !host.endsWith(".baidu.com") &&
                    !host.endsWith(".classwork.example") && !host.endsWith(".classweb.example") &&
                    !host.endsWith(".lessonapp-cc.example") && !host.endsWith(".mathhelper.example") &&
                    !host.endsWith(".lessonapp.example") && !host.endsWith(".tingyun.com")
                ) {
                    // The view is flagged and the full URL is logged with the hosting context's
                    // class name, or an empty string when there is no context.
                    view.setHasUnknownRequest(true)
                    StatisticsLogger.logEvent(
                        "UNKNOWN_DOMAIN", "info_tag", url,
                        "from", if (view.context != null) view.context.javaClass.simpleName else ""
                    )
                }
            } catch (e: MalformedURLException) {
                // A URL that cannot be parsed is neither flagged nor logged.
                e.printStackTrace()
            }
        }
    }


    /**
     * 网页触发下载时，交给下载工具保存到下载目录
     */
    override fun onWebDownloadStart(
        view: HybridWebView,
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // A non-Activity context, such as an application context, falls back to the top activity.
        // If neither exists, the download is silently dropped.
        val context: Activity? =
            if (view.context is Activity) {
                view.context as Activity
            } else {
                BaseApplication.getTopActivity()
            }

        context?.let {
            DownloadUtils.downloadWithConfirm(context, 0, null, url, Environment.DIRECTORY_DOWNLOADS)
        }
    }

    /**
     * 拦截特殊scheme、本地文件、黑名单等请求
     */
    override fun shouldInterceptRequest(view: HybridWebView, url: String?): WebResourceResponse? {
        var temUrl = url
        // 加载字体文件
        try {
            // Fonts are checked first. A null URL makes the !! throw, and the catch lets the
            // method continue.
            loadFontFile(temUrl!!)?.let { return it }
        } catch (ignore: Exception) {
        }

        // Only non-http, non-file URLs reach the custom scheme handling; ordinary web and file
        // URLs skip straight to the netpay check.
        if (!TextUtils.isEmpty(temUrl) && !temUrl!!.startsWith("http") && !temUrl.startsWith("file")) {
            if (temUrl.lowercase(Locale.getDefault()).startsWith("fudao://") ||
                temUrl.lowercase(Locale.getDefault()).startsWith("homework://") ||
                temUrl.lowercase(Locale.getDefault()).startsWith("airclass://")
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(temUrl))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                try {
                    // After the launch the hosting activity is finished with no transition. If the
                    // launch fails, the exception is swallowed, and an empty response is still
                    // returned so the WebView never loads the scheme URL itself.
                    view.context.startActivity(intent)
                    if (view.context is Activity) {
                        (view.context as Activity).finish()
                        (view.context as Activity).overridePendingTransition(0, 0)
                    }
                } catch (ignore: Exception) {
                }
                return emptyResponse()
            } else if (temUrl.startsWith("zybhost://")) {
                // When FontManager has no response, control falls through to the netpay, blacklist
                // and first-page checks.
                FontManager.getFontFileWebResourceResponse(temUrl)?.let { return it }
            } else if (temUrl.startsWith("zybfile://") && WebCommonDelegate.isAppFile(temUrl.replace("zybfile://", ""))) {
                val path = temUrl.replace("zybfile://", "")
                val file = File(path)
                try {
                    // Only the .mp4 suffix is served as video. Every other app file, whatever its
                    // real type, is labelled image/jpg.
                    if (temUrl.endsWith(".mp4")) {
                        return WebResourceResponse(
                            "video/mp4",
                            "UTF-8",
                            FileInputStream(file)
                        )
                    } else {
                        val webResourceResponse =
                            WebResourceResponse("image/jpg", "UTF-8", FileInputStream(file))
                        val headers: MutableMap<String, String> = HashMap()
                        // The wildcard CORS header lets page scripts from any origin read the
                        // served image.
                        headers["Access-Control-Allow-Origin"] = "*"
                        webResourceResponse.responseHeaders = headers
                        return webResourceResponse
                    }
                } catch (e: FileNotFoundException) {
                    // A missing file is logged, and the request continues through the later
                    // checks.
                    e.printStackTrace()
                }
            }
        }

        // netpay页面直接关闭当前页面
        if (!TextUtils.isEmpty(temUrl) && temUrl!!.contains("www.lessonapp.example/netpay")) {
            try {
                if (view.context is Activity) {
                    (view.context as Activity).finish()
                    (view.context as Activity).overridePendingTransition(0, 0)
                }
            } catch (ignore: Exception) {
            }
            // Matching is by substring, so any URL containing this path closes the page, whatever
            // its scheme or query.
            return emptyResponse()
        }

        // 命中黑名单正则的请求直接返回空响应
        val oldList = view.blackList
        if (oldList != null && oldList.isNotEmpty()) {
            val len = oldList.size
            // Each entry is compiled again on every request. An invalid pattern throws, is
            // ignored, and the next entry is tried.
            for (i in 0 until len) {
                try {
                    // Regex.matches needs the whole URL to match. A pattern without leading and
                    // trailing wildcards therefore blocks only exact URLs.
                    oldList[i].toRegex().takeIf { !TextUtils.isEmpty(temUrl) && it.matches(temUrl!!) }
                        ?.let { return WebResourceResponse("", "", null) }
                } catch (ignore: Exception) {
                }
            }
        }

        // 首页为leleketang时，只放行leleketang及指定的百度域名请求
        var firstUrl = view.firstUrl
        // When the first page is on this host, every other URL not on it or on the three listed
        // hosts is blocked. The first URL itself always passes.
        if (firstUrl != null && firstUrl.contains("leleketang.com") && firstUrl != temUrl && !temUrl!!.contains(
                "leleketang.com"
            ) && !temUrl!!.contains("hm.baidu.com") && !temUrl.contains("bpc.baidu.com") && !temUrl.contains(
                "searchbox.baidu.com"
            )
        ) {
            try {
                val u = URL(temUrl)
                val path = u.path
                // The extension test uses the URL path, so query strings do not affect it, and it
                // is case-sensitive: .PNG is not treated as an image.
                return if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(
                        ".jpeg"
                    ) || path.endsWith(".webp")
                ) {
                    // 图片直接返回透明gif
                    val stream =
                        ByteArrayInputStream(Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT))
                    // Images get a fixed GIF built from inline Base64 data so that image slots
                    // still load.
                    return WebResourceResponse("image/gif", "UTF-8", stream)
                } else {
                    //非图片资源直接置空
                    val byteArrayInputStream = ByteArrayInputStream(byteArrayOf())
                    WebResourceResponse("", "", byteArrayInputStream)
                }
            } catch (e: MalformedURLException) {
                // A URL that cannot be parsed is not blocked; the method falls through to null.
                e.printStackTrace()
            }
        }
        return null
    }

    override fun showWebChooseDialog(view: HybridWebView?, ss: Array<out String>?): Boolean {
        FileChooserHelper.logger.info("acceptTypes: " + Arrays.toString(ss))
        val context: Context? = view?.context
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // 根据acceptTypes得出可选类型组合（1:图片 2:视频 4:其他 15:全部）及mime列表，出错时默认只选图片
            val acceptTypes = ss?.filter { it.length > 0 }
            val (mode, mimeTypes) = try {
                if (acceptTypes.isNullOrEmpty()) {
                    Pair(1, listOf("image/*"))
                } else {
                    val mimeList = ArrayList<String>()
                    for (type in ss!!) {
                        if (TextUtils.isEmpty(type)) {
                            continue
                        }
                        // Extensions such as .pdf are mapped to MIME types. Unknown extensions are
                        // dropped, so the list can end up empty.
                        if (type.startsWith(".")) {
                            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1))
                            if (mimeType != null) {
                                mimeList.add(mimeType)
                            }
                        } else {
                            mimeList.add(type)
                        }
                    }
                    var flags = 0
                    for (mime in mimeList) {
                        if (mime.startsWith("image/")) {
                            flags = flags or 1
                        } else if (mime.startsWith("video/")) {
                            flags = flags or 2
                        } else if (mime == "*/*") {
                            flags = 15
                        } else {
                            flags = flags or 4
                        }
                        if (flags == 15) {
                            break
                        }
                    }
                    Pair(flags, mimeList)
                }
            } catch (e: Exception) {
                // Any exception while classifying falls back to images only.
                Pair(1, listOf("image/*"))
            }

            if (!ActivityUtils.isActivityDestroyed(activity)) {
                val dialogFactory = DialogFactory()
                val contentView = View.inflate(activity, 2131494566, null)
                val cameraView: View = contentView.findViewById<TextView>(2131302688)
                val videoView: View = contentView.findViewById<TextView>(2131302692)
                val albumView: View = contentView.findViewById<TextView>(2131302691)
                val fileView: View = contentView.findViewById<TextView>(2131302690)
                val cameraDivider: View = contentView.findViewById(2131302680)
                val videoDivider: View = contentView.findViewById(2131302687)
                val albumDivider: View = contentView.findViewById(2131302694)
                val cancelView: View = contentView.findViewById<TextView>(2131302689)
                // Only modes 1, 2, 4 and 5 hide options. Other values, such as 3, 6, 15 or the 0
                // left by an empty MIME list, show every option.
                when (mode) {
                    1 -> {
                        videoView.visibility = View.GONE
                        videoDivider.visibility = View.GONE
                        fileView.visibility = View.GONE
                        albumDivider.visibility = View.GONE
                    }
                    2 -> {
                        cameraView.visibility = View.GONE
                        cameraDivider.visibility = View.GONE
                        albumView.visibility = View.GONE
                        albumDivider.visibility = View.GONE
                    }
                    4 -> {
                        cameraView.visibility = View.GONE
                        cameraDivider.visibility = View.GONE
                        videoView.visibility = View.GONE
                        videoDivider.visibility = View.GONE
                        albumView.visibility = View.GONE
                        albumDivider.visibility = View.GONE
                    }
                    5 -> {
                        videoView.visibility = View.GONE
                        videoDivider.visibility = View.GONE
                    }
                }
                cameraView.setOnClickListener(CameraClickListener(dialogFactory, activity, view))
                videoView.setOnClickListener(VideoClickListener(dialogFactory, activity, view))
                albumView.setOnClickListener(GalleryClickListener(dialogFactory, activity, view))
                // Only the file option receives the MIME list, so it can filter by the accepted
                // types.
                fileView.setOnClickListener(FileListClickListener(dialogFactory, activity, view, mimeTypes))
                cancelView.setOnClickListener(SwitchClickListener(0, dialogFactory, view))
                val builder = dialogFactory.messageDialog(activity)
                builder.contentView = contentView
                builder.cancelable = true
                builder.canceledOnTouchOutside = true
                builder.cancelListener = DialogCancelListener(view)
                builder.controller = DialogContentStyler().setAnimFromBottom(true)
                builder.fullWidth = true
                builder.show()
            }
        }
        // True is returned even when the activity is finishing and no dialog is shown.
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        try {
            // The font lookup here uses only the URL path; the string overload below repeats it
            // with the full URL.
            request?.url?.let { uri -> loadFontFile(uri.path)?.let { return it } }
        } catch (ignore: Exception) {
        }
        if (request?.url != null && !TextUtils.isEmpty(request.url.toString())) {
            // Any non-empty URL is handed to the string overload, which holds all the other
            // interception rules.
            return shouldInterceptRequest(view as HybridWebView, request.url.toString())
        }
        return null
    }
}
