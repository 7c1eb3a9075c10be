/*
 * Bundles several callback interfaces into one class. Each override casts the constructor object
 * to a different type: the fragment for bubble taps, i1_2 for the player listener event, an
 * Activity for the camera-permission denial dialog, StreamMakeupInput for parameter steps and
 * PracticeFragment for tab reselection. An instance therefore only works through the interface
 * that matches what it was built with, and any other override throws ClassCastException on its
 * first line. The overrides share no state beyond that target.
 */
package com.baidu.homework.activity.midario.fragment

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import gartatia.ClickTimer
import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.i1_2
import com.homework.ai_tab.net.stream.StreamMakeupInput
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2
import com.syronix.homework.video.clip.ui.adapter.OnListEmptyListener
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis
import com.dradenor.permission.CallBack
import com.google.android.exoplayer2.util.ListenerSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dialog.action.PhotoGuideAction
import com.yanzhenjie.permission.Action
import streaming.ActionCallback
import ui.ToastUtil

class BookDetailCallbackHandler(private val targetA: Any?) :
    CallBack<Int>, ListenerSet.Event<Any?>, Action<@JvmSuppressWildcards List<String>>, OnListEmptyListener,
    ActionCallback, TabPageIndicatorV2.OnTabReselectedListener {

    /** The object this instance was built with, for callers that dispatch on it. */
    val target: Any?
        get() = targetA

    // 处理 CallBack
    override fun call(bObj: Int?) {
        // Casting throws ClassCastException unless this instance was built with a
        // MidaRioBookDetailFragment.
        val fragment = targetA as MidaRioBookDetailFragment
        // A repeated tap returns here before any bubble or runnable is touched.
        if (ClickTimer.isRepeatClick()) return
        // The cast is to non-null Int, so a null position throws here.
        val position = bObj as Int
        val hashMap = fragment.bubbles
        val runnable = fragment.clickRunnable
        fragment.zoomSelectView?.collapseRunnable()
        // Every pending post of clickRunnable is removed here and the runnable is posted again at
        // the end, so each accepted tap restarts its 500 ms delay.
        fragment.imageDecorContainer?.removeCallbacks(runnable)
        // Each relateLocs group that contains the tapped position has all its bubbles shown. For
        // groups [[1,3],[2]], tapping 3 shows bubbles 1 and 3. Indices beyond the bubble list give
        // null and are skipped.
        fragment.bookTidsInfo?.answers?.relateLocs?.forEach { list ->
            if (list.contains(position)) {
                list.forEach { index ->
                    val bubble =
                        hashMap.getOrNull(index) as BookTidBubble?
                    bubble?.visible = true
                }
            }
        }
        val bookTidsInfo = fragment.bookTidsInfo
        val answer = bookTidsInfo?.answers
        val mainPageInfo = answer?.mainPageInfo
        // The detail comes from mainPageInfo[position][0][0]. A null or missing entry at any level
        // leaves tempValue null and skips the load below.
        val tempList = mainPageInfo?.let {
            it.getOrNull(
                position
            ) as List<*>?
        }
        val tempListValue = if (tempList != null) {
            tempList.firstOrNull() as List<*>?
        } else {
            null
        }
        val tempValue = if (
            bookTidsInfo != null &&
            answer != null &&
            mainPageInfo != null &&
            tempList != null &&
            tempListValue != null
        ) {
            tempListValue.firstOrNull() as Searchbook_answeranalysis.BookTidsInfoData.MainPageInfo?
        } else {
            null
        }
        if (tempValue != null) {
            val bookTidBubble =
                hashMap.getOrNull(position) as BookTidBubble?
            val tidsAll = fragment.bookTidsInfo?.answers?.tidsAll
            // A missing tid or pid entry becomes an empty string rather than stopping the load.
            val tid = tidsAll?.let { it.getOrNull(position) as String? } ?: ""
            val pids = fragment.bookTidsInfo?.answers?.pids
            val pid = pids?.let { it.getOrNull(position) as String? } ?: ""
            // The load runs on Main in the fragment's lifecycleScope, so it is cancelled with that
            // lifecycle. bookTidBubble!! throws inside the coroutine if detail data exists but no
            // bubble sits at this position.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.TidInfoLoadCoroutine(tempValue, tid, bookTidBubble!!, pid)
            }
        }
        fragment.imageDecorContainer?.postDelayed(runnable, 500L)
        fragment.imageDecorContainer?.invalidate()
    }

    // 处理 ResultCallback
    override fun invoke(objArr: Any?) {
        val playerImpl = targetA as i1_2
        val listener = objArr as Player.c_2
        // The same value g of the target goes to both listener callbacks, in this order.
        listener.onLoadingChanged(playerImpl.g)
        listener.onIsLoadingChanged(playerImpl.g)
    }

    // 处理 PermissionActionListener
    override fun onAction(permissions: List<String>?) {
        // The permissions list is not read. The cast requires the target to be an Activity.
        val activity = targetA as Activity
        val aVar =
            ToastUtil().messageDialog(activity).apply {
                title = "温馨提示"
                message2 = "获取相机权限失败，\r\n请前往系统设置允许示例应用使用相机"
                message = "取消"
                footer = "去设置"
                setListener(PhotoGuideAction(activity))
            }
        // The dialog is only built while the activity is not finishing.
        if (!activity.isFinishing) {
            aVar.build()
        }
    }

    // 处理 ActionCallback（StreamMakeupInput）
    override fun onStep(key: String, value: String) {
        val streamMakeupInput = targetA as StreamMakeupInput
        // A repeated key overwrites the value stored by an earlier step.
        streamMakeupInput.params[key] = value
    }

    // 处理 OnTabReselectedListener（给 PracticeFragment）
    override fun onTabReselected(position: Int) {
        val practiceFragment = targetA as PracticeFragment
        // With no viewPager, the reselect does nothing.
        practiceFragment.viewPager?.setCurrentItem(position)
    }

}
