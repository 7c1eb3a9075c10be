/*
 * Acts as a single listener for several callback interfaces, and each method casts the
 * constructor's target to the type that callback needs: a FeedbackDialog for tag clicks, a View
 * for offset changes and a OneKeyCallback for login results. Each method first passes its
 * arguments to PatchProxy.proxy and returns early when that call reports itself supported. A
 * target of the wrong type fails with ClassCastException at the cast.
 */
package com.baidu.homework.activity.feedback

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior
import com.baidu.homework.activity.search.newsearchv3.utils.ClickableToggler
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.activity.user.bind.OneKeyUtil
import com.baidu.homework.common.push.notice.NoticeBarLayout
import com.meituan.robust.PatchProxy
import com.dradenor.approve.OneKeyCallback
import com.dradenor.approve.VerifyResult

class FeedbackClickListener(@JvmField val target: Any) : TagFlowLayout.OnTagClickListener,
    SearchResultViewOffsetBehavior.OffsetChangeListener, OneKeyCallback,
    NoticeBarLayout.NoticeBarLayoutChangeListener {
    override fun onTagClick(view: View?, pos: Int, flowLayout: FlowLayout?): Boolean {
        val dialog = (target as FeedbackDialog)
        // When the proxy call is supported, its boolean result replaces the whole body, so neither
        // the tag's look nor the dialog's selected tags change.
        val result = PatchProxy.proxy(arrayOf<Any?>(dialog, view, pos, flowLayout), null, FeedbackDialog.changeQuickRedirect, true, 3006, arrayOf(
                FeedbackDialog::class.java, View::class.java, Int::class.javaPrimitiveType, FlowLayout::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // view must be non-null, or the !! throws; a missing child with that id raises the
        // explicit NullPointerException instead.
        val tagView = view!!.findViewById<View>(2131297814)
            ?: throw NullPointerException("null cannot be cast to non-null type T of com.dradenor.parent.ext.CommonKt.bind")
        val textView = tagView as TextView
        // Toggle the tag's selected look and keep the dialog's selected tags in step
        val selected = textView.isSelected
        textView.setTextColor(Color.parseColor(if (!selected) "#FF0F8FFF" else "#DE000000"))
        val background = if (!selected) 2131233992 else 2131233995
        textView.background = ContextCompat.getDrawable(textView.context, background)
        textView.isSelected = !selected
        val adapter = dialog.tagAdapter
        val selectedTags = dialog.selectedTags
        // A null adapter or null item turns into the text "null" through toString, and that text
        // is then added or removed like any other tag.
        val tag = (adapter?.getItem(pos) as String?).toString()
        if (!selected) {
            selectedTags.add(tag)
        } else {
            selectedTags.remove(tag)
        }
        return false
    }

    override fun onOffsetChanged(alpha: Float) {
        val view = (target as View)
        if (PatchProxy.proxy(arrayOf<Any?>(view, alpha), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8834, arrayOf(
                View::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val toggler = ClickableToggler
        // For example, alpha 0.5 disables clicks on the view and alpha 1.0 enables them again, and
        // the alpha is applied after the toggle either way.
        if (alpha < 1.0) {
            toggler.disable(view)
        } else {
            toggler.enable(view)
        }
        view.alpha = alpha
    }

    override fun loginResult(result: VerifyResult?) {
        val callback = (target as OneKeyCallback)
        if (PatchProxy.proxy(arrayOf<Any?>(callback, result), null, OneKeyUtil.changeQuickRedirect, true, 11212, arrayOf(
                OneKeyCallback::class.java, VerifyResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // Hands the result on unchanged, so the target handles the login outcome.
        callback.loginResult(result)
    }
}
