/*
 * Supplies a sport module, registered with the router at PATH_SPORT_SHARE, with host data and
 * actions: the logged-in user's sex, avatar and nickname, the grade, channel and application, plus
 * downloading images, opening web pages and sharing image files. Most methods first pass their
 * arguments to PatchProxy along with changeQuickRedirect. When the result reports the call as
 * supported, they return the patch's answer; otherwise they run their own body. Sharing takes two
 * steps: shareFileToPlatform stores the caller's callback, then hands the single shareListener to
 * ShareHelper. That listener later forwards each share event to whatever callback is stored at
 * that moment.
 */
package com.baidu.homework.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Environment
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.model.v1.common.User
import com.baidu.homework.common.utils.DownloadUtils
import com.baidu.homework.common.utils.ShareHelper
import com.baidu.homework.share.ShareUtils
import com.baidu.sapi2.social.config.Sex
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.jump.router.ISportRoute
import com.dradenor.jump.router.PATH_SPORT_SHARE
import com.dradenor.jump.router.ShareChannel
import java.io.File

@Route(path = PATH_SPORT_SHARE)
class ISportShareImpl : ISportRoute {

    companion object {
        /**
         * Static patch hook that PatchProxy reads on every proxied call of this class, so one
         * assignment covers all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getSex(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20026, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            // The cast assumes a supporting patch returns a boxed Int, matching the
            // Int::class.java return type passed above.
            return result.result as Int
        }else{
            val user: User? = LoginManager.getInstance().user
            var sex: Sex? = user?.sex
            // No logged-in user, a null sex and UNKNOWN all end as FEMALE's sexType, so callers
            // always receive a concrete value.
            if (sex == null) {
                sex = Sex.FEMALE
            }
            return if (sex === Sex.UNKNOWN) Sex.FEMALE.sexType else sex.sexType
        }
    }

    override fun download2Album(activity: Activity, url: String) {
        if (PatchProxy.proxy(arrayOf(activity, url), this, ISportShareImpl.changeQuickRedirect, false, 20027, arrayOf<Class<*>>(Activity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }else{
            // The target folder is the public Environment.DIRECTORY_PICTURES; the null and the
            // final number are passed through unchanged.
            DownloadUtils.downloadFile(
                activity,
                null,
                url,
                Environment.DIRECTORY_PICTURES,
                7
            )
        }
    }

    override fun getApplication(): Application {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20028, arrayOf<Class<*>>(), Application::class.java)
        if (result.isSupported) {
            return result.result as Application
        }else{
            return BaseApplication.getApplication()
        }
    }

    override fun getAvatarUrl(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20029, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }else{
            // A missing user or avatar yields an empty string rather than null, since the override
            // promises a non-null String.
            return LoginManager.getInstance().user?.avatar ?: ""
        }
    }

    override fun getChannel(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20030, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }else{
            return BaseApplication.getChannel()
        }
    }

    override fun getGrade(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20031, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }else{
            // The grade comes from GradeUtils rather than from the logged-in User object.
            return GradeUtils.resolveGrade()
        }
    }

    override fun getNickName(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, ISportShareImpl.changeQuickRedirect, false, 20032, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }else{
            return LoginManager.getInstance().user?.uname ?: ""
        }
    }

    /**
     * Intentionally empty: the context is ignored and no setup happens here.
     */
    override fun init(context: Context?) {

    }

    /**
     * Constant answers like this one and the ones below skip PatchProxy entirely.
     */
    override fun isZpmEnable(): Boolean {
        return true
    }

    override fun isQaOrDebug(): Boolean {
        return false
    }

    /**
     * Holds the callback from the latest shareFileToPlatform call. Each new call overwrites it and
     * nothing here clears it, so late events from an earlier share reach the newer callback.
     */
    private var shareCallback: ISportRoute.ShareCallback? = null

    /**
     * One listener per instance, built at construction with a back-reference; it reads
     * shareCallback only when an event fires.
     */
    private val shareListener = ShareListener(this)


    override fun shareFileToPlatform(activity: Activity?, file: File?, channel: ShareChannel, listener: ISportRoute.ShareCallback) {
        if (PatchProxy.proxy(arrayOf(activity, file, channel, listener), this, ISportShareImpl.changeQuickRedirect, false, 20033, arrayOf<Class<*>>(Activity::class.java, File::class.java, ShareChannel::class.java, ISportRoute.ShareCallback::class.java), Void.TYPE).isSupported) {
            return
        }else{
            // Stored before the channel switch, so it is replaced even for channels that start no
            // share and will never see an event from this call.
            shareCallback = listener
            when (channel) {
                ShareChannel.QQ -> {
                    // All four branches pass the file and the same shared listener, differing only
                    // in the ShareHelper method chosen; for example WE_CHAT routes to
                    // shareImageToWx.
                    ShareHelper.shareImageToQQ(activity, file, "", shareListener)
                }
                ShareChannel.QQ_ZONE -> {
                    ShareHelper.shareImageToQzone(activity, file, "", shareListener)
                }
                ShareChannel.WE_CHAT -> {
                    ShareHelper.shareImageToWx(activity, file, "", shareListener)
                }
                ShareChannel.WE_CHAT_CIRCLE -> {
                    ShareHelper.shareImageToWXCircle(activity, file, "", shareListener)
                }
                // Weibo and copy are not offered from here.
                else -> {}
            }
        }
    }

    override fun startWebActivity(activity: Activity, url: String) {
        if (PatchProxy.proxy(arrayOf(activity, url), this, ISportShareImpl.changeQuickRedirect, false, 20034, arrayOf<Class<*>>(Activity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }else{
            // The intent comes from ZybWebActivity.createIntent and is started from the caller's
            // activity, so the page opens on top of it.
            activity.startActivity(
                ZybWebActivity.createIntent(
                    activity,
                    url
                )
            )
        }
    }

    override fun isShowShare(): Boolean {
        return false
    }

    override fun getAppType(): Int {
        return 2
    }

    /**
     * Adapts ShareUtils events to ISportRoute.ShareCallback. Each event drops its platform and
     * error details and calls the matching no-argument method on the owner's current callback,
     * doing nothing when none is stored.
     */
    class ShareListener(private val owner: ISportShareImpl) : ShareUtils.ShareListener {

        /**
         * A separate hook from the outer class's, because the proxied calls below pass this
         * listener and this field to PatchProxy.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onShareChannelClick(platform: ShareUtils.ShareChannel?) {
            if (PatchProxy.proxy(arrayOf(platform), this, ShareListener.changeQuickRedirect, false, 20035, arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java), Void.TYPE).isSupported) {
                return
            }else{
                owner.shareCallback?.onShareChannelClick()
            }
        }

        /**
         * Kept distinct from onShareCancel below, since each maps to its own callback method.
         */
        override fun onShareCancelClick() {
            if (PatchProxy.proxy(arrayOf(), this, ShareListener.changeQuickRedirect, false, 20036, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }else{
                owner.shareCallback?.onShareCancelClick()
            }
        }

        override fun onShareSuccess(platform: ShareUtils.ShareChannel?) {
            if (PatchProxy.proxy(arrayOf(platform), this, ShareListener.changeQuickRedirect, false, 20037, arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java), Void.TYPE).isSupported) {
                return
            }else{
                owner.shareCallback?.onShareSuccess()
            }

        }

        override fun onShareCancel(platform: ShareUtils.ShareChannel?) {
            if (PatchProxy.proxy(arrayOf(platform), this, ShareListener.changeQuickRedirect, false, 20038, arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java), Void.TYPE).isSupported) {
                return
            }else{
                owner.shareCallback?.onShareCancel()
            }
        }

        /**
         * errorCode and errorMessage are not forwarded, so the callback learns only that sharing
         * failed.
         */
        override fun onShareFail(platform: ShareUtils.ShareChannel?, errorCode: Int, errorMessage: String?) {
            if (PatchProxy.proxy(arrayOf(platform, errorCode, errorMessage), this, ShareListener.changeQuickRedirect, false, 20039, arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java, Int::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }else{
                owner.shareCallback?.onShareFail()
            }
        }
    }
}
