/*
 * Holds the index activity, a motivate session and a forwarder for the motivate popup and banner.
 * It also holds a callback built from this manager, which unregisterCallback removes from
 * RewardQuota's listeners.
 */
package app.home

import com.baidu.homework.activity.index.CallbackForwarder
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.dialog.DialogTask
import com.baidu.homework.feature.home.components.popup.motivate.MotivateBannerController
import com.baidu.homework.feature.home.components.popup.motivate.MotivatePopupManager
import reward.motivate.RewardQuota
import ad.dialog.AdDialogTask
import com.meituan.robust.ChangeQuickRedirect

/**
 * 激励弹窗和 banner 的管理类。
 */
class MotivateBannerManager(
    @JvmField val activity: IndexActivity,
    @JvmField val session: MotivateSession,
    @JvmField val owner: CallbackForwarder
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var banner: MotivateBannerController? = null

    /**
     * Each read builds a new AdDialogTask, so two reads never return the same object.
     */
    val dialog: DialogTask
        get() = AdDialogTask()

    fun unregisterCallback() {
        RewardQuota.listeners.remove(callback)
    }

    /**
     * Each session owns its own MotivatePopupManager, created with sessionScoped set to true.
     */
    class MotivateSession {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // 会话内使用的弹窗配置
        @JvmField
        val motivateManager: MotivatePopupManager = MotivatePopupManager().apply { sessionScoped = true }
    }

    /**
     * Created once per manager, so unregisterCallback removes the same instance that was built
     * here.
     */
    @JvmField
    val callback = RewardPrefetchCallback(this)
}
