/*
 * Provides a RelativeLayout base for dialog content that links a Dialog's lifecycle to stats
 * logging and to ImpModuleActionManager. registerDismiss stores a closer for the dialog and sets a
 * listener that logs a stat event on dismissal. handleAction dismisses the dialog, passes the
 * component's trigger to the action manager, and then calls registerDismiss. handleItemComponent
 * builds picture modules into a container from a component's children.
 */
package com.dradenor.imp.module

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.util.ModuleCreateUtil
import com.dradenor.imp.util.ImpStaticsUtils

open class AbsDialogModule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Stays a no-op until registerDismiss replaces it, so calling it earlier closes nothing.
     */
    var closeDialog: () -> Unit = {}
        set(value) {
            field = value
        }

    fun registerDismiss(
        dialog: Dialog, mKeyInfo: KeyInfo?, component: ComponentItem, isGradeDialog: Boolean = false
    ) {
        closeDialog = {dialog.dismiss()}
        dialog.setOnDismissListener {
            // The event code depends only on the flag, for example isGradeDialog = true logs
            // "HTI_032".
            val actionEvent = if (isGradeDialog) "HTI_032" else "HTI_030"
            ImpStaticsUtils.statNlog(
                actionEvent,
                mKeyInfo,
                "componentId", component.uid ?: "", "componentName", component.componentName
            )
        }
    }

    fun handleAction(
        dialog: Dialog,
        component: ComponentItem,
        actionManager: ImpModuleActionManager,
        mKeyInfo: KeyInfo?,
        isGradeDialog: Boolean = false
    ) {
        dialog.dismiss()
        actionManager.handleMiddleDialogAction(component.uid, component.propsData?.desc?.trigger, dialog, mKeyInfo, component)
        registerDismiss(dialog, mKeyInfo, component, isGradeDialog)
    }

    fun handleItemComponent(
        component: ComponentItem,
        llContainer: ViewGroup,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        // A null child list adds nothing.
        component.componentList?.forEach {
            // Only children named "P" are built, and all other children are skipped.
            if (it.componentName == "P") {
                // The child is added to moduleManager before its picture module is created.
                moduleManager.addModuleData(it)
                ModuleCreateUtil.createPictureModule(context, actionManager, moduleManager, llContainer, mKeyInfo, it, 2)
            }
        }
    }
}
