/*
 * Wraps one of several deferred actions in a single Runnable. The constructor fixes a target
 * object and a case number, and run picks the action by that number, casting target to the type
 * the action needs. Cases 0 to 6 each name one action, and any other number falls to the ad
 * adapter task. If the target type does not match the case, ClassCastException is thrown only when
 * run executes. Cases 0, 1, 3 and 4 skip their body when PatchProxy reports that a patch claims
 * them.
 */
package com.baidu.homework.activity.user.passport

import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder
import com.homework.ai_camera_search.widget.AiCameraChatBottomView
import com.homework.ai_tab.widget.VoiceInputView
import com.homework.ai_tab.widget.VoiceInputView.TimeOutTaskProvider
import com.meituan.robust.PatchProxy
import com.dradenor.imp.ImpNaActivity
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import ui.DialogUtil
import ad.alrato.AdAdapter
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.MainThreadUtil
import com.baidu.homework.activity.web.actions.plugin.PluginStringSupplier
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager

public class RunnableDispatcher(target: Any, caseIndex: Int) : Runnable {
    @JvmField
    val target: Any
    @JvmField
    val caseIndex: Int
    init {
        this.target = target
        this.caseIndex = caseIndex
    }
    override fun run() {
        when (caseIndex) {
            0 -> {
                val activity = target as ModifyPhoneActivity
                // dialogFactory is read before the patch check, so this read happens even when the
                // patch takes over.
                val dialogUtil = activity.dialogFactory
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        activity,
                        ModifyPhoneActivity.changeQuickRedirect,
                        false,
                        12140,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Only a showing dialog is dismissed; the screen drops to manual entry either
                    // way.
                    if (dialogUtil.isShowing()) {
                        dialogUtil.dismissDialog()
                    }
                    // Ends one-key mode, which switches the phone-change screen to manual entry.
                    activity.setOneKeyMode(false)
                }
            }
            1 -> {
                val holder = target as FollowerImageHolder
                if (!PatchProxy.proxy(
                        arrayOf<Any>(holder),
                        null,
                        FollowerImageHolder.changeQuickRedirect,
                        true,
                        23447,
                        arrayOf<Class<*>>(FollowerImageHolder::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // A TextView reports 0 lines before it has a layout, so this check is only
                    // meaningful once the text has been laid out. Three or more lines show the
                    // more view, and two or fewer hide it.
                    if (holder.getDesTextView().lineCount >= 3) {
                        holder.getDesMoreView().visible()
                    } else {
                        holder.getDesMoreView().gone()
                    }
                }
            }
            2 -> AiCameraChatBottomView.hideKeyboard(target as AiCameraChatBottomView)
            3 -> {
                val view = target as VoiceInputView
                if (!PatchProxy.proxy(
                        arrayOf<Any>(view),
                        null,
                        TimeOutTaskProvider.changeQuickRedirect,
                        true,
                        27666,
                        arrayOf<Class<*>>(VoiceInputView::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // This is the voice input timeout path. State is reset and the view hidden
                    // before the toast, and the step counter returns to 0 last.
                    view.log.d("mTimeOutTask")
                    view.reset()
                    view.hide()
                    DialogUtil.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                    view.mCurrentStep = 0
                }
            }
            4 -> {
                // target is itself the Runnable to run, on whichever thread runs this dispatcher.
                val runnable = target as Runnable
                if (!PatchProxy.proxy(
                        arrayOf<Any>(runnable),
                        null,
                        MainThreadUtil.changeQuickRedirect,
                        true,
                        30474,
                        arrayOf<Class<*>>(Runnable::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Any Throwable from the wrapped runnable, errors included, is printed and
                    // swallowed, so it never reaches the caller. The debug log is given a supplier
                    // object rather than a built string.
                    try {
                        AlraToLog.logDebugLazy(PluginStringSupplier(1) as () -> Any?)
                        runnable.run()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Cases 5 and 6, and every unmatched number, forward straight to a method of the
            // target's type with no patch check here.
            5 -> (BluetoothManager.onRequestMacAddressSilent(target as BluetoothManager))
            6 -> ((target as ImpNaActivity).showErrorDialog())
            else -> (AdAdapter.runScheduledTask(target as AdAdapter))
        }
    }
}
