/*
 * Turns the polish-level response for the multi-group result screen into the next step. It closes
 * the waiting dialog, reports a network error on null, and opens the new polish page when no level
 * choice is offered. Otherwise it builds a bottom sheet listing the levels. The bottom view can
 * come from a static or an instance redirect before the built-in layout is used. The sheet is
 * shown from the DialogFactory stored in activity.pendingController, and only when neither display
 * redirect handled it.
 */
package app.correct.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.base.MultiActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.R
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.entity.PolishLevel
import app.dialog2.BottomSheetBuilder
import app.dialog2.DialogFactory
import app.image4.EventLogger

class PolishLevelCallback2(private val activity: CorrectMultiGroupResultActivity) : Function1<PolishLevel?, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(levelItem: PolishLevel?): Unit {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(levelItem), this, changeQuickRedirect, false, 39741, arrayOf(PolishLevel::class.java), Void.TYPE).isSupported) {
            return
        }
        // The dialog is closed before any outcome is checked, so it also goes away on a network
        // error.
        activity.dialogUtil.dismissWaitingDialog()
        // Null arrives from CacheErrorListener when the request fails.
        if (levelItem == null) {
            EventLogger.showToast(activity.getString(R.string.correct_network_error))
            return
        }
        // A nonzero hasPolish or a missing level list skips the picker and opens the new polish
        // page with "99" plus the A/B value as text.
        if (levelItem.hasPolish != 0 || levelItem.levels == null) {
            CorrectMultiGroupResultActivity.startPolishNew(activity, "99", activity.abTestValue.toString())
            return
        }
        // A fresh controller replaces pendingController on every call that reaches the picker, and
        // the sheet below is created from it.
        activity.pendingController = DialogFactory()
        val levels: List<PolishLevel.LevelItem> = levelItem.levels
        // The bottom view is resolved in order: static redirect, then instance redirect, then the
        // built-in layout. An empty level list yields no view and therefore no sheet.
        val staticResult = PatchProxy.proxy(arrayOf<Any?>(activity, levels), null, CorrectMultiGroupResultActivity.changeQuickRedirect, true,
                39727, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, List::class.java), View::class.java)
        val bottomView: View?
        if (staticResult.isSupported) {
            bottomView = staticResult.result as View?
        } else {
            val instanceResult = PatchProxy.proxy(arrayOf<Any?>(levels), activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false,
                    39679, arrayOf<Class<*>>(List::class.java), View::class.java)
            if (instanceResult.isSupported) {
                bottomView = instanceResult.result as View?
            } else if (levels.isEmpty()) {
                bottomView = null
            } else {
                //每个润色等级一行：图片、说明，点击进入对应等级
                val levelView = LayoutInflater.from(activity).inflate(R.layout.dialog_polish_level, null, false)
                val closeView = levelView.findViewById<ImageView>(R.id.iv_polish_level_close)
                val container = levelView.findViewById<LinearLayout>(R.id.ll_polish_level_container)
                // Each level gets one row with its content text and a Glide-loaded picture. The
                // placeholder drawable shows until the picture loads.
                for (i in levels.indices) {
                    val itemView: View? = LayoutInflater.from(activity).inflate(R.layout.item_polish_level, null, false)
                    if (itemView != null) {
                        val itemLayout = itemView.findViewById<RelativeLayout>(R.id.rl_polish_level_item)
                        val iconView = itemView.findViewById<ImageView>(R.id.iv_polish_level_icon)
                        itemView.findViewById<TextView>(R.id.tv_polish_level_content).text = levels[i].content
                        Glide.with(activity).load(levels[i].picUrl)
                                .apply(RequestOptions().placeholder(R.drawable.polish_level_placeholder)).into(iconView)
                        // Each row's handler gets the whole list plus its own index i, so it can
                        // read that level when tapped.
                        itemLayout.setOnClickListener(LevelItemClickListener(activity, levels, i))
                    }
                    container.addView(itemView)
                }
                closeView.setOnClickListener(MultiActionClickListener(activity, 2))
                bottomView = levelView
            }
        }
        // The sheet is built only when neither display redirect handled the view and a view
        // exists.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, bottomView), null, CorrectMultiGroupResultActivity.changeQuickRedirect, true,
                        39726, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, View::class.java), Void.TYPE).isSupported
                && !PatchProxy.proxy(arrayOf<Any?>(bottomView), activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false,
                        39680, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported
                && bottomView != null) {
            //构造弹框
            var parent: ViewParent? = bottomView.parent
            // A view that still has a parent cannot become another container's content, so it is
            // detached first.
            if (parent != null) {
                (parent as ViewGroup).removeView(bottomView)
            }
            parent = bottomView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(bottomView)
            }

            val controller = activity.pendingController
            val dialog: BottomSheetBuilder? = controller
                    ?.createBottomSheetBuilder(activity, R.style.ErrorDialog)

            // The sheet uses the ErrorDialog style, zero margins and cancel on an outside tap, all
            // set before build is called.
            dialog?.setMargins(0, 0, 0)
            dialog?.contentView = bottomView
            dialog?.cancelableOutside = true
            dialog?.build()
        }
    }

}
