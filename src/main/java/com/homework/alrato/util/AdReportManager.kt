/*
 * Sends ad report strings to the server through NetRequest and keeps a local database of logs so
 * that delayed reports are stored until sent. Instance methods build a query string from fixed SDK
 * parameters plus caller extras. Immediate reports go straight to postRequest, while delayed ones
 * are first written through syncLogs and then sent with their record id. cleanupOldRecords later
 * drops records older than seven days and resends the rest in byte-limited batches, type 1 logs at
 * level 1 and all others at level 2. The companion's mutex serialises the record-count check and
 * trimming, and every database call goes through the lazily created DAO.
 */
package com.homework.alrato.util

import com.baidu.homework.common.net.NetException
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetRequest.ErrorListener
import com.baidu.homework.common.net.NetRequest.ResponseListener
import com.baidu.homework.activity.web.actions.plugin.ServiceProvider
import com.homework.alrato.dao.ReportDatabase
import com.homework.alrato.AlraToSDK
import com.homework.alrato.model.ReportAdxLogModel
import com.homework.fastad.util.AlraToUtils
import debug.DebugConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import report.dao.ReportEntity
import report.dao.ReportLogDao

/**
 * 广告上报和埋点管理器
 */
class AdReportManager {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * DAO `lazy` 适配器
         */
        fun getDao(): ReportLogDao {
            // The DAO is built from the ServiceProvider result on the first call, and the same
            // instance is returned on every later call.
            return lazyDao.value
        }

        /**
         * 发送日志（按最大请求字节分批）
         */
        private fun sendBatches(
            logs: List<ReportEntity>,
            level: Int
        ) {
            // Logs are grouped greedily in list order so that each batch's summed UTF-8 content
            // size stays below 1047552 bytes; for example, sizes 600000, 500000 and 100 give two
            // batches, [first] and [second, third].
            val batches = ArrayList<List<ReportEntity>>()
            var batch = ArrayList<ReportEntity>()
            var totalBytes = 0L

            for (entity in logs) {
                val length = entity.content.toByteArray(Charsets.UTF_8).size
                val newTotal = totalBytes + length
                if (newTotal < 1047552) {
                    batch.add(entity)
                    totalBytes = newTotal
                    continue
                }
                // A copy is stored because the same list object is cleared and reused for the next
                // batch.
                if (batch.isNotEmpty()) batches.add(batch.toList())
                batch.clear()
                // 单条超过上限的内容不加入任何批次
                if (length < 1047552) {
                    batch.add(entity)
                    totalBytes = length.toLong()
                }
            }

            if (batch.isNotEmpty()) {
                batches.add(batch)
            }

            // Each batch is joined with "@@\n" between items and nothing after the last one, then
            // sent once with no retries, together with its entities.
            for (currentBatch in batches) {
                val builder = StringBuilder()
                currentBatch.forEachIndexed { idx, item ->
                    builder.append(item.content)
                    if (idx < currentBatch.size - 1) {
                        builder.append("@@\n")
                    }
                }

                reportGroup(builder.toString(), level = level, retryLimit = 0, groupLogs = currentBatch)
            }
        }

