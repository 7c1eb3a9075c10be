/*
 * Declares a custom View with no members of its own; @JvmOverloads generates the constructor
 * variants that layout inflation and Java callers need.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SegmentDotSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

}
