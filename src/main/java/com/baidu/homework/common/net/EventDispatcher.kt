/*
 * Routes callbacks from several unrelated listener interfaces to a single stored target object.
 * Every callback method casts target to the type that callback needs and forwards its arguments
 * there, so the caller must pair each instance with a target that matches the interface it will be
 * registered on; a mismatch throws ClassCastException when the callback runs. The action code is
 * read only by onAction, to pick between two permission-result handlers.
 */
package com.baidu.homework.common.net

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.yanzhenjie.permission.Action
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.voice.recog.VoiceController
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.homework.ai_tab.widget.marquee.AiMarqueeView
import com.homework.take.paper.view.PaperMainView
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError
import com.syronix.homework.video.clip.widget.ExpandableTextView
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.utils.KtVarargCastExceptionFix
import click.ClickGuard
import com.google.android.exoplayer2.util.ListenerSet
import com.baidu.homework.base.ResultCallback
import app.stat2.StatisticsLogger

/** 方法调度管理类
 */
class EventDispatcher(
    /** target实例
     */
    val target: Any,
    /** 具体调用的方法
     */
    val action: Int) : ListenerSet.Event<Any?>,
    ClickGuard<Any?>,
    AiMarqueeView.OnItemClickListener,
    ResultCallback<Any?>,
    BluetoothManager.OnDeviceInfoListener,
    ExpandableTextView.OnTopicClickListener,
    Action<List<String>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onCues(target as List<Cue>)
    }

    override fun onDeviceError(index: Int, error: GetDeviceInfoError?) {
        // Index and error are passed through unchanged to the static helper, with target acting as
        // the callback.
        BluetoothManager.DeviceInfoCallback.forwardType(target as BluetoothManager.DeviceInfoCallback, index, error)
    }

    /**
     * The result is handed as is to the paper view's rect-error click handler.
     */
    override fun callback(result: Any?) {
        (target as PaperMainView).onRectErrorClick(result)
    }

    override fun onAction(parameter: List<String>?) {
        when (action) {
            // Action 7 passes the granted list to notifyPositive; any other action value,
            // including 0, calls VoiceController.onActionResult and drops the parameter.
            7 -> KtVarargCastExceptionFix.notifyPositive(
                target as KtVarargCastExceptionFix.FixCallBack<*>, parameter)
            else -> VoiceController.onActionResult(target as VoiceController)
        }
    }

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        val fragment: Fragment = target as Knowledge2Fragment
        // A null item skips both opening and logging.
        val iconItem = item as KsnapiHomeIndexV2.CameraIconsItem?
        if (iconItem != null) {
            // Only id 100 gets extra query parameters; every other id opens its jumpUrl exactly as
            // given.
            if (iconItem.id == 100) {
                val jumpUrl = iconItem.jumpUrl
                // A null or empty link opens nothing for id 100, but the click is still logged
                // below.
                if (jumpUrl != null && jumpUrl.length != 0) {
                    val url = Uri.parse(iconItem.jumpUrl).buildUpon()
                        .appendQueryParameter("webviewFrameNotAdapterIphoneX", "1")
                        .appendQueryParameter("tab_page_source", "jzb_homepage_3").build().toString()
                    SchemeIntentUtils.openScheme(fragment.activity, url)
                }
            } else {
                SchemeIntentUtils.openScheme(fragment.activity, iconItem.jumpUrl)
            }
            // Logged for every non-null item, whether or not a page was opened.
            StatisticsLogger.logEvent("DVC_022", "icon_name", iconItem.iconTitle)
        }
    }
}
