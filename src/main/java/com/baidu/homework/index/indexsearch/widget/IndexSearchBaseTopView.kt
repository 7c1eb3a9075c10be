/*
 * Abstract contract for a top search-bar view. Subclasses supply the wrapper view, current text
 * and hint, accept go-search and text-change callbacks, and must implement onClick, since the
 * class is also a click listener.
 */
package com.baidu.homework.index.indexsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dradenor.permission.CallBack

abstract class IndexSearchBaseTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :  LinearLayout(context, attrs, defStyle), View.OnClickListener {
    abstract val wrapperView: View
    abstract val currentContent: String
    abstract val hint: CharSequence
    abstract fun setGoSearchListener(callBack: CallBack<in Boolean>)
    abstract fun setEditTextContentChangeListener(callBack: CallBack<String>)
    abstract fun setHintText(str: String)
    abstract fun setText(str: String)
}
