/*
 * Gives empty bodies for every PAGImageView listener callback, so an open subclass overrides only
 * the events it needs; the companion holds a changeQuickRedirect field that stays null until set.
 */
package pag

import com.meituan.robust.ChangeQuickRedirect
import org.libpag.PAGImageView

open class PagAnimationAdapter : PAGImageView.PAGImageViewListener {
    override fun onAnimationStart(pagImageView: PAGImageView?) {}
    override fun onAnimationEnd(pagImageView: PAGImageView?) {}
    override fun onAnimationCancel(pagImageView: PAGImageView?) {}
    override fun onAnimationRepeat(pagImageView: PAGImageView?) {}
    override fun onAnimationUpdate(pagImageView: PAGImageView?) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
