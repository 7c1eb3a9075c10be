/*
 * Declares a service, looked up through ARouter as an IProvider, for uploading, previewing and
 * opening papers by file, URL or path, and for reading grade, type and source ids; only the upload
 * parameter has a default body.
 */
package com.homework.take.paper

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dradenor.parent.utils.SmAntiUtils
import java.io.File

interface TakePaperService : IProvider {

    fun uploadPaperFile(activity: Activity, file: File)

    fun openPaperUrl(activity: Activity, url: String)

    fun previewPaperFile(activity: Activity, file: File)

    fun getGradeId(): Int

    fun getPaperType(): Int

    fun getPaperSource(): Int

    fun openPaperByPath(activity: Activity, path: String)

    /**
     * The anti-fraud device id that paper uploads carry.
     */
    fun getUploadParam(): String? = SmAntiUtils.getDeviceId()


}
