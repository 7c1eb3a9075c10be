/*
 * Inflates its layout into itself and forwards taps on the back button to a listener that the
 * caller sets later.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R

class JumpInitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var back: View? = null

    init {
        inflate(context, R.layout.jump_init_view, this)
        back = findViewById(R.id.jump_btn_back)
    }

    /**
     * A null listener still installs a click handler, one that does nothing when tapped.
     */
    fun setOnBackClick(listener: OnClickListener?) {
        back?.setOnClickListener {
            listener?.onClick(it)
        }
    }
}
