/*
 * Uploads every line at once to instantUploadUrl with the head string applied, for any tracker. It
 * ignores the result and always returns false.
 */
package com.dradenor.nlog.core

import com.dradenor.nlog.utils.UrlUtil

class InstantPostLogInterceptor(private val instantUploadUrl: String,
                                private val uploader: Uploader): ReportInterceptor {

    override fun handle(trackerName: String, reportUrl: String, headMap:Map<String, *>,
                        headStr: String, lineMap: Map<String, *>, lineStr: String):Boolean {
        val url = UrlUtil.buildUrl(instantUploadUrl, headStr)
        uploader.uploadLogIgnoreResult(url, lineStr)
        return false
    }

}
