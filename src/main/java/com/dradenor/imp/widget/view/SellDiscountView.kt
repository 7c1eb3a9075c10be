/*
 * Shows a sale panel: a title, a price, a countdown, and either a heat progress bar or a line of
 * text, all inflated from one layout into this ConstraintLayout. setData picks the mode and stores
 * it in isProgress, which setProgress checks, so it should run before refreshModuleData.
 * refreshModuleData then fills the price, the heat bar and the countdown from the page data.
 */
package com.dradenor.imp.widget.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syronix.knowledge.R
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.NativeData
import com.dradenor.imp.module.IImpModule

class SellDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), IImpModule {

    var uid: String = ""
        set(v) {
            field = v
        }

    private var isProgress = false

    private fun initLoading() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.imp_loading_lines)
        val bitmapDrawable = BitmapDrawable(resources, bitmap)
        // Repeat tiling fills whatever width setProgress gives the image with copies of the bitmap
        // instead of stretching it.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        loadingImageView?.setImageDrawable(bitmapDrawable)
    }

    /**
     * Treats hot as a percent of a 90dp bar and does not clamp it. If 90dp is 270px, hot 60 gives
     * a 162px fill and label, and hot 30 gives an 81px fill with the label kept at 270px.
     */
    private fun setProgress(hot: Int) {
        // Outside progress mode nothing is resized or relabelled.
        if (!isProgress) {
            return
        }
        val totalWidth = dp2px(90f)

        // The fill bar grows with the heat value; past half, the label follows its width
        val currentWidth = (hot / 100f * totalWidth).toInt()
        loadingImageView.layoutParams.width = currentWidth
        if (hot > 50) {
            hotText.layoutParams.width = currentWidth
        } else {
            hotText.layoutParams.width = totalWidth
        }
        // requestLayout goes up through the parents, so the next layout pass applies both width
        // changes.
        loadingImageView.requestLayout()
        if (hot > 90) {
            visible(willSoldOut)
        } else {
            gone(willSoldOut)
        }
        // At zero the label shows no number.
        hotText.text = if (hot == 0) {
            "热度%"
        } else {
            "热度${hot}%"
        }
    }

    override fun refreshModuleData(pageData: NativeData.PageData) {
        val data = pageData.ZybNaSellAtmosphere
        priceText.text = data.price.toString()
        // toInt drops any fraction of salePlan before it is used as a percent.
        setProgress(data.salePlan.toInt())
        timeCountDown.start(data.downTime)
    }

    private val tiyanTitle by lazy { findViewById<TextView>(R.id.tiyan_title) }

    private val priceText by lazy { findViewById<TextView>(R.id.tv_imp_price) }

    private val loadingImageView by lazy { findViewById<ImageView>(R.id.imp_loading_image) }

    private val hotText by lazy { findViewById<TextView>(R.id.sell_discount_loading_text) }

    private val timeCountDown by lazy { findViewById<ImpCountdownView>(R.id.time_count_down) }

    private val willSoldOut by lazy { findViewById<View>(R.id.sell_discount_sold_out) }

    private val sellTextInputView by lazy { findViewById<TextView>(R.id.sell_text_input_view) }

    private val progressGroup by lazy { findViewById<Group>(R.id.progress_group) }

    // Runs after the view delegates above are set up
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_sell_discount,
            this)
        initLoading()
    }

    fun setData(component: ComponentItem) {
        uid = component.uid ?: ""
        // If propsData or desc is null, the title and mode stay as they were.
        component.propsData?.desc?.let {
            tiyanTitle.text = it.priceTitle
            // Any other showType, null included, picks the text mode.
            if (it.showType == "progress") {
                isProgress = true
                visible(progressGroup)
                gone(sellTextInputView)
            } else {
                isProgress = false
                gone(progressGroup)
                visible(sellTextInputView)
                sellTextInputView.text = it.sellTextInput
            }
        }

    }

}
