/*
 * Builds display views and modules from ComponentItem descriptions. getComponentWidget creates a
 * RelativeLayout container and sends each child to the danmu, picture or text builder according to
 * its componentName. It records each child's data with the ModuleManager before the child is
 * built. Picture modules attach themselves to the parent they are given. The danmu and text
 * builders only return the view, so the caller attaches it. The dialog helpers choose a bottom or
 * middle dialog module from desc.position, and web widget creation is handed to WebWidgetModule.
 */
package com.dradenor.imp.module.util

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.widget.CacheHybridWebView
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.Style
import com.dradenor.imp.module.DialogBottomModule
import com.dradenor.imp.module.DialogMiddleModule
import com.dradenor.imp.module.ModuleManager
import com.dradenor.imp.module.PictureModule
import com.dradenor.imp.module.WebWidgetModule
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.widget.DanMuWidget
import com.dradenor.imp.widget.GradeWidget
import com.dradenor.imp.widget.TextWidget
import com.dradenor.imp.widget.view.SellDiscountView

object ModuleCreateUtil {
    /**
     * Fully initializes a PictureModule from the item, then attaches it to parent. The result is
     * returned only so the caller can keep a reference to it. isFirstPoint defaults to true.
     */
    fun createPictureModule(
        context: Context,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager,
        parent: ViewGroup,
        mKeyInfo: KeyInfo?,
        item: ComponentItem,
        parentType: Int,
        isFirstPoint: Boolean = true,
    ): PictureModule {
        val pictureModule = PictureModule(context)
        pictureModule.initDataAndView(
            actionManager,
            moduleManager,
            mKeyInfo,
            item,
            parentType,
            isFirstPoint
        )
        // Attaching happens after initDataAndView, so the view already holds its data when it
        // enters the hierarchy, and the caller must not add it again.
        parent.addView(pictureModule)
        return pictureModule
    }

    /**
     * Returns a container even when componentList is null or empty; in that case the layout is
     * simply left without children.
     */
    fun getComponentWidget(
        context: Context,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager,
        container: ComponentItem,
        mKeyInfo: KeyInfo?,
        danMuViewCreate: ((view: DanMuWidget) -> Unit)
    ): RelativeLayout? {
        val containerWidget = RelativeLayout(context)
        // The container's layout params use parent type 2, while its children use 1; both the
        // style and the desc of the container's props feed the sizing.
        ImpViewUtils.updateLayoutParams(
            containerWidget,
            2,
            style = container.propsData?.style,
            desc = container.propsData?.desc
        )
        // Children whose componentName is not "BC", "P" or "T" are skipped without any error or
        // placeholder.
        container.componentList?.forEach { subItem ->
            when (subItem.componentName) {
                "BC" -> {
                    // The data is recorded before the widget exists, so the manager knows about
                    // this item even though getDanMuWidget never registers the view itself.
                    moduleManager.addModuleData(subItem)
                    getDanMuWidget(context, subItem).apply {
                        // The callback sees the widget before it is added to the container, so it
                        // can configure the widget before the first layout.
                        danMuViewCreate.invoke(this)
                        containerWidget.addView(this)
                    }
                }

                "P" -> {
                    moduleManager.addModuleData(subItem)
                    // No addView follows here because createPictureModule already attaches the
                    // module to containerWidget.
                    createPictureModule(
                        context,
                        actionManager,
                        moduleManager,
                        containerWidget,
                        mKeyInfo,
                        subItem,
                        1
                    )
                }

                "T" -> {
                    moduleManager.addModuleData(subItem)
                    getTextWidget(
                        context,
                        subItem,
                        mKeyInfo,
                        1,
                        moduleManager,
                        actionManager
                    ).apply {
                        containerWidget.addView(this)
                    }
                }
            }
        }
        return containerWidget
    }

    /**
     * Returns an unattached DanMuWidget. rowNum falls back to 1 when propsData, desc or rowNum is
     * null.
     */
    fun getDanMuWidget(context: Context, subItem: ComponentItem): DanMuWidget {
        return DanMuWidget(context).apply {
            ImpViewUtils.updateLayoutParams(
                this,
                1,
                style = subItem.propsData?.style
            )
            setRow(subItem.propsData?.desc?.rowNum ?: 1)
        }
    }

    fun getDialogWidget(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        // Without a desc, nothing is created and the method returns quietly.
        val desc = component.propsData?.desc ?: return
        // Only the exact value "bottom" selects the bottom dialog; any other value, including
        // null, leads to the middle dialog.
        if (desc.position == "bottom") {
            DialogBottomModule(activity).initData(
                activity, component, mKeyInfo, actionManager, moduleManager
            )
        } else {
            DialogMiddleModule(activity).initData(
                activity, component, mKeyInfo, actionManager, moduleManager
            )
        }
    }

    fun getGradeDialogWidget(
        activity: ZybBaseActivity,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        // The desc value is used only as a guard. A grade dialog is always a bottom dialog, built
        // with initGradeData.
        component.propsData?.desc ?: return
        DialogBottomModule(activity).initGradeData(
            activity, component, mKeyInfo, actionManager, moduleManager
        )
    }

    fun getGradeWidget(
        context: Context,
        component: ComponentItem,
        gradeId: String,
        actionManager: ImpModuleActionManager,
        mKeyInfo: KeyInfo?,
        isGradeDialog: Boolean = false,
        closeFuc: (() -> Unit)? = null
    ): GradeWidget {
        // The GradeWidget is returned neither attached to a parent nor registered with a
        // ModuleManager.
        return GradeWidget(context).apply {
            initData(
                component,
                gradeId,
                actionManager,
                mKeyInfo,
                isGradeDialog,
                closeFuc
            )
        }
    }

    fun getSellDiscountWidget(context: Context, component: ComponentItem,moduleManager: ModuleManager): SellDiscountView {
        return SellDiscountView(context).apply {
            setData(component)
            // Unlike the container children, this view is registered as a module via addModule
            // rather than through addModuleData.
            moduleManager.addModule(this)
        }

    }


    fun getTextWidget(
        context: Context,
        component: ComponentItem,
        mKeyInfo: KeyInfo?,
        parentType: Int,
        moduleManager: ModuleManager,
        actionManager: ImpModuleActionManager
    ): TextWidget {
        // Layout params are set first, then data is bound, and only then is the widget registered,
        // so the manager receives a fully configured TextWidget.
        return TextWidget(context).apply {
            ImpViewUtils.updateLayoutParams(
                this,
                parentType,
                style = component.propsData?.style
            )
            initViewAndData(component, actionManager)
            moduleManager.addModule(this)
        }
    }

    fun getWebWidget(
        activity: Activity,
        mKeyInfo: KeyInfo?,
        url: String,
        parentType: Int,
        height: Float?,
        style: Style? = null
    ): CacheHybridWebView {
        // Passes all arguments straight through to WebWidgetModule.getWebWidget; style defaults to
        // null.
        return WebWidgetModule.getWebWidget(
            activity,
            mKeyInfo,
            url,
            parentType,
            height,
            style
        )
    }


}
