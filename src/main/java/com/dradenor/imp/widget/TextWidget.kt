/*
 * Renders one text component: initViewAndData applies its text and styling from the component's
 * props and wires clicks to the action manager under the component uid, and refreshModuleData
 * later replaces the text with page-data entries carrying the same uid.
 */
package com.dradenor.imp.widget

import com.dradenor.imp.R
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.NativeData
import com.dradenor.imp.module.IImpModule
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.util.SingleClickFilter

/**
 * TextView数控类
 */
class TextWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) , IImpModule {
    /**
     * Set by initViewAndData; refreshModuleData uses it to pick its entries, so initViewAndData
     * must run first.
     */
    private var mUid: String = ""

    private var mTvText: TextView

    init {
        View.inflate(context, R.layout.layout_imp_module_text, this)
        mTvText = findViewById(R.id.tv_text)
    }

    fun initViewAndData(component: ComponentItem, actionManager: ImpModuleActionManager) {
        mUid = component.uid ?: ""
        // Any throw, such as Color.parseColor rejecting a malformed color, is logged and skips the
        // remaining styling; attributes already applied stay.
        try {
            // 解析数据并赋值
            component.propsData?.desc?.let {
                mTvText.text = it.text

                if (!it.bgColor.isNullOrEmpty()) {
                    mTvText.setBackgroundColor(Color.parseColor(it.bgColor))
                }

                // 字体大小
                mTvText.textSize = ImpViewUtils.getTextSize(it.fontSize?.toFloat() ?: 28f)

                // 字体颜色
                if (!it.color.isNullOrEmpty()) {
                    mTvText.setTextColor(Color.parseColor(it.color))
                }

                // 粗体
                if (it.isBold == 1) {
                    // Keeps the current typeface family and only adds bold.
                    mTvText.setTypeface(mTvText.typeface, Typeface.BOLD)
                }

                //  靠左，居中，靠右？ l,c,r
                when (it.textAlign) {
                    "c" -> {
                        mTvText.gravity = Gravity.CENTER
                    }
                    "l" -> {
                        mTvText.gravity = (Gravity.START)
                    }
                    "r" -> {
                        mTvText.gravity = (Gravity.END)
                    }
                }

                // 缩进及上下间距
                val paddingX = ImpViewUtils.getRealWidth(it.marginX)?.toInt() ?: 0
                val paddingY = ImpViewUtils.getRealWidth(it.marginY)?.toInt() ?: 0
                // marginX becomes the left and right padding, marginY the top and bottom; a null
                // result counts as 0.
                mTvText.setPadding(paddingX, paddingY, paddingX, paddingY)
                // 行距
                val lineHeight = it.lineHeight ?: 1f
                // The extra spacing is derived from the size set above, so this must follow it:
                // lineHeight 1.5 with a 28px text size adds (1.5−1)×28 = 14px per line; values at
                // or below 1 add nothing.
                if (lineHeight > 1) {
                    mTvText.setLineSpacing(((lineHeight - 1.0) * mTvText.textSize).toFloat(), 1f)
                }
            }

        } catch (ex: Throwable) {
            impLog("文本解析ex: $ex")
        }

        // Set outside the try, so clicks are wired even when styling failed.
        setOnClickListener(SingleClickFilter { actionManager.invokeAction(component.uid) })
    }

    override fun refreshModuleData(pageData: NativeData.PageData) {
        impLog("文字组件：refreshModuleData()")
        val listItems = pageData.ZybNaText.filter{ it.uid == mUid }
        // Every matching non-empty entry is applied in order, so the last one wins; empty texts
        // keep the current value.
        listItems.forEach {
            if (it.text.isNotEmpty()) {
                mTvText.text = it.text
            }
        }
    }
}
