/*
 * Uploads a local file to a BOS bucket on a background worker and reports progress and a
 * true/false outcome through IBosCallBac. initBos must run first, because it builds the BosClient
 * that both upload paths read from mClient. While mClient is null, every upload ends with false.
 * Each upload keeps its PutObjectRequest in listRequest while putObject runs, so
 * destroyUploadRequest can mark it in cancelledRequests, and a finally block removes it from both
 * collections. The two paths differ in sending a File or a FileInputStream; the stream path also
 * creates the bucket first.
 */
package com.dradenor.bos

import android.text.TextUtils
import com.baidu.homework.common.utils.UrlUtils
import com.baidu.homework.common.work.AsyncWork
import com.baidubce.BceClientException
import com.baidubce.BceServiceException
import com.baidubce.auth.DefaultBceCredentials
import com.baidubce.auth.DefaultBceSessionCredentials
import com.baidubce.services.bos.BosClient
import com.baidubce.services.bos.BosClientConfiguration
import com.baidubce.services.bos.callback.BosProgressCallback
import com.baidubce.services.bos.model.ObjectMetadata
import com.baidubce.services.bos.model.PutObjectRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedList

class BosClientHelper {

    val TAG = "BosClientHelper"
    /**
     * When true, caught exceptions are printed with their stack traces; the outcome reported to
     * the callback is false either way.
     */
    var DEBUG = false
    /**
     * Written only by initBos and read when putObject is about to run, so a later initBos changes
     * the client for uploads that have not yet reached that point.
     */
    var mClient: BosClient? = null

    /**
     * A non-empty token yields session credentials, otherwise plain ak/sk credentials; connections
     * are capped at 10, with a 5 s connect timeout and a 2 s socket timeout.
     */
    fun initBos(ak: String, sk: String, token: String, endPoint: String) {
        // Returns before touching mClient, so a rejected call keeps whatever client an earlier
        // call built.
        if (TextUtils.isEmpty(ak) || UrlUtils.isEmpty(sk)
            || UrlUtils.isEmpty(endPoint)
        ) {
            return
        }

        val config = BosClientConfiguration()
        if (UrlUtils.isEmpty(token)) {
            config.credentials = DefaultBceCredentials(ak, sk)
        } else {
            config.credentials = DefaultBceSessionCredentials(ak, sk, token)
        }
        config.endpoint = endPoint
        config.maxConnections = 10
        config.connectionTimeoutInMillis = 5 * 1000
        config.socketTimeoutInMillis = 2 * 1000
        mClient = BosClient(config)
    }

