/*
 * Requests the entry configuration for the current grade and user, then maps each returned block
 * to a KnowledgeUiState update by its postion. load only starts the request. EntryResponseCallback
 * receives the response and sets the bottom banner for position 6, the middle banner for position
 * 8 and the floating button for position 10. Failures go to EntryErrorCallback.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.feature.home.data.knowledge.OperatorItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import stats.LoginManager

object LoadKnowledgeCoroutine {

    suspend fun load(model: KnowledgeViewModel) {
        val currentGrade = GradeHelper.currentGrade.toString()

        val loginManager = LoginManager.getInstance()
        val user = loginManager.user
        // When no user is signed in, identity is sent as an empty string.
        var str = ""
        if (user != null) {
            str = user.identity.toString()
        }
        // The "6,8,10" list names the same positions that onResponse branches on; entries with any
        // other postion are ignored there.
        model.repository.fetchEntry("", currentGrade, str, "", "", "6,8,10", EntryResponseCallback(model), EntryErrorCallback())
    }

    class EntryResponseCallback(
        val model: KnowledgeViewModel
    ) : NetRequest.ResponseListener<ParentActivityActentrance>() {

        override fun onResponse(response: ParentActivityActentrance) {
            // Two PatchProxy checks guard the handler; if either reports supported, no block is
            // processed.
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, EntryResponseCallback.changeQuickRedirect, false, 24110, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, EntryResponseCallback.changeQuickRedirect, false, 24106, arrayOf<Class<*>>(ParentActivityActentrance::class.java), Void.TYPE).isSupported) {
                // Blocks are handled in response order, so two blocks with the same position both
                // update state and the later one is applied last.
                for (bListBean in response.bList) {
                    if (bListBean.postion == 6) {
                        val list = bListBean.value
                        // A null or empty value list skips its update and leaves the previous
                        // banner state in place.
                        if (list != null && !list.isEmpty()) {
                            KnowledgeViewModel.updateState(this.model, KnowledgeListMapper(list, 0) as (KnowledgeUiState) -> KnowledgeUiState)
                        }
                    } else {
                        val url: String?
                        if (bListBean.postion == 8) {
                            val book = bListBean.value
                            if (book != null && !book.isEmpty()) {
                                KnowledgeViewModel.updateState(this.model, androidx.room.MiddleBannerFunction(book, 1) as (KnowledgeUiState) -> KnowledgeUiState)
                            }
                        } else if (bListBean.postion == 10) {
                            val value = bListBean.value
                            if (value != null && value.size > 0) {
                                // Only the first entry of a position 10 block is used; its link is
                                // wxaJumpParams.path when jumpType is 2 and its url otherwise.
                                val aListBean = value.get(0)
                                val jumpComponent = aListBean.url
                                if (aListBean.jumpType == 2) {
                                    url = aListBean.wxaJumpParams.path
                                } else {
                                    url = jumpComponent
                                }
                                // The OperatorItem goes through KnowledgeAdMapper kind 0, which
                                // sets floatButtonStatus.
                                val operatorItem = OperatorItem(aListBean.jumpType, aListBean.bid, aListBean.image, url!!)
                                KnowledgeViewModel.updateState(this.model, KnowledgeAdMapper(operatorItem, 0) as (KnowledgeUiState) -> KnowledgeUiState)
                            }
                        }
                    }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class EntryErrorCallback :
        NetRequest.ErrorListener() {

        override fun onErrorResponse(exception: NetException?) {
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


}
