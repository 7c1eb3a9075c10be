/*
 * Registers a native plugin named "zybxd" so a hybrid web page can call each @PluginAction by its
 * name. Every action method first asks PatchProxy whether a loaded patch handles the call, and
 * returns at once if one does. Otherwise most methods build a fresh action object for that single
 * call and pass on the call, the parameters and the callback, leaving any reply to that object.
 * Only the feedback action does its work here, starting a feedback flow on the host activity
 * without answering the callback.
 */
package com.baidu.homework.activity.web.actions.plugin

import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.feedback.FeedbackActivityLifecycle
import com.baidu.homework.activity.feedback.FeedbackHelper
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYZybxd_feedbackModel
import com.syronix.action.model.HYZybxd_getAdShieldShakeSwitchModel
import com.syronix.action.model.HYZybxd_getContainAiContentSwitchModel
import com.syronix.action.model.HYZybxd_noticeZYBBindAccountStatusModel
import com.syronix.action.model.HYZybxd_openCommentAlbumModel
import com.syronix.action.model.HYZybxd_openCommunityAlbumModel
import com.syronix.action.model.HYZybxd_openGalleryModel
import com.syronix.action.model.HYZybxd_setAdShieldShakeSwitchModel
import com.syronix.action.model.HYZybxd_setContainAiContentSwitchModel
import com.syronix.hybrid.plugin.Plugin
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction

/**
 * The action names declared below are grouped under this plugin name.
 */
@NativePlugin(name = "zybxd")
class ZybxdPlugin : Plugin() {

    /**
     * A new ZybxdPluginOpenCommunityAlbumAction is built for each call, so no state carries over
     * between calls, and this method never calls the callback itself.
     */
    @PluginAction(name = "openCommunityAlbum")
    fun openCommunityAlbum(call: PluginCall, param: HYZybxd_openCommunityAlbumModel.Param, callback: ResultCallback<HYZybxd_openCommunityAlbumModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14474, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_openCommunityAlbumModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        com.baidu.homework.activity.web.actions.plugin.ZybxdPluginOpenCommunityAlbumAction().onPluginAction(call, param, callback)
    }

    /**
     * This follows the same per-call delegation as openCommunityAlbum, with its own action class
     * and patch check.
     */
    @PluginAction(name = "openCommentAlbum")
    fun openCommentAlbum(call: PluginCall, param: HYZybxd_openCommentAlbumModel.Param, callback: ResultCallback<HYZybxd_openCommentAlbumModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14475, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_openCommentAlbumModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        com.baidu.homework.activity.web.actions.plugin.ZybxdPluginOpenCommentAlbumAction().onPluginAction(call, param, callback)
    }

    /**
     * The gallery action object receives the callback, and this method does not answer it.
     */
    @PluginAction(name = "openGallery")
    fun openGallery(call: PluginCall, param: HYZybxd_openGalleryModel.Param, callback: ResultCallback<HYZybxd_openGalleryModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14473, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_openGalleryModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        com.baidu.homework.activity.web.actions.plugin.ZybxdPluginOpenGalleryAction().onPluginAction(call, param, callback)
    }

    /**
     * The annotation name "feedback" is the name declared for the page; the Kotlin method name
     * feedBackAction differs from it.
     */
    @PluginAction(name = "feedback")
    fun feedBackAction(call: PluginCall, param: HYZybxd_feedbackModel.Param, callback: ResultCallback<HYZybxd_feedbackModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14472, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_feedbackModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // No path in this method calls the callback.
        var activity = call.getActivity()
        // The feedback flow needs a FragmentActivity, so any other host makes this call do
        // nothing.
        if (activity is FragmentActivity) {
            val sceneKey: String = param.sceneKey
            // This asks PatchProxy on FeedbackHelper's companion with the scene key and the
            // activity; if a patch handles it, no FeedbackActivityLifecycle is created here.
            if (!PatchProxy.proxy(arrayOf(sceneKey, activity), FeedbackHelper.Companion, FeedbackHelper.Companion.changeQuickRedirect, false, 3037, arrayOf<Class<*>>(String::class.java, FragmentActivity::class.java), Void.TYPE).isSupported) {
                // The new object's reference is dropped at once, so this method keeps no handle to
                // reuse or cancel it.
                FeedbackActivityLifecycle(activity, sceneKey)
            }
        }
    }

    /**
     * Writing the ad shake switch is delegated; getAdShieldShakeSwitch below reads it back.
     */
    @PluginAction(name = "setAdShieldShakeSwitch")
    fun setAdShieldShakeSwitch(call: PluginCall, param: HYZybxd_setAdShieldShakeSwitchModel.Param, callback: ResultCallback<HYZybxd_setAdShieldShakeSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14477, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_setAdShieldShakeSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        ZybxdPluginSetAdShieldShakeSwitchAction().onPluginAction(call, param, callback)
    }

    /**
     * The delegate replies with the inverse of the shield-shake strategy value, as shown in
     * ZybxdPluginGetAdShieldShakeSwitchAction.
     */
    @PluginAction(name = "getAdShieldShakeSwitch")
    fun getAdShieldShakeSwitch(call: PluginCall, param: HYZybxd_getAdShieldShakeSwitchModel.Param, callback: ResultCallback<HYZybxd_getAdShieldShakeSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14476, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_getAdShieldShakeSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        ZybxdPluginGetAdShieldShakeSwitchAction().onPluginAction(call, param, callback)
    }

    /**
     * Writing the AI-content switch is delegated; getContainAiContentSwitch below reads it.
     */
    @PluginAction(name = "setContainAiContentSwitch")
    fun setContainAiContentSwitch(call: PluginCall, param: HYZybxd_setContainAiContentSwitchModel.Param, callback: ResultCallback<HYZybxd_setContainAiContentSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14479, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_setContainAiContentSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        ZybxdPluginSetContainAiContentSwitchAction().onPluginAction(call, param, callback)
    }

    /**
     * The delegate replies with the stored KEY_UGC_PUBLISH_AI_SWITCH preference.
     */
    @PluginAction(name = "getContainAiContentSwitch")
    fun getContainAiContentSwitch(call: PluginCall, param: HYZybxd_getContainAiContentSwitchModel.Param, callback: ResultCallback<HYZybxd_getContainAiContentSwitchModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14478, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_getContainAiContentSwitchModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        ZybxdPluginGetContainAiContentSwitchAction().onPluginAction(call, param, callback)
    }

    /**
     * The delegate ignores param and posts an unbind event on every call, whatever binding status
     * the page reports.
     */
    @PluginAction(name = "noticeZYBBindAccountStatus")
    fun noticeZYBBindAccountStatus(call: PluginCall, param: HYZybxd_noticeZYBBindAccountStatusModel.Param, callback: ResultCallback<HYZybxd_noticeZYBBindAccountStatusModel.Result>) {
        if (PatchProxy.proxy(arrayOf(call, param, callback), this, changeQuickRedirect, false, 14480, arrayOf<Class<*>>(PluginCall::class.java, HYZybxd_noticeZYBBindAccountStatusModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        ZybxdPluginNoticeZYBBindAccountStatusAction().onPluginAction(call, param, callback)
    }
    companion object {
        @JvmField
        public  var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
