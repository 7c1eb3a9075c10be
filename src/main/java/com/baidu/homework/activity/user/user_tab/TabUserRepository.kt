/*
 * Posts the card request through one shared network data source, and frees that source in
 * onCleared, which TabUserViewModel calls from its own onCleared.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository

class TabUserRepository: IRepository {
    val dataSource = CommonNetDataSource()

    /**
     * Passes index with a fixed 1 to buildInput; the !! throws if buildInput returns null.
     */
    suspend fun fetchData(index: Int) =
        dataSource.postSync<Viponline_knowledge_mycard>(
            Viponline_knowledge_mycard.Input
                .buildInput(index, 1)!!
        )

    override fun onCleared() {
        dataSource.onCleared()
    }
}
