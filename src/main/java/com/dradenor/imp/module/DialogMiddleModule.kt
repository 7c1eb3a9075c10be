/*
 * Builds a centered dialog that uses this layout as its custom view. initData fills the
 * background, the title and the close button from the component's desc, and fills the item
 * container through handleItemComponent. It then calls handleDialog, which configures and creates
 * the dialog. The customizer sets the content width from the style width or the screen width minus
 * 80dp, stretches the mask to full screen and caps the content height. Trigger 1 registers dismiss
 * handling and logs a stat event, while other triggers pass the dialog to handleAction.
 */
package com.dradenor.imp.module

import com.dradenor.imp.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpViewUtils

/**
 * IMP 居中弹窗模块
 */
class DialogMiddleModule: AbsDialogModule {
    /**
     * Inner content panel, whose width and maximum height are set while the dialog is customized.
     */
    private var dialogContentRootView: RelativeLayout? = null
    /**
     * Full-screen mask layer that receives the modal-tap close listener.
     */
    private var dialogRootView: RelativeLayout? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        // Inflating into this view must come before the findViewById calls, or both fields stay
        // null.
        View.inflate(context, R.layout.imp_module_dialog_middle_view, this)
        dialogRootView = findViewById(R.id.imp_dialog_mask_layout)
        dialogContentRootView = findViewById(R.id.dialog_content_layout)
    }

    private fun handleDialog(activity: ZybBaseActivity, mKeyInfo: KeyInfo?, component: ComponentItem, actionManager: ImpModuleActionManager) {
        val mBuilder = DialogFactory().alertDialog(activity)
        val dialogView = this
        // Because the module itself is the custom view, the views found in init are the ones the
        // dialog shows.
        mBuilder.customView = dialogView

        mBuilder.useZeroMargin = true
        // 设置点击空白区域是否关闭弹窗
        mBuilder.canceledOnTouchOutside = component.propsData?.desc?.closeOnClickModal == 1
        // The size rules are applied in customModify, on the content view that the controller
        // passes in.
        mBuilder.controller = object : BaseDialogCustomizer() {
            override fun customModify(controller: AlertController, contentView: View) {
                super.customModify(controller, contentView)

                val weightWidth = component.propsData?.style?.width
                var realWidth = ImpViewUtils.getRealWidth(weightWidth)?.toInt()

                // When getRealWidth returns null, on a 1080px-wide screen where dp2px(80f) is 240,
                // the width becomes 840px.
                dialogContentRootView?.layoutParams?.let { contentParams ->
                    contentParams.width = realWidth ?: (DisplayUtils.getScreenMetrics().widthPixels - dp2px(80f))
                }

                // The mask covers the whole screen, so a tap outside the content panel lands on
                // it.
                dialogRootView?.layoutParams?.let { rootParams ->
                    rootParams.width = DisplayUtils.getScreenMetrics().widthPixels
                    rootParams.height = DisplayUtils.getScreenMetrics().heightPixels
                }

                // md_control is made transparent and screen-wide with wrap-content height, so only
                // the mask and the content panel are visible.
                contentView.findViewById<View>(R.id.md_control)?.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    val params = layoutParams
                    params.width = DisplayUtils.getScreenMetrics().widthPixels
                    setContentMaxHeight(component)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                    requestLayout()
                }
            }
        }

        // 蒙层点击事件
        if (component.propsData?.desc?.closeOnClickModal == 1) {
            // A tap on the mask closes the dialog only when closeOnClickModal is 1, the same rule
            // as canceledOnTouchOutside.
            dialogRootView?.let {dialogRootView ->
                dialogRootView.setOnClickListener { closeDialog.invoke() }
            }

        }

        impLog("handleAction: trigger=${component.propsData?.desc?.trigger}")
        // Any trigger other than 1, including null, hands the created dialog to handleAction; for
        // trigger 1 the stat event sends an empty string when uid is null.
        when(component.propsData?.desc?.trigger) {
            1 -> {
                val dialog = mBuilder.createDialog()
                registerDismiss(dialog, mKeyInfo, component)
                ImpStaticsUtils.statNlog("HTI_017", mKeyInfo, "componentName", component.componentName, "componentId", component.uid.orEmpty())
            } else -> {
                val dialog = mBuilder.createDialog()
                handleAction(dialog, component, actionManager, mKeyInfo)
            }
        }
    }
    
    /**
     * The cap is getRealWidth(7f) when the style width is 5.6f and getRealWidth(10.5f) otherwise,
     * falling back to 340dp when that returns null.
     */
    private fun setContentMaxHeight(component: ComponentItem) {
        // 内容区域的最大高度
        val maxH = ImpViewUtils.getRealWidth(when(component.propsData?.style?.width) {
            5.6f -> 7f
            else -> 10.5f
        })?.toInt() ?: DisplayUtils.dpToPx(340f).toInt()

        //通过监听视图的高度变化来动态设置内容的最大高度
        dialogContentRootView?.let {
            // Runs on every global layout and trims the panel to maxH whenever it grows past it;
            // shorter content keeps its own height.
            it.viewTreeObserver?.addOnGlobalLayoutListener {
                if (it.height > maxH) {
                    it.layoutParams.height = maxH
                    it.requestLayout()
                }
            }
        }

        // 内容区域布局后重新请求布局
        dialogContentRootView?.post {
            // Posted on the panel's queue, so this module is laid out again after the panel has
            // been measured.
            requestLayout()
        }
    }

    fun initData(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        // When desc is null this whole block is skipped, but the container is still filled and the
        // dialog is still built.
        component.propsData?.desc?.let {
            // parseColor throws on a null or malformed color, and runCatching then leaves the
            // default background.
            runCatching {
                dialogContentRootView?.setBackgroundColor(Color.parseColor(it.bgColor))
            }
            val contentTextView = findViewById<TextView>(R.id.content_text)
            // A failure here, such as a bad titleColor, skips the remaining steps, so the text can
            // be set while the size stays default.
            runCatching {
                contentTextView.text = it.title
                contentTextView.setTextColor(Color.parseColor(it.titleColor))
                // The text size falls back to 24f when titleFs is null.
                contentTextView.textSize = ImpViewUtils.getTextSize(it.titleFs?.toFloat()
                    ?: 24f)
            }
            val closeView: View = findViewById<View>(R.id.close_img_top)
            val closeBottom: View = findViewById<View>(R.id.close_img_bottom)
            val closeImgRT: View = findViewById<View>(R.id.close_img_right_top)
            val closeImgLT: View = findViewById<View>(R.id.close_img_left_top)

            // A null or unrecognized closePos keeps the bottom close view.
            var realCloseView = closeBottom
            when (it.closePos) {
                "top" -> realCloseView = closeView
                "rt" -> realCloseView = closeImgRT
                "lt" -> realCloseView = closeImgLT
                "bottom" -> realCloseView =  closeBottom
            }
            // All four close views are hidden first, so at most one of them can be shown.
            gone(closeView)
            gone(closeBottom)
            gone(closeImgRT)
            gone(closeImgLT)

            // content_layout is shown only when the title is non-empty.
            if (it.title.isNullOrEmpty().not()) {
                visible(findViewById(R.id.content_layout))
            } else {
                gone(findViewById(R.id.content_layout))
            }

            // showClose must be exactly true; a null value hides the close view.
            if (it.showClose == true) {
                visible(realCloseView)
            } else {
                gone(realCloseView)
            }
            realCloseView.setOnClickListener { closeDialog.invoke() }
        }

        val containerView =
            findViewById<ViewGroup>(R.id.imp_module_container)
        // The container is filled before handleDialog runs, so the items are in place when the
        // dialog is created.
        handleItemComponent(component, containerView, mKeyInfo, actionManager, moduleManager)
        handleDialog(activity, mKeyInfo, component, actionManager)
    }
}
