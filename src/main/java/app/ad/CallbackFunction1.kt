/*
 * Serves as one reusable single-argument callback whose behaviour is picked by caseId: the
 * constructor stores a target object, and invoke casts target and the argument to the types that
 * case expects. Cases 0 to 3 first ask PatchProxy whether a patch replaces that case; if one does,
 * its result is returned, otherwise the default body runs. Case 0 merges picker results into an
 * ImagePickerController, cases 1 and 3 build a new UI state from an old one, and case 2 reacts to
 * a boolean by requesting a temporary VIP book. Every other caseId forwards a touch to SplashAd. A
 * target or argument of the wrong type makes the cast throw ClassCastException.
 */
package app.ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import com.baidu.homework.activity.newhomepage.viewmodel.LoadThumbsCoroutine
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.MidaRioShareChannelCallback
import com.baidu.homework.activity.midario.utils.UrlParamUtil
import com.baidu.homework.activity.midario.utils.VipBookErrorListener
import com.baidu.homework.activity.midario.utils.VipBookResponseListener
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_setusertmpvipbook
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeSnapshot
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.LoadVipKnowledgeCoroutine
import com.alrato.api.splash.SplashAd
import com.meituan.robust.PatchProxy
import sensor.data.ClickMotionData
import stats.LoginManager

/**
 * caseId must match the kind of target passed in, and nothing checks the pairing until invoke
 * casts.
 */
class CallbackFunction1(val target: Any?, val caseId: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (caseId) {
            0 -> {
                val controller = target as ImagePickerController
                val data = obj as Intent
                // This static patch point receives both the controller and the Intent; when its
                // result isSupported, the patch has handled the whole case.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(controller, data), null,
                    ImagePickerController.ImageClickListener.changeQuickRedirect, true, 29537,
                    arrayOf<Class<*>>(ImagePickerController::class.java, Intent::class.java),
                    Unit::class.java
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
                // A second patch check on the controller wraps the handling of the picker result,
                // and the default merge below runs only when no patch claims it.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(data), controller, ImagePickerController.changeQuickRedirect, false, 29528,
                        arrayOf<Class<*>>(Intent::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The Intent must carry the extra_result_selection list, or the !! throws
                    // NullPointerException.
                    val uris = data.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
                    val selectedUris = controller.selectedUris
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(uris), controller, ImagePickerController.changeQuickRedirect, false, 29527,
                            arrayOf<Class<*>>(List::class.java), Void.TYPE
                        ).isSupported
                    ) {
                        //追加新选图片，最多保留5张
                        val displayList = selectedUris.plus(uris).take(5)
                        // plus builds a new list, so clearing selectedUris here does not empty
                        // displayList. For example, 3 kept images plus 4 new ones give 7, and
                        // take(5) keeps the 3 old ones and the first 2 new ones.
                        selectedUris.clear()
                        selectedUris.addAll(displayList)
                        // refreshViews copies the merged list into the adapter and updates the
                        // count hint.
                        controller.refreshViews()
                    }
                }
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fetchedFrames = target as ArrayList<Nothing>
                // obj is the current state, and the patch point may return a replacement state
                // instead of the default copy.
                val state = obj as EditVideoCoverViewModel.EVCUiState
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fetchedFrames, state), null,
                    LoadThumbsCoroutine.changeQuickRedirect, true, 4905,
                    arrayOf<Class<*>>(List::class.java, EditVideoCoverViewModel.EVCUiState::class.java),
                    EditVideoCoverViewModel.EVCUiState::class.java
                )
                return if (result.isSupported) {
                    result.result as EditVideoCoverViewModel.EVCUiState
                } else {
                    // toList makes a separate copy of the fetched frames, so later changes to that
                    // ArrayList do not reach the returned state; the frames go into the first
                    // constructor parameter of EVCUiState.
                    state.copy(fetchedFrames.toList())
                }
            }
            2 -> {
                val midaRioActivity = target as MidaRioActivity
                val value = obj as Boolean
                // The Boolean is passed to the patch point as a byte, 1 for true and 0 for false.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(midaRioActivity, (if (value) 1 else 0).toByte()), null,
                    MidaRioActivity.changeQuickRedirect, true, 9961,
                    arrayOf<Class<*>>(MidaRioActivity::class.java, java.lang.Boolean.TYPE),
                    Unit::class.java
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
                // false does nothing beyond the patch check; true starts the VIP book request.
                if (value) {
                    val bookId = midaRioActivity.bookId
                    // The same callback is handed to both the response listener and the error
                    // listener, so either outcome reports back through it.
                    val callback = MidaRioShareChannelCallback(midaRioActivity, 0)
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(midaRioActivity, bookId, callback), UrlParamUtil,
                            UrlParamUtil.changeQuickRedirect, false, 10371,
                            arrayOf<Class<*>>(Context::class.java, String::class.java, Function1::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // The request is sent with the logged-in uid converted to Long, together
                        // with the activity's bookId.
                        val uid = LoginManager.getInstance().uid
                        NetRequest.request(
                            midaRioActivity,
                            Searchv2_searchbook_setusertmpvipbook.Input.buildInput(uid.toLong(), bookId),
                            VipBookResponseListener(callback),
                            VipBookErrorListener(callback)
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val knowledge = target as Vip_knowledge
                val state = obj as KnowledgeUiState
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(knowledge, state), null,
                    LoadVipKnowledgeCoroutine.changeQuickRedirect, true, 24127,
                    arrayOf<Class<*>>(Vip_knowledge::class.java, KnowledgeUiState::class.java),
                    KnowledgeUiState::class.java
                )
                return if (result.isSupported) {
                    result.result as KnowledgeUiState
                } else {
                    // Only the listening snapshot changes, wrapping the fetched knowledge in a card
                    // item. The other fields carry over.
                    state.copy(knowledgeListenerStatus = KnowledgeSnapshot(null, KnowledgeItem.VipKnowledgeCardItem(knowledge), 0))
                }
            }
            else -> {
                // Any caseId other than 0 to 3 lands here, so the target must be a SplashAd and
                // the argument a ClickMotionData.
                return SplashAd.handleTouch(target as SplashAd, obj as ClickMotionData)
            }
        }
    }
}
