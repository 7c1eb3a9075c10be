/*
 * Subscribes the UI of the Knowledge2Fragment to one state stream, given the stream, a scope and a
 * map of property values. It calls observeState once per property with a handler for that slice of
 * state. The handlers run inside with(fragment), so they call fragment members directly. Most of
 * them choose between an update call and a clean call on the state's enable flag. The last three
 * handlers pass an extra false to observeState and ignore the state value.
 */
package com.baidu.homework.feature.home.pages.knowledge

import androidx.collection.ArrayMap
import b00.i0_2
import com.dradenor.base.ui.ext.observeState
import kotlinx.coroutines.flow.f_2

class FragmentStateBinder(
    private val fragment: Knowledge2Fragment
): (f_2<ViewState>, i0_2, ArrayMap<ViewStateProperty<ViewState, *>, Any?>) -> Unit {
    
    override fun invoke(
        flow: f_2<ViewState>,
        scope: i0_2,
        propertyMap: ArrayMap<ViewStateProperty<ViewState, *>, Any?>
    ) {
        with(fragment) {
            // Pending ad exposure records are replayed through a fresh recorder in a fixed order:
            // items shown, banner number 0, then click. They are cleared afterwards so the next
            // emission does not send them again.
            flow.observeState(scope, propertyMap, HomeAdImpStateProperty) {
                if (ExposureActivityRecords.getItems(ExposureActivityRecords.HOME_AD_IMP).isNotEmpty()) {
                    val recorder = AdClassfyStateRecorder()
                    recorder.onEvent(PageAction.ShowItemInDialog(
                        exposureItem = ExposureActivityRecords.getItems(ExposureActivityRecords.HOME_AD_IMP).map {
                            HomeRecordActivity.ExposureItem(it.activityId, it.departure, it.extra)
                        }
                    ))
                    recorder.onEvent(PageAction.ShowMultiBannerNumber(0))
                    recorder.onEvent(PageAction.ClickBanner)
                    ExposureActivityRecords.clearItems(ExposureActivityRecords.HOME_AD_IMP)
                }
            }
            flow.observeState(scope, propertyMap, ArticleListStatusProperty) {
                // A null state is skipped. The adapter's list is refilled in place rather than
                // replaced.
                it?.let {
                    if (it.enable) {
                        mAdapter.articleArrayList.clear()
                        mAdapter.articleArrayList.addAll(it.articleList)
                        showAllView()
                    } else {
                        cleanArticle()
                    }
                }
            }
        
            flow.observeState(scope, propertyMap, MiddleBannerStatusProperty) {
                it.let {
                    if (it.enable) {
                        refreshMultiInfo(it)
                    } else {
                        cleanMultiView()
                    }
                }
            }
        
            flow.observeState(scope, propertyMap, BottomBannerStatusProperty) {
                it.let {
                    if (it.enable) {
                        updateVirtualButton(it)
                    } else {
                        cleanVirtualButtonView()
                    }
                }
            }
        
            flow.observeState(scope, propertyMap, FloatButtonStatusProperty) {
                it.let {
                    if (it.enable) {
                        val floatData: HomeKsApiIndex.FloatActivity? = it.floatData
                        // Missing float data becomes a default FloatActivity, so updateFloat
                        // always gets a value.
                        updateFloat(floatData ?: HomeKsApiIndex.FloatActivity())
                    } else {
                        cleanFloat()
                    }
                }
            }
        
            flow.observeState(scope, propertyMap, HomeDataStatusProperty) {
                it.let {
                    // State without home data is skipped. When it is present, its data field is
                    // asserted non-null with !!.
                    if (it.homeData != null) {
                        updateListData(
                            it.homeData.data!!,
                            it.fromPreRequest,
                            it.listEntrancePortraitMap,
                            it.listEntranceIsOpen,
                        )
                    }
                }
            }
        
            flow.observeState(scope, propertyMap, KnowledgeListenerStatusProperty, false) {
                setKnowledgeListener()
            }
        
            flow.observeState(scope, propertyMap, HomePoemStatusProperty, false) {
                // Preloading runs only once the adapter already holds items.
                if (mAdapter.itemCount > 0) {
                    preLoadWeatherInfoTask()
                }
            }
        
            flow.observeState(scope, propertyMap, HomeLogicTrainStatusProperty, false) {
                refreshLogicTrain(true)
            }
        }
    }
}