    /**
     * Returns at once, with no callback, when any argument is judged empty; otherwise the outcome
     * reaches bac only after the worker finishes.
     */
    fun uploadFileBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    ) {
        if (TextUtils.isEmpty(filePath) || UrlUtils.isEmpty(bucketName)
            || UrlUtils.isEmpty(objectKey)
        ) {
            return
        }

        AsyncWork.execute(object : AsyncWork.Worker<Boolean>() {
            override fun post(aBoolean: Boolean?) {
                // Forwards the worker's result to bac; a null bac gets neither progress nor
                // result.
                bac?.onUploadResult(aBoolean!!)
            }

            override fun work(): Boolean? {
                return uploadFile()
            }

            private fun uploadFile(): Boolean? {
                try {
                    val file = File(filePath);
                    val putObjectRequest = PutObjectRequest(bucketName, objectKey, file);
                    // Registered before putObject starts so destroyUploadRequest can mark it while
                    // it runs; the lock is the same one destroyUploadRequest iterates under.
                    synchronized(listRequest) { listRequest.add(putObjectRequest) }
                    val objectMetadata = ObjectMetadata()
                    // Every upload is sent as text/plain, whatever the file holds.
                    objectMetadata.contentType = "text/plain"
                    putObjectRequest.objectMetadata = objectMetadata
                    putObjectRequest.setProgressCallback(object :
                        BosProgressCallback<PutObjectRequest>() {
                        override fun onProgress(
                            request: PutObjectRequest?,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                            if (DEBUG) {
                                "currentSize= $currentSize" + "  totalSize=$totalSize"
                            }
                            // Runs before progress is reported, so a cancelled upload stops
                            // without delivering another percentage.
                            checkCancelled(request)
                            // Converting to Double avoids integer division: 512 of 2048 bytes
                            // gives 0.25 * 100 = 25, where Long division would give 0 until the
                            // upload completes.
                            val precentage = (currentSize.toDouble() / totalSize * 100).toInt()
                            bac?.onUploadProgress(precentage)
                        }
                    });
                    // With no client the method returns false here, and the finally block still
                    // unregisters the request.
                    try {
                        (mClient ?: return false).putObject(putObjectRequest);
                    } finally {
                        // Removing the request from both collections in finally keeps them limited
                        // to running uploads, so a finished request is never marked later and
                        // neither collection grows.
                        synchronized(listRequest) { listRequest.remove(putObjectRequest) }
                        cancelledRequests.remove(putObjectRequest)
                    }
                } catch (e: BceServiceException) {
                    if (DEBUG)
                        e.printStackTrace()
                    return false
                } catch (e: BceClientException) {
                    if (DEBUG)
                        e.printStackTrace()
                    return false
                }

                // Reached only when putObject returned without throwing.
                return true
            }
        })
    }

    /**
     * Holds requests from both upload methods. Entries are removed when their upload ends, so
     * cancel reaches only requests still in progress.
     */
    private val listRequest = LinkedList<PutObjectRequest>()

    /**
     * Requests that destroyUploadRequest cancelled. The served BOS SDK's requests have no cancel(),
     * so a cancelled request's next progress report throws, which ends its putObject with a
     * BceClientException (reported as a failed upload).
     */
    private val cancelledRequests: MutableSet<PutObjectRequest> =
        Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap()))

    fun destroyUploadRequest() {
        // Holding the list's lock while iterating stops the upload workers' add and remove calls
        // from changing the list mid-loop.
        synchronized(listRequest) {
            if (listRequest.size == 0) {
                return
            }
            for (request in listRequest) {
                // Only marks the request; its upload stops at its next progress report, not
                // immediately.
                request?.let { cancelledRequests.add(it) }
            }
        }
    }

    /**
     * Matches by identity, so only the exact request object that was marked is stopped; a null
     * request never throws.
     */
    private fun checkCancelled(request: PutObjectRequest?) {
        if (request != null && cancelledRequests.contains(request)) {
            throw BceClientException("upload cancelled")
        }
    }

    /**
     * Follows the same flow as uploadFileBos, but the body is read from a FileInputStream that
     * this worker opens and closes itself.
     */
    fun uploadInputStreamBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    ) {
        if (TextUtils.isEmpty(filePath) || UrlUtils.isEmpty(bucketName)
            || UrlUtils.isEmpty(objectKey)
        ) {
            return
        }

        AsyncWork.execute(object : AsyncWork.Worker<Boolean>() {
            override fun post(aBoolean: Boolean?) {
                bac?.onUploadResult(aBoolean!!)
            }

            override fun work(): Boolean? {
                return uploadStream()
            }

            private fun uploadStream(): Boolean? {
                var fileInoutStream: FileInputStream? = null
                try {
                    // Skipped while mClient is null; a service error here is caught below and
                    // yields false before the file is opened.
                    mClient?.createBucket(bucketName)
                    // A missing file ends here with FileNotFoundException, reported as false; the
                    // stream stays null, so the close below does nothing.
                    fileInoutStream = FileInputStream(filePath);
                    val putObjectRequest =
                        PutObjectRequest(bucketName, objectKey, fileInoutStream);
                    synchronized(listRequest) { listRequest.add(putObjectRequest) }
                    val objectMetadata = ObjectMetadata()
                    objectMetadata.contentType = "text/plain"
                    putObjectRequest.objectMetadata = objectMetadata
                    putObjectRequest.setProgressCallback(object :
                        BosProgressCallback<PutObjectRequest>() {
                        override fun onProgress(
                            request: PutObjectRequest?,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                            if (DEBUG) {
                                "currentSize= $currentSize" + "  totalSize=$totalSize"
                            }
                            checkCancelled(request)
                            val precentage = (currentSize.toDouble() / totalSize * 100).toInt()
                            bac?.onUploadProgress(precentage)
                        }
                    });
                    try {
                        (mClient ?: return false).putObject(putObjectRequest);
                    } finally {
                        synchronized(listRequest) { listRequest.remove(putObjectRequest) }
                        cancelledRequests.remove(putObjectRequest)
                    }
                } catch (e: FileNotFoundException) {
                    if (DEBUG)
                        e.printStackTrace()
                    return false
                } catch (e: BceServiceException) {
                    if (DEBUG)
                        e.printStackTrace()
                    return false
                } catch (e: BceClientException) {
                    if (DEBUG)
                        e.printStackTrace()
                    return false
                } finally {
                    try {
                        fileInoutStream?.close()
                    } catch (e: IOException) {
                        if (DEBUG)
                            e.printStackTrace()
                    }

                }
                return true
            }
        })
    }


}
