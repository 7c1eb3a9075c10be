/*
 * A ConstraintLayout that overrides both state-saving hooks with empty bodies, so neither it nor
 * any child writes state into the container.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 禁用状态保存：saveHierarchyState 不保存任何子 View 的状态。
 */
class NoSaveStateConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    override fun saveHierarchyState(container: SparseArray<Parcelable>?) {
        // super.saveHierarchyState(container) 不调用则状态不保存
    }

    /**
     * Both overrides are needed: saveHierarchyState is the entry when this layout itself starts
     * the save, while a parent ViewGroup calls dispatchSaveInstanceState directly.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // 父 View 保存状态时直接调用此方法，不调用 super 则子 View 状态不保存
    }
}
