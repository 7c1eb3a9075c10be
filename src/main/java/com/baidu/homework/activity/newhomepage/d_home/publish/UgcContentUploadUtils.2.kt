package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

object UgcContentUploadUtils {
    /**
     * Suspends until the uploader or ResourceUploadErrorListener resumes the continuation; an
     * upload error comes back as a failed Result.
     */
    private suspend fun uploadResource(
        context: Context,
        resource: UgcContentUploadUtils.ResourceBean
    ): Result<String> = suspendCancellableCoroutine<Result<String>> { continuation ->
        UgcResourceUploader.upload(context, resource, continuation, ResourceUploadErrorListener(continuation, resource))
    }

    /**
     * Uploads run concurrently on IO. awaitAll keeps input order, so the result follows resources
     * minus failures; an empty list gives an empty result.
     */
    suspend fun uploadFiles(context: Context, resources: List<ResourceBean>): List<String> = coroutineScope {
        val deferred = resources.mapIndexed { index, resource ->
            async(Dispatchers.IO) {
                Thread.currentThread().name
                val result = uploadResource(context, resource)
                result.getOrNull().toString()
                result
            }
        }
        // failed uploads are left out of the returned list
        deferred.awaitAll().mapNotNull { it.getOrNull() }
    }

    class ResourceBean {
        var url: String? = null
        var cover: String? = null
        var resourceType = 0
        var sizeM = 0f
    }

}
