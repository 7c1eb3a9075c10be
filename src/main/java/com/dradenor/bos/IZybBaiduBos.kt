package com.dradenor.bos

import com.baidu.homework.common.utils.INoProguard

/**
 * Upload methods return at once. Outcome and progress reach the caller only through IBosCallBac.
 */
interface IZybBaiduBos : INoProguard {
    /** 初始化
     * @param ak 公钥
     * @param sk 密钥
     * @param token 临时授权秘钥
     * @param endPoint 服务端点
     */
    fun initBos(ak: String, sk: String, token: String, endPoint: String)

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param bucketName 桶名
     * @param objectKey 上传上去后的文件名
     * @param bac 上传状态以及进度回调
     */
    fun uploadFileBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    )

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param bucketName 桶名
     * @param objectKey 上传上去后的文件名
     * @param bac 上传状态以及进度回调
     */
    fun uploadInputStreamBos(
        filePath: String,
        bucketName: String,
        objectKey: String,
        bac: IBosCallBac?
    )

    /**
     * destroy 取消上传请求
     */
    fun destroyUploadRequest()
}
