/*
 * Hosts a bottom-sheet dialog whose body is this view: it inflates a layout, styles its header
 * from the component's desc props, fills the content frame, then builds the sheet around itself.
 * initData and initGradeData follow the same order: processDialogInfo styles the header, then the
 * content is added to flContent, then handleDialog builds the sheet. Content is either an item
 * component or a grade widget. The desc trigger value decides whether the built dialog goes to
 * registerDismiss or to handleAction.
 */
package com.dradenor.imp.module

import com.dradenor.imp.R
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.homework.activity.base.ZybBaseActivity
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.util.ModuleCreateUtil
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpViewUtils

import app.dialog2.DialogFactory
import ui.dialog.CloseListener

class DialogBottomModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsDialogModule(context, attrs) {
    private var roundContainer: View? = null

    init {
        inflate(context, R.layout.layout_dialog_bottom_section, this)
        roundContainer = findViewById(R.id.llRoot)
    }

    private fun processDialogInfo(
        activity: ZybBaseActivity,
        component: ComponentItem
    ) {
        // With no propsData or desc the method returns here, so the header keeps its layout
        // defaults and the close button gets no click listener.
        val propsData = component.propsData ?: return
        val desc = propsData.desc ?: return
        // runCatching drops any exception, such as Color.parseColor rejecting a malformed bgColor,
        // and leaves the previous background in place.
        runCatching {
            val f = desc.dp2px(8f).toFloat()
            desc.apply {
                // Only the top corners are rounded
                val radius = floatArrayOf(f, f, f, f, 0f, 0f, 0f, 0f)
                val shapeDrawable = ShapeDrawable(
                    RoundRectShape(radius, RectF(0f, 0f, width.toFloat(), height.toFloat()), radius)
                )
                shapeDrawable.paint.color = Color.parseColor(bgColor)
                background = shapeDrawable
            }
        }

        val tvBottomTitle = findViewById<TextView>(R.id.tvBottomTitle)
        runCatching {
            tvBottomTitle.text = desc.title
            // Falls back to 36 when titleFs is null; the value is converted by
            // ImpViewUtils.getTextSize before being applied.
            var titleFs = 36
            desc.titleFs?.let { titleFs = it }
            tvBottomTitle.textSize = ImpViewUtils.getTextSize(titleFs.toFloat())

            val titleColor = desc.titleColor
            // Only a non-empty color overrides the text color; otherwise the layout's color stays.
            if (!titleColor.isNullOrEmpty()) {
                tvBottomTitle.setTextColor(Color.parseColor(desc.titleColor))
            }
        }
        val title = desc.title
        // A null or empty title hides the whole title row, not just the text.
        if (title.isNullOrEmpty()) {
            findViewById<View>(R.id.llTitle).gone()
        } else {
            findViewById<View>(R.id.llTitle).visible()
        }

        val closeButton = findViewById<View>(R.id.clBottomClose)
        // Only an explicit false hides the button; null or true leaves it visible.
        if (desc.showClose == false) {
            closeButton.gone()
        } else {
            closeButton.visible()
        }
        // Clicking it runs the inherited closeDialog callback.
        closeButton.setOnClickListener {
            closeDialog.invoke()
        }
    }

    /**
     * Builds an ordinary dialog: the item component is placed in flContent before the sheet is
     * built, so it is already in the content view when the sheet is built.
     */
    fun initData(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        processDialogInfo(activity, component)
        val viewGroup = findViewById<ViewGroup>(R.id.flContent)
        handleItemComponent(
            component,
            viewGroup,
            mKeyInfo,
            actionManager,
            moduleManager
        )
        handleDialog(activity, component, mKeyInfo, actionManager)
    }

    fun initGradeData(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        processDialogInfo(activity, component)
        val viewGroup = findViewById<ViewGroup>(R.id.flContent)
        // A missing KeyInfo or gradeId becomes an empty string.
        val gradeId = mKeyInfo?.gradeId ?: ""
        impLog("gradeId = $gradeId")
        // The trailing lambda lets the grade widget close the dialog through closeDialog.
        val gradeWidget = ModuleCreateUtil.getGradeWidget(
            activity,
            component,
            gradeId,
            actionManager,
            mKeyInfo,
            true
        ) {
            closeDialog.invoke()
        }
        viewGroup.addView(gradeWidget)
        // isGradeDialog is passed on so the later dialog handling can tell the grade case apart.
        handleDialog(activity, component, mKeyInfo, actionManager, isGradeDialog = true)
    }

    private fun handleDialog(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        isGradeDialog:Boolean = false
    ) {
        val dialogUtil = DialogFactory()
        val builder = dialogUtil.createEditBottomSheet(
            activity,
            0,
            600.dp2px(),
            600.dp2px()
        )
        builder.setMargins(0, 0, 0)
        builder.paddingBottom = 0
        // A fully transparent drawable, so the sheet adds no background of its own.
        builder.sheetBackground = ColorDrawable(0)
        builder.contentView = this
        // Outside taps cancel only when closeOnClickModal is exactly 1; null or any other value
        // does not.
        builder.cancelableOutside = component.propsData?.desc?.closeOnClickModal == 1
        builder.callback = CloseListener {
            dialogUtil.dismissDialog()
        }

        // With trigger 1 the dialog is built and given to registerDismiss, and a HTI_017 stat is
        // logged with the component name and id.
        if (component.propsData?.desc?.trigger == 1) {
            val dialog = builder.build()
            registerDismiss(dialog, mKeyInfo, component, isGradeDialog)
            // Only grade dialogs are passed to handleMiddleDialogAction, with the value 2.
            if (isGradeDialog){
                actionManager.handleMiddleDialogAction(
                    component.uid,
                    2,
                    dialog, mKeyInfo, component
                )
            }
            // A null uid is logged as an empty string.
            ImpStaticsUtils.statNlog("HTI_017",mKeyInfo,"componentName", component.componentName, "componentId", component.uid.orEmpty())
        } else {
            // Any trigger other than 1, including null, hands the built dialog to handleAction.
            val dialog = builder.build()
            handleAction(dialog, component, actionManager, mKeyInfo, isGradeDialog = isGradeDialog)
        }
    }
}
