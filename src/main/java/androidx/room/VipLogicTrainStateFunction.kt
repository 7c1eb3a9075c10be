/*
 * Implements a one-argument function whose behavior is chosen by caseId, with receiver holding a
 * captured value that each kind casts to its own type. Kinds 1 and 2 turn a UI state into a new
 * copy: kind 1 resets the VIP card to empty, and kind 2 builds the logic-train section from a
 * home-index response. Kind 4 reads a string field from a JSONObject, and every value above 4
 * creates an ad adapter for a code position. Kinds 0 and 3 throw, so callers must pair each kind
 * with a matching receiver and argument, or the casts fail with ClassCastException.
 */
package androidx.room

import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.activity.user.user_tab.VipCardState
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainData
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainItemData
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Answer
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.ClientBiddingController
import com.homework.alrato.util.AdapterFactory
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import org.json.JSONObject

class VipLogicTrainStateFunction(@JvmField val receiver: Any, @JvmField val caseId: kotlin.Int) : kotlin.Function1<Any?, Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        when(caseId) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")

            1 -> {
                // The receiver is only cast, never read, so a receiver of another type still fails
                // here with ClassCastException.
                receiver as Throwable
                val currentState = p1 as TabUserUiState
                return currentState.copy(userVipStatus = VipCardState.VipCardEmpty())
            }

            2 -> {
                val homeIndex = receiver as KsnapiHomeIndexV2
                val state = p1 as KnowledgeUiState
                val mathMind = homeIndex.mathMind
                // Items are built only when mathMind exists and its list has at least one entry; a
                // null or empty list takes the cleared branch below instead.
                if (mathMind != null && !mathMind.list.isNullOrEmpty()) {
                    val itemDataList = ArrayList<KnowledgeLogicTrainItemData>()
                    val list: List<KsnapiHomeIndexV2.MathMind.ListItem> = homeIndex.mathMind.list
                    for (item in list) {
                        val videoId = item.videoId
                        val coverImg: String = item.coverImg
                        val mainTitle: String = item.mainTitle
                        val subTitle: String = item.subTitle
                        // Only the value 1 counts as last played, so 0 or 2 both become false.
                        val isLastPlay = item.isLastPlay == 1
                        val jumpUrl: String = item.jumpUrl
                        itemDataList.add(KnowledgeLogicTrainItemData(videoId, coverImg, mainTitle, subTitle, isLastPlay, jumpUrl))
                    }
                    val name: String = homeIndex.mathMind.name
                    val labelImg: String = homeIndex.mathMind.labelImg
                    val moreJumpUrl: String = homeIndex.mathMind.moreJumpUrl
                    val trainData = KnowledgeLogicTrainData(name, labelImg, moreJumpUrl, itemDataList)
                    return state.copy(
                        homeLogicTrainStatus = Answer.AnswerSelected(KnowledgeItem.LogicTrainKnowledgeItem(trainData))
                    )
                }
                return state.copy(homeLogicTrainStatus = Answer.AnswerCleared.INSTANCE)
            }

            // Kind 3 was the right-info click lambda of FlowExpressTemplateV4, which keeps it inline; nothing
            // builds kind 3 here.
            3 -> throw UnsupportedOperationException("kind 3 is kept inline in FlowExpressTemplateV4")

            // optString gives a fallback value instead of throwing when the key is missing.
            4 -> return (receiver as JSONObject).optString(p1 as String)

            else -> {
                val controller = receiver as ClientBiddingController
                val codePos = p1 as CodePos
                // The false flag and the ad position, type and base ad all come from the
                // controller's config, so only the code position differs between calls.
                val config = controller.config
                return AdapterFactory.createAdapter(
                    false,
                    config.adPos,
                    codePos,
                    config.adType,
                    config.baseAd
                )
            }
        }
    }
}
