/*
 * Holds the UI state for the knowledge home page and reloads its parts on demand. The starting
 * state is filled with built-in home index data: search entries, camera entries and a tool grid.
 * Events reach dispatchEvent, are cast to NavigationEvent and go to handleEvent. A result code
 * starts four loads in viewModelScope, and an activity launch starts an ad load. Each load writes
 * its outcome back through setState. Every overridden or private method first asks PatchProxy and,
 * when the call is reported as supported, returns that result instead of running its own body.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgeRepository
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2.CameraIconsItem
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2.SearchIconsItem
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2.ToolIcons.IconListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The state type is KnowledgeUiState, while events and effects stay at the base interfaces, so
 * dispatchEvent must narrow incoming events itself.
 */
class KnowledgeViewModel : BaseViewModel<KnowledgeUiState, IUiEvent, IUiEffect>() {
    companion object {
        /**
         * This one redirect field is passed to every PatchProxy check in the class, from instance
         * methods and companion methods alike.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds a new list on each call with five camera entries, ids 1, 2, 5, 6 and 7 in that
         * order, each with a null image. providerInitState uses it for the default home data.
         */
        fun buildCameraIcons(): List<CameraIconsItem> {
            // The companion is passed as the proxy target here, so a supported result replaces the
            // whole list.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24092, arrayOf(), List::class.java)
            if (result.isSupported) {
                return result.result as List<CameraIconsItem>
            }
            var cameraIcons = ArrayList<CameraIconsItem>()
            cameraIcons.add(CameraIconsItem().apply {
                id = 1
                iconTitle = "录错题"
                iconImg = null
                jumpUrl = "app://homework/cameraSearch/error?type=0"
            })
            cameraIcons.add(CameraIconsItem().apply {
                id = 2
                iconTitle = "拍试卷"
                iconImg = null
                jumpUrl = "app://homework/cameraSearch/error?type=1"
            })
            cameraIcons.add(CameraIconsItem().apply {
                id = 5
                iconTitle = "拍照翻译"
                iconImg = null
                jumpUrl = "app://homework/cameraSearch/englishtranslate?type=0&subtype=0"
            })
            cameraIcons.add(CameraIconsItem().apply {
                id = 6
                iconTitle = "取词翻译"
                iconImg = null
                jumpUrl = "app://homework/cameraSearch/englishtranslate?type=0&subtype=1"
            })
            cameraIcons.add(CameraIconsItem().apply {
                id = 7
                iconTitle = "作文批改"
                iconImg = null
                jumpUrl = "app://homework/cameraSearch/essayCorrect"
            })
            return cameraIcons
        }

        /**
         * Applies reduce to the model's current state.
         */
        fun updateState(model: KnowledgeViewModel, reduce: (KnowledgeUiState) -> Any?) {
            // Inside setState the receiver is the current state, and it is handed to reduce. The
            // result is cast back, so a reducer that returns anything other than a
            // KnowledgeUiState fails with a ClassCastException.
            model.setState { reduce(this) as KnowledgeUiState }
        }
    }


    /**
     * Its dataSource sends the article list request, and onCleared releases it when the ViewModel
     * goes away.
     */
    internal val repository = KnowledgeRepository()


    /**
     * 处理页面事件
     */
    fun handleEvent(event: NavigationEvent) {
        // A supported proxy result means the event is treated as fully handled, and none of the
        // branches below run.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 24080, arrayOf(NavigationEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // A FragmentHost event changes nothing. A ResultCode passes its code on to refresh, and an
        // ActivityLaunch passes its activity and request code on to the ad load.
        when (event) {
            is NavigationEvent.FragmentHost -> {
                // 无需处理
            }
            is NavigationEvent.ResultCode -> refresh(event.code)
            is NavigationEvent.ActivityLaunch -> loadAdForActivityLaunch(event.activity, event.requestCode)
        }
    }

    /**
     * 并行刷新本页的各项数据
     */
    private fun refresh(code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 24076, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Each load launches its own coroutine and returns at once, so none of the four waits for
        // another and they can finish in any order. Only the home index and VIP loads receive the
        // code.
        loadHomeIndex(code)
        loadVipKnowledge(code)
        loadArticleList()
        loadKnowledge()
    }

