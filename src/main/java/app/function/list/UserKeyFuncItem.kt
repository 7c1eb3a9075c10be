/*
 * Immutable data for one function list entry; only id, title, drawableResId and onClickListener
 * have no default.
 */
package app.function.list

import android.view.View

data class UserKeyFuncItem(
    val id: Long,
    val title: String,
    val drawableResId: Int,
    val imgUrl: String = "",
    val jiaobiaotext: String = "",
    val badgeText: String = "",
    val desc: String = "",
    val jumpUrl: String = "",
    val onClickListener: View.OnClickListener
)
