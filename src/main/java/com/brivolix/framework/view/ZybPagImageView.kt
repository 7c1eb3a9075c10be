package com.brivolix.framework.view

import android.content.Context
import android.util.AttributeSet
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImageView

/**
 * 扩展pag：从 assets 加载，并将文本替换为同名字符串资源
 */
open class ZybPagImageView : PAGImageView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    private fun findPAGComposition(path: String): PAGComposition? {
        return if (path.startsWith("assets://")) {
            val assets = context.assets
            PAGFile.Load(assets, path.substring(9))
        } else {
            PAGFile.Load(path)
        }
    }

    override fun setComposition(compostion: PAGComposition) {
        super.setComposition(compostion)
    }

    /**
     * Uses a maximum frame rate of 30.
     */
    fun setPAGName(path: String): Boolean = setPAGName(path, 30f)

    override fun setPath(path: String): Boolean {
        return super.setPath(path)
    }

    override fun setComposition(compostion: PAGComposition, maxFrameRate: Float) {
        // Only PAGFile compositions carry replaceable text; other compositions pass through
        // unchanged.
        if (compostion is PAGFile) {
            val target = compostion
            for (i in 0 until target.numTexts()) {
                val data = target.getTextData(i)
                // A text layer whose content names no string resource keeps its text.
                val resId =
                    context.resources.getIdentifier(data.text, "string", context.packageName)
                if (resId == 0) continue
                // The layer's text serves as a resource name; for example, a layer reading
                // "loading_tip" shows the string resource of that name, and replaceText writes the
                // changed data back into the file.
                data.text = context.getString(resId)
                target.replaceText(i, data)
            }
        }
        super.setComposition(compostion, maxFrameRate)
    }

    fun setPAGName(path: String, maxFrameRate: Float): Boolean {
        // The name is resolved under the pag assets folder; false means loading returned null and
        // the current composition is left as it was.
        findPAGComposition("assets://pag/${path}")?.let {
            setComposition(it, maxFrameRate)

            return true
        }

        return false
    }

    override fun setPath(path: String, maxFrameRate: Float): Boolean {
        findPAGComposition(path)?.let {
            setComposition(it, maxFrameRate)
            return true
        }
        return false
    }

   /**
    * Implements every listener callback as a no-op, so subclasses override only the callbacks they
    * need.
    */
   open class ZybPagImageViewListenerAdapter : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(pagImageView: PAGImageView?) {

        }

        override fun onAnimationEnd(pagImageView: PAGImageView?) {

        }

        override fun onAnimationCancel(pagImageView: PAGImageView?) {

        }

        override fun onAnimationRepeat(pagImageView: PAGImageView?) {

        }

        override fun onAnimationUpdate(pagImageView: PAGImageView?) {

        }

    }
}
