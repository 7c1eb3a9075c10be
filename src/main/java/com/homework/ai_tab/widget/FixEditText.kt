/*
 * Edit text that, in init, swaps the framework Editor's magnifier draw listener for an empty one
 * through reflection. It also rewrites the IME options each time an input connection is created.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import java.lang.reflect.Field

class FixEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    init {
        // 通过反射把 Editor 的放大镜绘制监听替换为空实现
        try {
            val editClazz = Class.forName("android.widget.Editor")
            // The search starts at this class and climbs the superclasses, because mEditor is
            // declared on a framework superclass.
            val editField = getField(FixEditText::class.java, "mEditor")
            if (editField != null) {
                editField.isAccessible = true
                val editor = editField[this@FixEditText]
                val listenerField = editClazz.getDeclaredField("mMagnifierOnDrawListener")
                listenerField.isAccessible = true
                listenerField[editor] = ViewTreeObserver.OnDrawListener { }
            }
        } catch (e: Exception) {
            // If any reflective step fails, the trace is printed and the field keeps its default
            // listener.
            e.printStackTrace()
        }
    }

    /**
     * 获取Field包括父类的Field
     *
     * @param clazz     判断的类对象
     * @param fieldName 查找的字段名称
     */
    private fun getField(clazz: Class<*>?, fieldName: String): Field? {
        var clazz = clazz
        // Returns the match nearest this class, or null once the class chain runs out.
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(fieldName)
            } catch (e: Exception) {
            }
            clazz = clazz.superclass
        }
        return null
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        val imeActions = outAttrs.imeOptions
        val imeAction = imeActions and EditorInfo.IME_MASK_ACTION
        // 含发送位时只保留发送动作，并去掉禁止回车动作的标志
        if (imeActions and EditorInfo.IME_ACTION_SEND != 0) {
            // Example: options 0x40000006 have action 6; xor removes it and or adds 4, giving
            // 0x40000004. The next step then clears the no-enter flag, leaving 4.
            outAttrs.imeOptions = imeActions xor imeAction or EditorInfo.IME_ACTION_SEND
        }
        // The no-enter flag is cleared whatever the action, so the enter key shows the action.
        if (outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }

        // outAttrs is the caller's own object, so edits made after super still reach the IME.
        return inputConnection
    }

    override fun post(action: Runnable?): Boolean {
        return super.post(action)
    }

    companion object {
        /**
         * The magnifier's draw pass once init has swapped its listener: nothing is drawn.
         */
        @JvmStatic
        fun onViewTreeDraw() {
        }
    }
}
