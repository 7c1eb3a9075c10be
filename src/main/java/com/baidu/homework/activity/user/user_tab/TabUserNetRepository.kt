/*
 * Makes the network calls for the user tab: the activity entrance, the function list, the user
 * info and the VIP card. The first three report through the response and error listeners passed
 * in. getUserVip instead suspends and returns a Result. All four go through one
 * CommonNetDataSource, which onCleared releases.
 */
package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.activity.newhomepage.utils.HomePageAbUtils
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.UserInfoRequests
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.UserInfo
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository

/**
 * A new data source is created unless the caller supplies one.
 */
class TabUserNetRepository constructor(
    private val mNetDataSource: CommonNetDataSource = CommonNetDataSource()
) : IRepository {

    /**
     * 获取单个活动实体
     */
    suspend fun getUserActivity(
        type: String?,
        source: String?,
        userType: String?,
        actId: String?,
        showTime: String?,
        jumpService: String?,
        responseListener: NetRequestHelper.ResponseListener<ParentActivityActentrance>?,
        errorListener: NetRequestHelper.ErrorListener?
    ) {
        val input =
            ParentActivityActentrance.Input.buildInput(type, source, userType, actId, showTime, jumpService)
        // Nothing is returned; the outcome arrives through the listeners.
        mNetDataSource.post(input, responseListener, errorListener)
    }

    /**
     * 获取个人中心接口功能列表数据
     */
    suspend fun getUserFuncList(
        responseListener: NetRequestHelper.ResponseListener<KsnapiKnowledgeUcenter>?,
        errorListener: NetRequestHelper.ErrorListener?
    ) {
        // The second argument is 1 on the new feeds page and 0 otherwise; no ab options are sent.
        val input = KsnapiKnowledgeUcenter.Input.buildInput(
            GradeHelper.getCurrentGrade(),
            if (HomePageAbUtils.isNewFeedsPage()) 1 else 0,
            null
        )
        // The current grade is read when the call is made, not passed in.
        mNetDataSource.post(input, responseListener, errorListener)
    }

    /**
     * 获取个人信息
     */
    suspend fun getUserInfo(
        responseListener: NetRequestHelper.ResponseListener<UserInfo>?,
        errorListener: NetRequestHelper.ErrorListener?
    ) {
        // Goes through UserInfoRequests; first is the response listener and second is the error
        // listener.
        val delegate = mNetDataSource.createDelegateListener(responseListener, errorListener)
        // The request is sent by UserInfoRequests with the application context; the data source
        // only wraps the listeners as the delegate pair.
        UserInfoRequests.requestUserInfo(
            BaseApplication.getApplication(),
            delegate.first,
            delegate.second
        )
    }

    /**
     * 获取用户会员状态
     */
    suspend fun getUserVip(grade: Int): Result<Viponline_knowledge_mycard> {
        // Unlike getUserFuncList, the grade comes from the caller; the second argument is always
        // 1.
        val input = Viponline_knowledge_mycard.Input.buildInput(
            grade, 1
        )
        // The caller gets a Result to check for success or failure, not a listener callback.
        return mNetDataSource.postSync(input)
    }

    /**
     * Releases the shared data source when the owner clears this repository.
     */
    override fun onCleared() {
        mNetDataSource.onCleared()
    }
}
