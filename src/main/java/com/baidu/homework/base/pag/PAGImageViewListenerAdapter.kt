/*
 * Gives every PAGImageView listener callback an empty body, so a subclass overrides only the
 * animation events it needs and ignores the rest.
 */
package com.baidu.homework.base.pag

import org.libpag.PAGImageView

open class PAGImageViewListenerAdapter : PAGImageView.PAGImageViewListener {
    override fun onAnimationEnd(pagImageView: PAGImageView?) {
    }

    override fun onAnimationCancel(pagImageView: PAGImageView?) {
    }

    override fun onAnimationRepeat(pagImageView: PAGImageView?) {
    }

    override fun onAnimationStart(pagImageView: PAGImageView?) {
    }

    override fun onAnimationUpdate(pagImageView: PAGImageView?) {
    }
}
