/*
 * Runs one of several posted tasks chosen by switchId, on a target cast to the matching type. A
 * wrong target type fails with ClassCastException when the task runs, not when it is posted.
 * Branches 0, 1, 3 and the default guard their bodies with PatchProxy and skip them when the call
 * is reported as supported. Branches 2, 4 and 6 hand the target straight to a static helper, and
 * branch 5 runs a toast and closes the page. The default branch covers every id above 6.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.feature.home.pages.knowledge.adapter.KnowledgeListAdapter
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder
import com.component.player.VideoPlayerUtils
import com.homework.ai_tab.widget.RecordAudioPermissionDialogListener
import com.homework.ai_tab.widget.TouchEventUtilForPressButton
import com.meituan.robust.PatchProxy
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.dradenor.parent.activity.practice.game.GameBaseActivity
import com.dradenor.parent.activity.web.actions.StartReadyGoAnimAction
import com.dradenor.parent.widget.ReadyGoView
import com.dradenor.permission.PermissionCheck
import com.baidu.homework.common.task.TaskExecutor
import ui.ToastUtil

/**
 * Runnable shared by several posted tasks; [switchId] selects the task that runs on [target].
 */
class SwitchRunnable(@JvmField val target: Any?, @JvmField val switchId : Int) : Runnable {
    override fun run() {
        when (switchId) {
            0 -> {
                val receiver: NewV2PicManySearchActivity = target as NewV2PicManySearchActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(receiver), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8857, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported) {
                    // Decoding happens only when imageData is non-null, and SaveAskPhotoTask is
                    // queued only when sid is also set.
                    receiver.imageData?.let {
                        receiver.sourceBitmap = BitmapDecoder.decodeBitmap(it)
                        if (null != receiver.sid) {
                            TaskExecutor.execute(SaveAskPhotoTask(receiver))
                        }
                    }
                    // The layout is updated only if a bitmap exists, whether it was decoded just
                    // now or set earlier. loadSearchData runs either way, even without an image.
                    if (null != receiver.sourceBitmap) {
                        receiver.updateImageLayout()
                    }

                    receiver.loadSearchData()
                    return
                }
                return
            }

            1 -> {
                val midaRioActivity: MidaRioActivity = target as MidaRioActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(midaRioActivity), null, MidaRioActivity.changeQuickRedirect, true, 9984, arrayOf<Class<*>>(MidaRioActivity::class.java), Void.TYPE).isSupported) {
                    // A null readLimitDialog makes this branch a no-op.
                    midaRioActivity.readLimitDialog?.dismissPopup()
                    return
                }
                return
            }

            2 -> {
                // All of this branch's behavior is in VideoPlayerUtils.runPostedTask; the same
                // holds for the Bluetooth and ready-go branches below.
                VideoPlayerUtils.runPostedTask(target as VideoPlayerUtils)
            }
            3 -> {
                val pressButton: TouchEventUtilForPressButton = target as TouchEventUtilForPressButton
                if (!PatchProxy.proxy(arrayOf<Any?>(pressButton), null, TouchEventUtilForPressButton.changeQuickRedirect, true, 27599, arrayOf<Class<*>>(TouchEventUtilForPressButton::class.java), Void.TYPE).isSupported) {
                    // There are two patch points: the outer check covers the whole task, including
                    // this log line, and the inner one covers only the press handling below.
                    pressButton.logger.d("longPressRunnable")
                    if (!PatchProxy.proxy(arrayOf<Any?>(), pressButton, TouchEventUtilForPressButton.changeQuickRedirect, false, 27595, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        // isMoved is set before the permission and network checks, so the release
                        // counts as no click even when recording never starts.
                        pressButton.isMoved = true
                        // The permission is rechecked only while isPressed is false. A granted
                        // result is cached in that field.
                        if (!pressButton.isPressed) {
                            // The context is cast to ZybBaseActivity only on the unpatched
                            // permission path, so a context of another type throws only there.
                            val context = pressButton.context
                            val permissionResult = PatchProxy.proxy(arrayOf<Any?>(), pressButton, TouchEventUtilForPressButton.changeQuickRedirect, false, 27598, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                            pressButton.isPressed = if (permissionResult.isSupported) {
                                permissionResult.result as Boolean
                            } else {
                                val activity = context as ZybBaseActivity
                                // Without the microphone permission, a dialog is shown and
                                // isPressed becomes false, so this long press starts nothing and
                                // the next one checks again.
                                if (!PermissionCheck.hasPermissions(activity, "android.permission.RECORD_AUDIO")) {
                                    // Ask the user to turn on the microphone permission
                                    val dialog = ToastUtil().messageDialog(activity)
                                    dialog.message2 = "如需正常使用语音识别验证，需开启麦克风权限。"
                                    dialog.message = "取消"
                                    dialog.footer = "确认"
                                    dialog.title = "开启麦克风权限"
                                    dialog.setListener(RecordAudioPermissionDialogListener(pressButton)).show()
                                    false
                                } else {
                                    true
                                }
                            }
                        }
                        // The network is checked only once permission is granted. Touch state 1 is
                        // set only when connected; otherwise a toast asks the user to check the
                        // network.
                        if (pressButton.isPressed) {
                            val networkResult = PatchProxy.proxy(arrayOf<Any?>(), pressButton, TouchEventUtilForPressButton.changeQuickRedirect, false, 27597, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                            var networkReady = false
                            if (networkResult.isSupported) {
                                networkReady = networkResult.result as Boolean
                            } else if (NetworkUtils.isNetworkConnected()) {
                                networkReady = true
                            } else {
                                ToastUtil.showToast("请先检查网络")
                            }
                            if (networkReady) {
                                pressButton.viewModel.touchState.setValue(1)
                            }
                        }
                    }
                }
            }
            4 -> {
                BluetoothManager.runPostedConnectTask(target as BluetoothManager)
            }
            5 -> {
                // The game page's load timeout: a network-error toast, then the page closes.
                ToastUtil.showToast("网络异常,请稍后再试")
                (target as GameBaseActivity).closePage()
            }
            6 -> {
                StartReadyGoAnimAction.hideReadyGoView(target as ReadyGoView)
            }
            else -> {
                val adapter: KnowledgeListAdapter = target as KnowledgeListAdapter
                if (!PatchProxy.proxy(arrayOf<Any?>(adapter), null, KnowledgeListAdapter.changeQuickRedirect, true, 23756, arrayOf<Class<*>>(KnowledgeListAdapter::class.java), Void.TYPE).isSupported) {
                    // Nothing happens when the adapter has no recyclerView.
                    adapter.recyclerView?.let {
                        adapter.updateItemVisibility(it)
                    }
                    return
                }
                return
            }
        }
    }
}
