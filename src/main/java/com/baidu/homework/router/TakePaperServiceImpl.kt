/*
 * Serves paper-taking requests registered at the /take/paper route by reading current values and
 * handing files to ShareUtilsFacade. The three getters return a patched result when PatchProxy
 * reports isSupported, and otherwise the current grade from GradeHelper or an int stored in
 * PreferenceHelper. The four Activity methods each send a file through shareImageToWx,
 * shareFileToWx, shareImageToQQ or shareFileToQQ, each with its own listener, so the toasts that
 * follow differ per entry point. No state is held beyond the class-wide changeQuickRedirect.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.homework.take.paper.TakePaperService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

@Route(path = "/take/paper")
class TakePaperServiceImpl : TakePaperService {
    override fun init(context: Context?) {

    }

    override fun getGradeId(): Int {
        return PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            24924,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        ).run {
            if (isSupported) {
                // A patch returns the grade boxed in result, which is cast back to Int here.
                result as Int
            } else {
                GradeHelper.getCurrentGrade()
            }
        }
    }

    override fun openPaperByPath(activity: Activity, path: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, path),
                this,
                changeQuickRedirect,
                false,
                24929,
                arrayOf<Class<*>>(Activity::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The string path is wrapped in a File and sent as an image with an empty third argument;
        // ShareSuccessListener toasts on success only.
        ShareUtilsFacade.shareImageToWx(activity, File(path), "", ShareSuccessListener())
    }

    override fun getPaperType(): Int {
        return PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            24925,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        ).run {
            // Falls back to the int stored under PHOTO_WIDTH_PAPER_UPLOAD; the value for an unset
            // key is whatever PreferenceHelper.getInt returns.
            if (isSupported) result as Int else PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_PAPER_UPLOAD)
        }
    }

    override fun uploadPaperFile(activity: Activity, pdfFile: File) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, pdfFile),
                this,
                changeQuickRedirect,
                false,
                24927,
                arrayOf<Class<*>>(Activity::class.java, File::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The PDF goes to shareFileToWx, and ExportPdfShareListener toasts on success and on any
        // failure that carries a message.
        ShareUtilsFacade.shareFileToWx(activity, pdfFile, ExportPdfShareListener())
    }

    override fun openPaperUrl(activity: Activity, path: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, path),
                this,
                changeQuickRedirect,
                false,
                24930,
                arrayOf<Class<*>>(Activity::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Sent as an image with two empty strings; ShareResultListener toasts on success, failure
        // and cancel alike.
        ShareUtilsFacade.shareImageToQQ(activity, File(path), "", "", ShareResultListener())

    }

    override fun getPaperSource(): Int {
        return PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            24926,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        ).run {
            // Reads PHOTO_SIZE_PAPER_UPLOAD, a different key from the one getPaperType reads.
            if (isSupported) result as Int else PreferenceHelper.getInt(CommonPreference.PHOTO_SIZE_PAPER_UPLOAD)
        }
    }

    override fun previewPaperFile(activity: Activity, pdfFile: File) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, pdfFile),
                this,
                changeQuickRedirect,
                false,
                24928,
                arrayOf<Class<*>>(Activity::class.java, File::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Takes the same kind of File as uploadPaperFile but goes to shareFileToQQ, with
        // ExportFileShareListener for the toasts.
        ShareUtilsFacade.shareFileToQQ(activity, pdfFile, ExportFileShareListener())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
