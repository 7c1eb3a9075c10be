/*
 * Adds nothing to PAGImageView; @JvmOverloads supplies the one-, two- and three-argument
 * constructors used from code and by XML inflation.
 */
package com.baidu.homework.widget

import android.content.Context
import android.util.AttributeSet

import org.libpag.PAGImageView

class SecurePAGImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PAGImageView(context, attrs, defStyleAttr)