        /**
         * 发送网络请求，结果通过回调返回
         */
        fun postRequest(
            report: String,
            level: Int,
            sendResult: (Boolean) -> Unit
        ) {
            try {
                NetRequest.request(
                    null,
                    ReportAdxLogModel.AdxLogRequest.create(level, report),
                    object : ResponseListener<String>() {
                        override fun onResponse(response: String?) {
                            // 空响应视为成功
                            var success = true
                            // A null or blank body counts as success. Otherwise the JSON must
                            // report error number 0, and any parse failure becomes false through
                            // getOrDefault.
                            if (!response.isNullOrBlank()) {
                                success = runCatching {
                                    val json = JSONObject(response)
                                    // errNo 可能是数字或字符串
                                    val rawErrNo = json.opt("errNo")
                                    // "errNo" may be a number or a numeric string such as "0" or
                                    // "0.0". When it is absent or not numeric, the lowercase
                                    // "errno" key is read with a default of -1, so both
                                    // {"errno":5} and {} count as failure.
                                    val errNo: Int? = when (rawErrNo) {
                                        is Number -> rawErrNo.toInt()
                                        is String -> try {
                                            rawErrNo.toDouble().toInt()
                                        } catch (e: NumberFormatException) {
                                            null
                                        }
                                        else -> null
                                    }
                                    (errNo ?: json.optInt("errno", -1)) == 0
                                }.getOrDefault(false)
                            }
                            sendResult.invoke(success)
                        }
                    },
                    object : ErrorListener() {
                        override fun onErrorResponse(e: NetException?) {
                            sendResult.invoke(false)
                        }
                    }
                )
            } catch (e: Exception) {
                // An exception while building or issuing the request is reported to the callback
                // as a failure and is logged only when debugging is enabled.
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logError("ReportInfo:error:$e")
                }
                sendResult.invoke(false)
            }
        }

        /**
         * 发送上报请求（对应数据库记录）
         */
        fun reportRecord(
            report: String,
            level: Int,
            recordId: Long,
            retryLimit: Int
        ) {
            // The record id and retry limit go to IntRetryAction, which receives the send outcome.
            postRequest(report, level, IntRetryAction(retryLimit, level, recordId, report))
        }

        /**
         * 发送上报请求
         */
        fun reportStatus(
            report: String,
            level: Int,
            retryLimit: Int = 0
        ) {
            // retryLimit defaults to 0 when the caller omits it.
            postRequest(report, level, RetryReporter(retryLimit, report, level))
        }

        /**
         * 发送上报（批量）
         */
        fun reportGroup(
            mergeStr: String,
            level: Int,
            groupLogs: List<ReportEntity>,
            retryLimit: Int
        ) {
            postRequest(mergeStr, level, ListRetryAction(mergeStr, retryLimit, level, groupLogs))
        }

        /**
         * 延迟 30 秒后清理旧记录（7 天前），并分级上报立即和缓存的日志。
         */
        fun cleanupOldRecords(currentTime: Long) {
            GlobalScope.launch(Dispatchers.IO) {
                // Waits 30000 ms before touching the database.
                delay(30000L)
                try {
                    // 604800000 ms is seven days; records stamped before this cutoff are deleted
                    // without being sent.
                    val cutoffTime = currentTime - 604800000L
                    getDao().deleteLogsBefore(cutoffTime)
                    // Every record still stamped before currentTime is loaded. The list must be
                    // mutable because removeAll is applied to it below.
                    val logs = getDao().selectLogsBefore(currentTime)
                    val immediateLogs = logs.filter { it.type == 1 }
                    // After this call, logs holds only entries whose type is not 1.
                    logs.removeAll(immediateLogs)
                    // When both kinds exist, the level 2 batches run in a separate coroutine, so
                    // they are sent concurrently with the level 1 batches instead of after them.
                    if (immediateLogs.isNotEmpty() && logs.isNotEmpty()) {
                        sendBatches(immediateLogs, 1)
                        GlobalScope.launch(Dispatchers.IO) {
                            sendBatches(logs, 2)
                        }
                    } else if (immediateLogs.isNotEmpty()) {
                        sendBatches(immediateLogs, 1)
                    } else if (logs.isNotEmpty()) {
                        sendBatches(logs, 2)
                    }
                } catch (e: Throwable) {
                    // Any failure during cleanup is printed and swallowed, and the job then ends.
                    e.printStackTrace()
                }
            }
        }

        /**
         * 后台存入一条上报失败的记录，留待 cleanupOldRecords 补发
         */
        fun storeRecord(content: String, logType: Int) {
            GlobalScope.launch(Dispatchers.IO) {
                insertRecordLog(content, logType)
            }
        }

        /**
         * 删除单条数据库记录
         */
        fun deleteRecord(recordId: Long) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // A failed delete is printed and ignored.
                    getDao().deleteLogById(recordId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 逐条删除一批数据库记录，单条失败不影响其余记录
         */
        fun deleteRecords(batch: List<ReportEntity>) {
            GlobalScope.launch(Dispatchers.IO) {
                for (log in batch) {
                    try {
                        getDao().deleteLogById(log.id)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // 数据库记录数检查与裁剪的互斥锁
        internal val mutex = Mutex()

        private val lazyScope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

        // 数据库 DAO，延迟通过 `provideReportDatabase` 获取
        private val lazyDao = lazy { (ServiceProvider(1).invoke() as ReportDatabase).getReportDao() }
    }

    /**
     * 通用参数，延迟初始化。
     */
    private val commonParams: Map<String, String> by lazy { buildCommonParams() }

    /** The report's fixed params: the aggregator settings the app handed to AlraToSDK (as the strategy request's). */
    private fun buildCommonParams(): Map<String, String> = linkedMapOf(
        "appId" to AlraToSDK.getAdxAppId(),
        "pkgName" to AlraToSDK.getPkgName(),
        "appName" to AlraToSDK.getAppName(),
        "userId" to AlraToSDK.getUserId(),
        "oaid" to AlraToSDK.getDeviceOaid(),
        "androidId" to AlraToSDK.getAndroidId()
    )

    /**
     * 同步日志（写入数据库），记录数达到 1000 时先删除最旧的记录
     */
    private suspend fun syncLogs(report: String, type: Int): Long {
        return try {
            // The lock covers only the count and the trim; for example, a count of 1000 deletes
            // the 10 oldest records, which leaves 990 before the insert.
            mutex.withLock {
                val count = getDao().countLogs()
                if (count >= 1000) {
                    getDao().deleteOldestLogs(count - 990)
                }
            }

            // Returns -1 without inserting when storage is low, and also when any exception
            // occurs. Otherwise it returns whatever insertLog gives.
            if (!AlraToUtils.hasEnoughStorage()) {
                -1L
            } else {
                getDao().insertLog(ReportEntity(report, type))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * 发送上报
     */
    fun sendReport(extraParams: Map<String, String>, delay: Long = 0L) {
        // Extra entries replace common ones that share the same key. The report is sent at level 2
        // right away and is never stored.
        val paramString = paramsToQueryString(commonParams + extraParams)
        reportStatus(paramString, 2)
    }

    /**
     * 参数转为查询字符串
     */
    fun paramsToQueryString(combined: Map<String, String>): String {
        // This empty check guards the deleteCharAt below, which would fail on an empty builder.
        if (combined.isEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        for (entry in combined.entries) {
            sb.append(entry.key).append("=").append(entry.value).append("&")
        }
        // Drops the trailing "&", so {a=1, b=2} becomes "a=1&b=2". Keys and values are appended
        // exactly as given, with no encoding.
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * 定时上报
     */
    @JvmOverloads
    fun scheduleReport(extraParams: Map<String, String>, delay: Long = 0L) {
        // With a positive delay, the report is first stored with type 1. After the delay it is
        // sent at level 1 with its record id and no retries; the id is -1 if storing failed. With
        // no delay, the report is sent at level 1 at once and never stored.
        if (delay > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                val paramString = paramsToQueryString(commonParams + extraParams)
                val recordId = syncLogs(paramString, 1)
                kotlinx.coroutines.delay(delay)
                reportRecord(paramString, 1, recordId, 0)
            }
        } else {
            val paramString = paramsToQueryString(commonParams + extraParams)
            reportStatus(paramString, 1)
        }
    }
}
