/*
 * Builds the tag views of a TagFlowLayout from SubjectItem entries. Each item becomes a freshly
 * inflated item_search_tag view, with its text and selected state taken from the item. getView
 * first offers the call to two PatchProxy checks, the Any-typed bridge and the SubjectItem
 * overload. If either handles it, that patch's View is returned instead.
 */
package app.search2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * mCtx is exposed as a Java field and used only to get the LayoutInflater. The list may be null
 * and is passed to TagAdapter as given.
 */
class SearchTagAdapter(@JvmField val mCtx: Context, list: MutableList<SubjectItem>?) :
    TagAdapter<SubjectItem>(list) {
    override fun getView(parent: FlowLayout, position: Int, item: SubjectItem): View {
        val bridgeResult = PatchProxy.proxy(
            arrayOf(parent, position, item),
            this,
            changeQuickRedirect,
            false,
            12383,
            arrayOf<Class<*>>(
                FlowLayout::class.java,
                Int::class.javaPrimitiveType!!,
                Any::class.java
            ),
            View::class.java
        )
        if (bridgeResult.isSupported) {
            return bridgeResult.result as View
        }
        // Reached only when the bridge check was not handled. A patch here replaces the whole view
        // construction.
        val result = PatchProxy.proxy(
            arrayOf(parent, position, item),
            this,
            changeQuickRedirect,
            false,
            12382,
            arrayOf<Class<*>>(
                FlowLayout::class.java,
                Int::class.javaPrimitiveType!!,
                SubjectItem::class.java
            ),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot false lets the flow layout add the view itself while the inflated root
        // still gets layout params generated from parent.
        val view =
            LayoutInflater.from(mCtx).inflate(R.layout.item_search_tag, parent, false)
        val tvTag = view.findViewById<TextView>(R.id.tv_tag)
        tvTag.text = item.text
        // Text color and isSelected are both set from item.selected on every call. A newly
        // inflated view therefore always shows the item's current state.
        if (item.selected) {
            tvTag.setTextColor(Color.parseColor("#0F8FFF"));
            tvTag.isSelected = true
        } else {
            tvTag.setTextColor(Color.parseColor("#626466"));
            tvTag.isSelected = false
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