    private fun loadHomeIndex(code: Int): Job {
        val result = PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 24077, arrayOf(Int::class.javaPrimitiveType), Job::class.java)
        if (result.isSupported) {
            return result.result as Job
        }
        // The Job is returned but refresh ignores it. Because the coroutine lives in
        // viewModelScope, it is cancelled when the ViewModel is cleared.
        return viewModelScope.launch { LoadHomeIndexCoroutine.load(this@KnowledgeViewModel, code) }
    }

    /**
     * 加载文章列表
     */
    private fun loadArticleList(): Job {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24082, arrayOf(), Job::class.java)
        if (result.isSupported) {
            return result.result as Job
        }
        return viewModelScope.launch {
            val onSuccess = object : NetRequest.ResponseListener<KsnapiArticleList>() {
                override fun onResponse(response: KsnapiArticleList) {
                    // Example: three articles whose img lists have sizes 1, 0 and 2 give the rows
                    // Title, Card, List, List.
                    val items = ArrayList<KnowledgeItem>()
                    // The title row is added only when there are articles. An empty or null list
                    // gives Loaded with no items rather than a lone title.
                    if (!response.list.isNullOrEmpty()) {
                        items.add(KnowledgeItem.TitleItem(response.title))
                    }
                    for (item in response.list.orEmpty()) {
                        // 仅有一张图时使用单图样式
                        if (item.img.size == 1) {
                            items.add(KnowledgeItem.ArticleCardItem(item))
                            continue
                        }
                        items.add(KnowledgeItem.ArticleListItem(item))
                    }
                    // The whole article list state is replaced, so any rows from an earlier load
                    // are dropped.
                    setState { copy(articleListStatus = ListState.Loaded(items)) }
                }
            }
            val onError = object : NetRequest.ErrorListener() {
                override fun onErrorResponse(netError: NetException) {
                    // A failure also replaces the state, so items already shown are lost and the
                    // exception is kept for the UI.
                    setState { copy(articleListStatus = ListState.Error(netError)) }
                }
            }
            val input = KsnapiArticleList.Input.buildInput(1)
            // The results come back through the two listeners rather than through a return value,
            // and each listener writes its own branch of articleListStatus.
            repository.dataSource.post(input!!, onSuccess, onError)
        }
    }

    private fun loadVipKnowledge(code: Int): Job {
        val result = PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 24079, arrayOf(Int::class.javaPrimitiveType), Job::class.java)
        if (result.isSupported) {
            return result.result as Job
        }
        // The load works on this ViewModel and the code from refresh, and the Job is returned for
        // callers that want it.
        return viewModelScope.launch { LoadVipKnowledgeCoroutine.load(this@KnowledgeViewModel, code) }
    }

    private fun loadAdForActivityLaunch(callerActivity: Activity?, requestCode: Int): Job {
        val result = PatchProxy.proxy(arrayOf<Any?>(callerActivity, requestCode), this, changeQuickRedirect, false, 24081, arrayOf(Activity::class.java, Int::class.javaPrimitiveType), Job::class.java)
        if (result.isSupported) {
            return result.result as Job
        }
        // If the activity is null, the coroutine returns at once without calling the ad load. Note
        // that the helper takes its arguments as request code, activity, model.
        return viewModelScope.launch { LoadKnowledgeAdCoroutine.load(requestCode, callerActivity ?: return@launch, this@KnowledgeViewModel) }
    }

    private fun loadKnowledge(): Job {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24083, arrayOf(), Job::class.java)
        if (result.isSupported) {
            return result.result as Job
        }
        // Unlike the other loads, this one takes no code. It receives only the ViewModel.
        return viewModelScope.launch { LoadKnowledgeCoroutine.load(this@KnowledgeViewModel) }
    }

    // ==================== MVI 基类约定 ====================

    override fun providerInitState(): KnowledgeUiState {
        // Three separate proxy checks run in turn: first the whole state under the IUiState
        // signature, then under the KnowledgeUiState signature, and finally only the home data on
        // the companion.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24087, arrayOf(), IUiState::class.java)
        if (result.isSupported) {
            return result.result as KnowledgeUiState
        }
        val initStateResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24075, arrayOf(), KnowledgeUiState::class.java)
        if (initStateResult.isSupported) {
            return initStateResult.result as KnowledgeUiState
        }
        val homeDataResult = PatchProxy.proxy(arrayOf<Any?>(), Companion, changeQuickRedirect, false, 24091, arrayOf(), KsnapiHomeIndexV2::class.java)
        // All other statuses start from their singleton idle, hidden or empty values until the
        // loads replace them.
        return KnowledgeUiState(
            articleListStatus = ListState.Idle.INSTANCE,
            middleBannerStatus = Hint.HintHidden.INSTANCE,
            bottomBannerStatus = ItemAction.Refresh.INSTANCE,
            floatButtonStatus = Feedback.Cancelled.INSTANCE,
            homeAdImpState = PanelState.Hidden.INSTANCE,
            homeDataStatus = HomeDataHolder(
                homeData = if (homeDataResult.isSupported) homeDataResult.result as KsnapiHomeIndexV2 else KsnapiHomeIndexV2().apply {
                    // The entries are added with id 2 first and id 1 second, and that order is the
                    // default.
                    searchIcons = ArrayList<SearchIconsItem?>().apply {
                        add(SearchIconsItem().apply {
                            id = 2
                            iconImg = null
                            jumpUrl = "app://homework/cameraSearch/homeworkcheck"
                        })
                        add(SearchIconsItem().apply {
                            id = 1
                            iconImg = null
                            jumpUrl = "app://homework/cameraSearch/home"
                        })
                        // 部分年级反转搜索入口顺序
                        val grade = GradeHelper.getCurrentGrade()
                        // For grades 2 to 4, or for any grade GradeHelper counts as high school,
                        // the list is reversed so id 1 comes first. Example: grade 3 gives [1, 2],
                        // while a grade 5 that is not high school keeps [2, 1].
                        if ((grade in 2..4) || GradeHelper.isHighSchool(grade)) {
                            reverse()
                        }
                    }
                    // A supported proxy result for the home data skips this whole default block,
                    // camera entries included.
                    cameraIcons = buildCameraIcons()
                    // Six tools are listed with ids 4, 7, 6, 15, 1 and 10 in display order. All
                    // share one background colour and have a null icon.
                    toolIcons = KsnapiHomeIndexV2.ToolIcons().apply {
                        moduleName = "常用工具"
                        iconList = ArrayList<IconListItem?>().apply {
                            add(IconListItem().apply {
                                id = 4
                                backColor = "#F7F8FA"
                                title = "口算练习"
                                subTitle = "在线·出题·练习"
                                icon = null
                                jumpUrl = "app://homework/practice/math?moduleType=1"
                            })
                            add(IconListItem().apply {
                                id = 7
                                backColor = "#F7F8FA"
                                title = "知识运用"
                                subTitle = "数学·综合·知识"
                                icon = null
                                jumpUrl = "app://homework/practice/math?moduleType=5"
                            })
                            add(IconListItem().apply {
                                id = 6
                                backColor = "#F7F8FA"
                                title = "竖式计算"
                                subTitle = "竖式·加减·乘除"
                                icon = null
                                jumpUrl = "app://homework/practice/math?moduleType=3"
                            })
                            add(IconListItem().apply {
                                id = 15
                                backColor = "#F7F8FA"
                                title = "必背古诗"
                                subTitle = "讲解·默写·背诵"
                                icon = null
                                jumpUrl = "https://tools-vue.edu-app.example/static/hy/tools-vue/classic-home.html?hideNativeTitleBar=1"
                            })
                            add(IconListItem().apply {
                                id = 1
                                backColor = "#F7F8FA"
                                title = "翻译查词"
                                subTitle = "单词·句子·翻译"
                                icon = null
                                jumpUrl = "zyb://xd-practice/page/word-search-home?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1"
                            })
                            add(IconListItem().apply {
                                id = 10
                                backColor = "#F7F8FA"
                                title = "错题本"
                                subTitle = "收集·重练·打印"
                                icon = null
                                jumpUrl = "https://learn-vue.edu-app.example//static/hy/learn-vue/wrong-question-book-index.html?hideNativeTitleBar=1&comefrom=searchRecord"
                            })
                        }
                    }
                }
            ),
            knowledgeListenerStatus = KnowledgeSnapshot(),
            homePoemStatus = Review.ReviewEmpty.INSTANCE,
            homeLogicTrainStatus = Answer.AnswerCleared.INSTANCE
        )
    }


    override fun dispatchEvent(event: IUiEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 24088, arrayOf(IUiEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any event that is not a NavigationEvent makes this cast throw a ClassCastException.
        handleEvent(event as NavigationEvent)
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24084, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The repository is released before the base class clears itself.
        repository.onCleared()
        super.onCleared()
    }

}
