/*
 * Implements a one-argument function that dispatches on caseId and casts receiver and p1 to the
 * types each kind expects. Kinds 1 and 2 produce new UI states by copying the current one: kind 1
 * stores a loaded VIP card, and kind 2 builds the ancient-poetry section of the knowledge page
 * from a home-index response. Kind 3 forwards a string to SplashAd.notifyListener with the
 * receiver as the listener. Kind 0 and every value above 3 throw UnsupportedOperationException.
 */
package androidx.room

import androidx.sqlite.SQLiteConnection
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.activity.user.user_tab.VipCardState
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemItemData
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemData
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Review
import com.alrato.api.splash.SplashAd
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import listener.AdActionListener3

class VipPoemStateFunction(@JvmField val receiver: Any, @JvmField val caseId: kotlin.Int) : kotlin.Function1<Any?, Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        when(caseId) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")

            1 -> {
                val card = receiver as Viponline_knowledge_mycard
                val currentState = p1 as TabUserUiState
                // Only userVipStatus is replaced. All other fields of the state carry over.
                return currentState.copy(userVipStatus = VipCardState.VipCardLoaded(card))
            }

            2 -> {
                val homeIndex = receiver as KsnapiHomeIndexV2
                val state = p1 as KnowledgeUiState
                val readPoetry = homeIndex.readAncientPoetry
                // Poem data is built only when readAncientPoetry is present with a non-empty list;
                // a null section or a null or empty list sets homePoemStatus to ReviewEmpty
                // instead.
                if (readPoetry != null && !readPoetry.list.isNullOrEmpty()) {
                    val itemDataList = ArrayList<KnowledgePoemItemData>()
                    val list: List<KsnapiHomeIndexV2.readAncientPoetry.ListItem> = homeIndex.readAncientPoetry.list
                    for (item in list) {
                        val videoId = item.videoId
                        val coverImg: String = item.coverImg
                        val mainTitle: String = item.mainTitle
                        val subTitle: String = item.subTitle
                        // Only isLastPlay == 1 marks the item as last played; any other number
                        // becomes false.
                        val isLastPlay = item.isLastPlay == 1
                        val jumpUrl: String = item.jumpUrl
                        itemDataList.add(KnowledgePoemItemData(videoId, coverImg, mainTitle, subTitle, isLastPlay, jumpUrl))
                    }
                    val bgImg: String = homeIndex.readAncientPoetry.bgImg
                    val name: String = homeIndex.readAncientPoetry.name
                    val labelImg: String = homeIndex.readAncientPoetry.labelImg
                    val moreJumpUrl: String = homeIndex.readAncientPoetry.moreJumpUrl
                    // bgImg is passed first, ahead of name, labelImg and moreJumpUrl, and the
                    // items follow in the same order as the response list.
                    val poetryData = KnowledgePoemData(bgImg, name, labelImg, moreJumpUrl, itemDataList)
                    val poetry = KnowledgeItem.PoemKnowledgeItem(poetryData)
                    return state.copy(homePoemStatus = Review.ReviewLoaded(poetry))
                }
                return state.copy(homePoemStatus = Review.ReviewEmpty.INSTANCE)
            }

            // Whatever notifyListener returns is passed straight back as this function's result.
            3 -> return SplashAd.notifyListener(receiver as AdActionListener3,p1 as String)

            // The other kind was the stop-message lambda of BaseAiContainerView, which keeps it inline;
            // nothing builds it here.
            else -> throw UnsupportedOperationException("kept inline in BaseAiContainerView")
        }
    }
}
