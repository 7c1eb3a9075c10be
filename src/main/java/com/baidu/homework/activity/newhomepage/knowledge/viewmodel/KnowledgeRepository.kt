/*
 * Fetches data for the knowledge home page through one shared CommonNetDataSource.
 * getKnowledgeListener and getHomeData suspend and return a Result from postSync. getArticleList
 * and getBannerTap instead pass results to listeners the caller supplies. getImpTemplate hands its
 * work to ImpTemplateLoader, and onCleared passes the clearing on to the data source.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import androidx.fragment.app.FragmentActivity

import com.baidu.homework.activity.newhomepage.utils.ImpTemplateLoader
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.common.utils.AppAbKeyManager
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

/**
 * A new data source is built when none is passed in, and every network request in this class goes
 * through that one instance.
 */
class KnowledgeRepository(private val mNetDataSource: CommonNetDataSource = CommonNetDataSource()) :
    IRepository {

    suspend fun getKnowledgeListener(gradeId: Int): Result<Vip_knowledge> {
        // The grade id is sent to the request builder as a string.
        val input = Vip_knowledge.Input.buildInput(gradeId.toString())
        return mNetDataSource.postSync(input)
    }

    suspend fun getArticleList(
        responseListener: NetRequestHelper.ResponseListener<KsnapiArticleList>?,
        errorListener: NetRequestHelper.ErrorListener?
    ) {
        // The argument is always the fixed value 1, so callers cannot choose it.
        val input = KsnapiArticleList.Input.buildInput(1)
        // Nothing is returned here, so the outcome reaches the caller only through the two
        // listeners, and either of them may be null.
        mNetDataSource.post(input,responseListener,errorListener)
    }


    suspend fun getBannerTap(
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?,
        sixth: String?,
        responseListener: NetRequestHelper.ResponseListener<ParentActivityActentrance>?,
        errorListener: NetRequestHelper.ErrorListener?
    ) {
        // The six strings are passed through in order and unchanged, including any nulls.
        val input = ParentActivityActentrance.Input.buildInput(
            first,
            second,
            third,
            fourth,
            fifth,
            sixth
        )
        mNetDataSource.post(input,responseListener,errorListener)
    }

    suspend fun getImpTemplate(
        activity: FragmentActivity?,
        callback: ResultCallback<List<AdItem>>
    ) {
        // A new loader is made on each call, and the ad items reach the caller only through the
        // callback.
        ImpTemplateLoader(activity).load(callback)
    }

    suspend fun getHomeData(gradeId: Int): Result<KsnapiHomeIndexV2> {
        // The last argument comes from an AB flag: when isRemoveCameraZuoWen() is true it is "1",
        // otherwise "0".
        val input = KsnapiHomeIndexV2.Input.buildInput(
            gradeId, "new", 1,
            if (AppAbKeyManager.isRemoveCameraZuoWen()) "1" else "0"
        )
        return mNetDataSource.postSync(input)
    }

    override fun onCleared() {
        mNetDataSource.onCleared()
    }
}
