/*
 * Handles the result of the polish level request. invoke casts its argument to PolishLevel? and
 * passes it to onPolishLevelLoaded. That method first closes the waiting dialog and shows a toast
 * if the result is null. It hands off to reloadPolish when polishing already exists or no level
 * list came back. Otherwise it builds a view with one row per level and shows it in a bottom
 * sheet. A new DialogFactory is stored in pendingController before the view is built, and the
 * sheet is created from that controller.
 */
package app.correct.result

import com.syronix.lib_correct.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog2.DialogFactory
import app.image4.EventLogger
import com.baidu.homework.activity.newhomepage.widget.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.entity.PolishLevel

/**
 * 润色等级加载完成后的弹窗显示处理器
 */
class PolishLevelPopupHandler(private val activity: CorrectResultActivity) : (Any?) -> Any? {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(level: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf(level), this, changeQuickRedirect, false, 39832, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }

        // Returning Unit lets this object serve as an (Any?) -> Any? callback. An argument of any
        // other type makes the cast throw.
        onPolishLevelLoaded(level as PolishLevel?)
        return Unit
    }

    fun onPolishLevelLoaded(polishLevel: PolishLevel?) {
        if (PatchProxy.proxy(arrayOf(polishLevel), this, changeQuickRedirect, false, 39831, arrayOf(PolishLevel::class.java), Void.TYPE).isSupported) {
            return
        }
        
        val a = this.activity
        a.dialogUtil.dismissWaitingDialog()
        
        if (polishLevel == null) {
            EventLogger.showToast(a.getString(R.string.correct_load_failure))
            return
        }
        
        // Example: hasPolish 1 goes to reloadPolish with "99" even when levels exist. Only
        // hasPolish 0 with a non-null list reaches the picker.
        if (polishLevel.hasPolish != 0 || polishLevel.levels == null) {
            CorrectResultActivity.reloadPolish(a, "99", a.abValue.toString())
            return
        }

        // Replaces any earlier controller. The bottom sheet below is built from this instance.
        a.pendingController = DialogFactory()
        val levels: List<PolishLevel.LevelItem> = polishLevel.levels

        // 构建润色等级选择视图
        val popupView: View?
        val staticResult = PatchProxy.proxy(arrayOf(a, levels), null, CorrectResultActivity.changeQuickRedirect, true, 39812, arrayOf<Class<*>>(CorrectResultActivity::class.java, List::class.java), View::class.java)
        if (staticResult.isSupported) {
            popupView = staticResult.result as View?
        } else {
            // Two proxies can supply the view, first the static accessor and then the instance
            // builder. The view is inflated here only when neither is supported.
            val inflateResult = PatchProxy.proxy(arrayOf<Any>(levels), a, CorrectResultActivity.changeQuickRedirect, false, 39793, arrayOf<Class<*>>(List::class.java), View::class.java)
            if (inflateResult.isSupported) {
                popupView = inflateResult.result as View?
            } else if (levels.isEmpty()) {
                popupView = null
            } else {
                val contentView = LayoutInflater.from(a).inflate(2131493341, null, false)
                val closeView = contentView.findViewById<ImageView>(2131300765)
                val container = contentView.findViewById<LinearLayout>(2131300767)
                val size = levels.size
                for (index in 0 until size) {
                    val itemView = LayoutInflater.from(a).inflate(2131493342, null, false)
                    // Each row shows the level's content and loads its picUrl with a placeholder.
                    // Its click listener receives the activity, the whole list and this row's
                    // index.
                    if (itemView != null) {
                        val itemLayout = itemView.findViewById<RelativeLayout>(2131300766)
                        val imageView = itemView.findViewById<ImageView>(2131300769)
                        itemView.findViewById<TextView>(2131300770).text = levels[index].content
                        Glide.with(a).load(levels[index].picUrl)
                            .apply(RequestOptions().placeholder(2131231784)).into(imageView)
                        itemLayout.setOnClickListener(LevelItemClickListener2(a, levels, index))
                    }
                    container.addView(itemView)
                }
                closeView.setOnClickListener(ActionClickListener(a, 4))
                popupView = contentView
            }
        }

        // 以弹窗形式展示
        if (!PatchProxy.proxy(arrayOf(a, popupView), null, CorrectResultActivity.changeQuickRedirect, true, 39811, arrayOf<Class<*>>(CorrectResultActivity::class.java, View::class.java), Void.TYPE).isSupported
            && !PatchProxy.proxy(arrayOf(popupView), a, CorrectResultActivity.changeQuickRedirect, false, 39794, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported
            && popupView != null
        ) {
            // A view can have only one parent, so any existing parent is detached before the view
            // is set as the sheet content.
            if (popupView.parent != null) {
                (popupView.parent as ViewGroup).removeView(popupView)
            }
            if (popupView.parent != null) {
                (popupView.parent as ViewGroup).removeView(popupView)
            }
            val dialogFactory = a.pendingController
            if (dialogFactory != null) {
                // The sheet has zero margins and can be cancelled. Nothing is shown when
                // pendingController is null.
                val builder = dialogFactory.createBottomSheetBuilder(a, 2131886372)
                builder.setMargins(0, 0, 0)
                builder.contentView = popupView
                builder.cancelable = true
                builder.build()
            }
        }
    }
}
