/*
 * Builds a container view from one ComponentItem. The constructor inflates a layout holding a
 * danmu RelativeLayout and a LinearLayout. getComponentWidget then sizes this view and walks the
 * item's children, registering each handled child with ModuleManager and placing it in one of the
 * two containers.
 */
package com.dradenor.imp.module

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.util.ModuleCreateUtil
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.widget.DanMuWidget

class NaContainerModule : FrameLayout {

    constructor(context: Context) : this(context, null)

    private lateinit var danmuContainer: RelativeLayout
    private lateinit var llContainer: LinearLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.widget_imp_na, this)
        danmuContainer = this.findViewById(R.id.imp_container_danmu)
        llContainer = this.findViewById(R.id.imp_container)
    }

    fun getComponentWidget(context: Context, actionManager: ImpModuleActionManager, moduleManager: ModuleManager, container: ComponentItem,mKeyInfo: KeyInfo?,danMuViewCreate:(DanMuWidget) -> Unit): NaContainerModule? {
        // An empty or missing child list returns null before any layout params are changed.
        if(container.componentList.isNullOrEmpty()) return null
        ImpViewUtils.updateLayoutParams(this, 2, style = container.propsData?.style, desc = container.propsData?.desc)
        container.componentList?.forEach {
            // Only "P" and "BC" children are built; any other name is skipped and not registered.
            when(it.componentName) {
                "P" -> {
                    moduleManager.addModuleData(it)
                    ModuleCreateUtil.createPictureModule(context, actionManager, moduleManager, llContainer,mKeyInfo, it, 2)
                }
                "BC" -> {
                    moduleManager.addModuleData(it)
                    ModuleCreateUtil.getDanMuWidget(context, it).also { view ->
                        danMuViewCreate.invoke(view)
                        danmuContainer.addView(view)
                    }
                }
            }
        }
        // Returns the same instance, so calling this again appends more children to the existing
        // containers.
        return this
    }

}
