package com.dradenor.imp.module

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.Style
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.util.SingleClickFilter

class PictureModule: AbsHotAreaModule {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mKeyInfo: KeyInfo? = null

    /**
     * The image sits at 0,0 inside the module and takes only width and height from the item. The
     * module itself gets the full item style at the end of initDataAndView.
     */
    private fun getPictureWidget(item: ComponentItem, parentType: Int,isFirstPoint: Boolean = true,moduleManager: ModuleManager): ImageView {
        val view = ImageView(context)
        val style = Style().apply {
            top = 0f
            left = 0f
            width = item.propsData?.style?.width
            height = item.propsData?.style?.height
        }
        ImpViewUtils.updateLayoutParams(view, parentType, style = style)
        // A missing imageUrl loads a null model. replaceUrl is applied only to a non-null address.
        Glide.with(this)
                .load(item.propsData?.desc?.imageUrl?.let { replaceUrl(it, moduleManager) })
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if(!isFirstPoint) {
                            impLog("===> HTI_006埋点：首帧图片加载上报")
                            ImpStaticsUtils.statNlog("HTI_006", mKeyInfo)
                        }
                        // Returning false lets Glide still put the drawable into the view.
                        // Returning true would leave it empty.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false keeps Glide's default failure handling.
                        return false
                    }
                })
                .into(view)
        return view
    }

    private fun resetModuleHeight(parentType: Int,style: Style) {
        ImpViewUtils.updateLayoutParams(this, parentType, style = style)
    }

    fun initDataAndView(actionManager: ImpModuleActionManager,
                        moduleManager: ModuleManager,
                        mKeyInfo: KeyInfo?,
                        item: ComponentItem,
                        parentType: Int,
                        isFirstPoint: Boolean = true){
        // This must be set before the load starts, because the listener reads mKeyInfo when the
        // image arrives.
        this.mKeyInfo = mKeyInfo
        val view = getPictureWidget(item, parentType,isFirstPoint,moduleManager)
        getModuleContainerView()?.addView(view)
        // A null uid is passed through to invokeAction unchanged.
        view.setOnClickListener(SingleClickFilter(View.OnClickListener { actionManager.invokeAction(item.uid) }))
        // Only "H" hot areas and "GH" grade areas are registered and wired. Other children are
        // ignored.
        item.componentList?.forEach {
            if(it.componentName == "H") {
                moduleManager.addModuleData(it)
                handleHotAreaData(it, actionManager)
            }
            //年级对话框
            else if (it.componentName == "GH"){
                moduleManager.addModuleData(it)
                handleGradeDialogArea(it, actionManager, moduleManager)
            }

        }
        // Without a style, the module keeps its current layout params.
        item.propsData?.style?.let {
            resetModuleHeight(parentType, it)
        }
    }
}
