/*
 * Fills the price labels on a card. The current-price text size depends on whether the text
 * contains Chinese characters, and the sign view shows only for a non-empty price without them.
 * The original price is hidden when empty and otherwise shown after a yen sign.
 */
package com.baidu.homework.activity.newhomepage.a_home.util

import android.view.View
import android.widget.TextView

object ADPriceUtil {
    //设置现价
    fun setCurrentPrice(view: TextView?, price: String?, signView: TextView?) {
        view?.let {
            it.text = price
            // Text with Chinese characters gets 16sp; a plain value such as "9.9" gets 18sp.
            if (AdRegexUtil.containChinese(price)) {
                it.textSize = 16f
            } else {
                it.textSize = 18f
            }
        }
        signView?.let {
            // A null price clears the text and hides the sign.
            it.visibility = if (price.isNullOrEmpty() || AdRegexUtil.containChinese(price)) View.GONE else View.VISIBLE
        }
    }

    //设置原价
    fun setOriginalPrice(view: TextView?, price: String?) {
        // Null and "" both hide the view, so no bare "¥ " is ever shown.
        if (price.isNullOrEmpty()) {
            view?.let {
                it.visibility = View.GONE
            }
        } else {
            view?.let {
                it.visibility = View.VISIBLE
                it.text = "¥ $price"
            }
        }
    }
}
