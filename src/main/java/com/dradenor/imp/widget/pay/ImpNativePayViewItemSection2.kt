/*
 * A payment dialog row that inflates imp_widget_dialog_pay_item2 into itself and exposes its icon,
 * title, hint and check-box views for callers to fill in. setBottomState shows or removes the
 * row's bottom divider.
 */
package com.dradenor.imp.widget.pay

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 原生支付弹窗的第2个版本的Item
 */
class ImpNativePayViewItemSection2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up on first access rather than at construction, so it comes after init
     * has inflated the layout; LazyThreadSafetyMode.NONE takes no lock, so access must stay on one
     * thread.
     */
    val imageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.imageViewIcon)
    }

    val textView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.textViewTitle)
    }

    val hintView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.textViewHint)
    }

    val checkBox by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.imageViewCheckBox)
    }

    private val bottomLine by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.viewBottomLine)
    }

    init {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // the findViewById lookups rely on.
        inflate(context, R.layout.imp_widget_dialog_pay_item2, this)
    }

    /**
     * 设置底部状态
     */
    fun setBottomState(isVisible: Boolean) {
        // GONE rather than INVISIBLE also frees the divider's space.
        bottomLine.visibility = if (isVisible) VISIBLE else GONE
    }

}
