/*
 * Fetches the answer analysis for one question position and keeps successful results in a cache of
 * 20 entries, keyed by gid and position and shared by the whole process. A cached entry is
 * returned only when its infoData is present; otherwise the request goes through the data source.
 */
package com.baidu.homework.activity.midario.fragment

import android.util.LruCache
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis

class BookAnalysisRepository : IRepository {

    private val dataSource = CommonNetDataSource()

    suspend fun fetchAnalysis(questionGid: String, position: Int): Result<Searchbook_answeranalysis> {
        // Joins gid and position, so gid "a1" at position 3 gives the key "a1_3".
        val entryKey = "${questionGid}_${position}"
        analysisCache[entryKey]?.let {
            if (it.infoData != null) {
                return Result.success(it)
            }
        }
        // The !! throws if buildInput returns null.
        val input = Searchbook_answeranalysis.Input.buildInput(questionGid, position.toString())!!
        val result: Result<Searchbook_answeranalysis> = dataSource.postSync(input)
        // only successful responses that carry data are cached
        if (result.isSuccess) {
            val data = result.getOrNull()
            if (data != null && data.infoData != null) {
                analysisCache.put(entryKey, data)
            }
        }
        return result
    }

    /**
     * Releases only the data source; the static cache keeps its entries.
     */
    override fun onCleared() {
        dataSource.onCleared()
    }

    companion object {
        /**
         * Shared by every repository instance, so cached entries outlive any one ViewModel. With
         * no sizeOf override, the limit of 20 counts entries, not bytes.
         */
        val analysisCache = LruCache<String, Searchbook_answeranalysis>(20)
    }
}
