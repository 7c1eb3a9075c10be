/*
 * Provides a FrameLayout base that inflates one layout with three containers: module content,
 * clickable hot areas and grade buttons. handleHotAreaData adds a positioned view to the hot-area
 * container, and a click on it invokes the item's action by uid. handleGradeDialogArea adds a
 * GradeBtnView labelled with moduleManager's current grade text. A click on that button invokes
 * moduleManager's grade dialog action, and the button is also passed to moduleManager.
 */
package com.dradenor.imp.module

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.util.SingleClickFilter
import com.dradenor.imp.widget.view.GradeBtnView

open class AbsHotAreaModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    IHotArea, IGradeDialogArea {
    /**
     * Kept public and nullable, since it holds whatever findViewById returned after inflation.
     */
    var moduleContainerView: FrameLayout ? = null
    private var hotAreaContainerView: RelativeLayout ? = null
    private var gradeAreaContainerView: RelativeLayout ? = null

    /**
     * The lookups must run after inflate, because findViewById searches only the views already
     * attached to this layout.
     */
    init {
        inflate(context, R.layout.imp_view_module_hot_area, this)

        moduleContainerView = findViewById(R.id.module_container)
        hotAreaContainerView = findViewById(R.id.fl_hot_area)
        gradeAreaContainerView = findViewById(R.id.fl_grade_dialog_area)
    }

    override fun handleHotAreaData(
        item: ComponentItem,
        actionManager: ImpModuleActionManager
    ) {
        // The view has no content of its own, so it serves only as a click target sized and placed
        // from the item's style.
        val view = View(context)
        ImpViewUtils.updateLayoutParams(view, 1, 0, 0,
            item.propsData?.style)
        view.setOnClickListener(
            SingleClickFilter { actionManager.invokeAction(item.uid) })
        // If the container was not found, the safe call adds nothing and the hot area never
        // appears.
        hotAreaContainerView?.addView(view)
    }

    override fun handleGradeDialogArea(
        item: ComponentItem,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        val view = GradeBtnView(context)
        // An empty grade string leaves the button's own initial text unchanged.
        if (moduleManager.mCurGradeStr.isNotEmpty()) {
            view.setText(moduleManager.mCurGradeStr)
        }
        ImpViewUtils.updateLayoutParams(view, 1, 0, 0,
            item.propsData?.style, item.propsData?.desc)
        view.setOnClickListener(SingleClickFilter {
            actionManager.invokeAction(moduleManager.gradeDialogUid, false, ExtraActionParam(1L))
        })
        gradeAreaContainerView?.addView(view)
        // Registration happens after the add, even when the container is null and the button is
        // not shown.
        moduleManager.addGradeBtn(view)
    }
}
