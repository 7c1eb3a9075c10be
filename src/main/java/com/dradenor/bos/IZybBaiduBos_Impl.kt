/*
 * Implements IZybBaiduBos by delegating each call to one BosClientHelper, which the first initBos
 * call creates and later calls reuse.
 */
package com.dradenor.bos

class IZybBaiduBos_Impl : IZybBaiduBos {
    /**
     * Stays null until initBos runs, so upload and destroy calls made before that do nothing and
     * invoke no callback.
     */
    private var mBosClientHelper: BosClientHelper? = null

    override fun initBos(ak: String, sk: String, token: String, endPoint: String) {
        if (mBosClientHelper == null)
            mBosClientHelper = BosClientHelper()
        mBosClientHelper?.initBos(ak, sk, token, endPoint)
    }

    override fun uploadFileBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    ) {
        mBosClientHelper?.uploadFileBos(filePath, bucketName, objectKey, bac)
    }

    override fun uploadInputStreamBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    ) {
        mBosClientHelper?.uploadInputStreamBos(filePath, bucketName, objectKey, bac)
    }

    override fun destroyUploadRequest() {
        mBosClientHelper?.destroyUploadRequest()
    }
}
