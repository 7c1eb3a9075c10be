/*
 * Shows an image component and its tappable areas. initDataAndView stores the key info and builds
 * an ImageView that Glide loads from the item's image URL, after replaceUrl rewrites placeholder
 * tokens using ModuleManager's replacement info. It then wires a click to the item's uid action,
 * hands "H" and "GH" children to the base class handlers, and finally applies the item's style to
 * this module. replaceUrl falls back to the unchanged string when no replacement info is set or
 * when anything throws.
 */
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

    private fun getPictureWidget(item: ComponentItem, parentType: Int,isFirstPoint: Boolean = true,moduleManager: ModuleManager): ImageView {
        val view = ImageView(context)
        // The image sits at the top-left of its parent, and only its width and height come from
        // the item style.
        val style = Style().apply {
            top = 0f
            left = 0f
            width = item.propsData?.style?.width
            height = item.propsData?.style?.height
        }
        ImpViewUtils.updateLayoutParams(view, parentType, style = style)
        Glide.with(this)
                .load(item.propsData?.desc?.imageUrl?.replaceUrl(moduleManager))
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The HTI_006 report fires only when isFirstPoint is false, so the default
                        // of true skips it; it reads mKeyInfo at the moment the load finishes.
                        if(!isFirstPoint) {
                            impLog("===> HTI_006埋点：首帧图片加载上报")
                            ImpStaticsUtils.statNlog("HTI_006", mKeyInfo)
                        }
                        // Returning false lets Glide go on to set the drawable into the view, and
                        // on failure lets Glide handle the error itself.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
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
        // Stored before the image request so that the load listener reports with this key info.
        this.mKeyInfo = mKeyInfo
        val view = getPictureWidget(item, parentType,isFirstPoint,moduleManager)
        // If the base container is null, the image is still built and loaded but is not added
        // anywhere.
        moduleContainerView?.addView(view)
        view.setOnClickListener(SingleClickFilter(View.OnClickListener { actionManager.invokeAction(item.uid) }))
        // Each "H" or "GH" child is registered before its handler runs, so its uid already
        // resolves to a name; all other children are ignored.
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
        // Without a style, this module keeps its current layout params.
        item.propsData?.style?.let {
            resetModuleHeight(parentType, it)
        }
    }
}

fun String.replaceUrl(moduleManager: ModuleManager): String {
    try {
        val imgReplaceInfo = moduleManager.getImgReplaceInfo() ?: return this

        val imgPre1 = imgReplaceInfo.imgPre1
        val imgPre2 = imgReplaceInfo.imgPre2

        val imgEnd1 = imgReplaceInfo.imgEnd1
        val imgEnd2 = imgReplaceInfo.imgEnd2

        val ipMap = mapOf(
            "{p1}" to imgPre1,
            "{p2}" to imgPre2,
            "{s1}" to imgEnd1,
            "{s2}" to imgEnd2,
        )

        var currImgUrl = this
        // Only the first matching prefix token is replaced, so a URL holding both {p1} and {p2}
        // keeps {p2}. Null parts become empty: "a{p1}b{s2}" with imgPre1 "x" and imgEnd2 null
        // gives "axb".
        when {
            currImgUrl.contains("{p1}") -> {
                currImgUrl = currImgUrl.replace("{p1}", ipMap["{p1}"].orEmpty())
            }
            currImgUrl.contains("{p2}") -> {
                currImgUrl = currImgUrl.replace("{p2}", ipMap["{p2}"].orEmpty())
            }
        }

        when {
            currImgUrl.contains("{s1}") -> {
                currImgUrl = currImgUrl.replace("{s1}", ipMap["{s1}"].orEmpty(), true)
            }
            currImgUrl.contains("{s2}") -> {
                currImgUrl = currImgUrl.replace("{s2}", ipMap["{s2}"].orEmpty(), true)
            }
        }
        impLog("图片替换之后的链接: $currImgUrl")
        return currImgUrl
    } catch (e: Throwable) {
        return this
    }

}
