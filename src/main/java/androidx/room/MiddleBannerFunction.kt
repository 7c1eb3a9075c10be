package androidx.room

import androidx.sqlite.SQLiteStatement
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.LoadKnowledgeCoroutine.EntryResponseCallback
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Hint
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.homework.alrato.strategy.BidTask
import com.homework.alrato.strategy.ClientBiddingController
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

// Shared lambda holder; id selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class MiddleBannerFunction(
    @JvmField val _capturedVal1: Any?,
    @JvmField val id: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")
            1 -> {
                val list = this._capturedVal1 as List<*>
                val state = p1 as KnowledgeUiState
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list, state), null,
                    EntryResponseCallback.changeQuickRedirect, true, 24109,
                    arrayOf<Class<*>>(List::class.java, KnowledgeUiState::class.java), KnowledgeUiState::class.java)
                return if (result.isSupported) {
                    result.result as KnowledgeUiState?
                } else {
                    // The default wraps the captured list as ValueListBlockItem inside Hint.HintShown and
                    // leaves the other state fields unchanged.
                    state.copy(middleBannerStatus = Hint.HintShown(KnowledgeItem.ValueListBlockItem(list as List<ParentActivityActentrance.BListItem.ValueItem>)))
                }
            }
            // Kind 2 was the shake listener lambda of FlowExpressTemplateV5, which keeps it inline; nothing
            // builds kind 2 here.
            2 -> throw UnsupportedOperationException("kind 2 is kept inline in FlowExpressTemplateV5")
            else -> {
                val controller = this._capturedVal1 as ClientBiddingController
                val candidate = p1 as BidTask.BidCandidate
                // The declared return type here is CharSequence rather than a state class, which
                // matches the label string built by the default path.
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(controller, candidate), null,
                    ClientBiddingController.changeQuickRedirect, true, 30089,
                    arrayOf<Class<*>>(ClientBiddingController::class.java, BidTask.BidCandidate::class.java),
                    CharSequence::class.java)
                // The default label is the index in brackets plus the formatted config. For
                // example, sdkIndex 3 gives "[sdkIndex=3]" followed by formatCodePos's output.
                return if (result.isSupported) {
                    result.result as CharSequence?
                } else {
                    "[sdkIndex=" + candidate.sdkIndex + "]" + ClientBiddingController.formatCodePos(candidate.config)
                }
            }
        }
    }
}
