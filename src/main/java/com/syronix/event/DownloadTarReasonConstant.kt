/*
 * String reason codes explaining why a full download replaced a diff update. It also holds the
 * parameter keys, such as dwStat, under which those codes and hashes are reported.
 */
package com.syronix.event

object DownloadTarReasonConstant {
    /**
     * dwStat: -98 下载无需比对，zip包存在
     * dwStat: 0 版本号不一致，走老逻辑，全部下载
     * dwStat: 1 不存在zip包，全部下载
     * dwStat: 2 不存在zip包/tar包的MD5，全部下载
     * dwStat: 4 每个diff包hash校验都不通过，默认全部下载
     * dwStat: 5 每个diff包hash通过，但是合成的整个包合并失败
     */

    const val REASON_DIFF_URL_NO_COMPARE_HAS_TAR = "-98"
    /**
     * Negative like -98, but the dwStat table above gives no meaning for -99.
     */
    const val REASON_DIFF_URL_ERROR = "-99"
    /**
     * Has the same value, 2, as the table's case where the zip or tar MD5 is missing, so the two
     * codes read alike.
     */
    const val REASON_DIFF_URL_NO_COMPARE = "2"

    /**
     * 版本号不一致，走老逻辑，全部下载
     */
    const val REASON_CODE_VERSION_OFFSET = "0"

    /**
     * 不存在zip包，全部下载
     */
    const val REASON_CODE_NEW = "1"

    /**
     * 每个diff包hash校验都不通过，默认走全量下载
     */
    const val REASON_DIFF_HASH_ERROR = "4"

    /**
     * 每个diff包hash通过，但是合成的整个包合并失败
     */
    const val REASON_DIFF_PATCH_ERROR = "5"

    /**
     * 超过重试次数
     */
    const val REASON_DIFF_OVER_RETRY = "3"

    /**
     * 增量包对应zip包版本号
     */
    const val PARAM_VER_OFFSET = "ver_offset"

    /**
     * dwStat参数
     */
    const val PARAM_REASON_CODE = "dwStat"

    /**
     * 增量包的hash
     */
    const val PARAM_DIFF_HASH = "diff_hash"

    /**
     * 更新前zip包hash
     */
    const val PARAM_OLD_TAR_HASH = "old_hash"

    /**
     * 更新后新zip包的hash
     */
    const val PARAM_NEW_TAR_HASH = "new_hash"

    /**
     * 模块名
     */
    const val PARAM_MODULE_NAME = "moduleName"
}
