/*
 * Wraps one CommonNetDataSource for the knowledge page and shares it across all three requests.
 * The two suspend calls build a request input and return the data source's postSync Result, while
 * fetchEntry sends its result to the given listeners instead. onCleared passes the clear on to
 * that same shared data source.
 */
package com.baidu.homework.feature.home.data.knowledge

import com.baidu.homework.activity.index.compliance_mode.ReviewPolicyKt.shouldRemoveCameraZuoWen
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

/**
 * 知识页Repository
 */
internal class KnowledgeRepository : IRepository {

    val dataSource = CommonNetDataSource()

    /**
     * 获取首页数据
     */
    suspend fun fetchHomeIndex(page: Int): Result<KsnapiHomeIndexV2> {
        // "new" and 1 are fixed. The last argument is "1" when shouldRemoveCameraZuoWen() is true
        // and "0" otherwise, and it is checked again on every call.
        val input = KsnapiHomeIndexV2.Input.buildInput(
            page,
            "new",
            1,
            if (shouldRemoveCameraZuoWen()) "1" else "0"
        )
        return dataSource.postSync(input)
    }

    /**
     * 获取 vip 知识数据
     */
    suspend fun fetchVipKnowledge(page:Int): Result<Vip_knowledge> {
        // The page goes out as text, so page 3 is sent as "3".
        val input = Vip_knowledge.Input.buildInput(page.toString())
        return dataSource.postSync(input)
    }

    /**
     * 获取运营位数据; the six strings are forwarded by position to the request input.
     */
    suspend fun fetchEntry(
        type: String, gradeId: String, identity: String, sf: String, cType: String, postions: String,
        success: NetRequest.ResponseListener<ParentActivityActentrance>, error: NetRequest.ErrorListener
    ) {
        // Unlike the other two, this uses the callback form of post, so nothing is returned and
        // the result arrives only through success or error.
        dataSource.post(ParentActivityActentrance.Input.buildInput(type, gradeId, identity, sf, cType, postions), success, error)
    }

    override fun onCleared() {
        dataSource.onCleared()
    }
}
