package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BackClickListener(val context: Context, val lifecycleOwner: LifecycleOwner?) {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the Flow that loads one page for word at rn, with page size always 20.
         */
        @JvmStatic
        fun requestPage(bClass: BackClickListener, rn: Int, word: String): Flow<Any>{
            val patchRedirect = changeQuickRedirect
            val argTypes = arrayOf<Any?>(bClass, rn, 20, word)
            val type = arrayOf<Class<*>>(BackClickListener::class.java,Int::class.java,Int::class.java,String::class.java)
            // The static redirect is tried first, then the instance redirect on bClass; the first
            // one supported supplies the Flow.
            var result = PatchProxy.proxy(argTypes, null, patchRedirect, true, 4640,type, Flow::class.java)
            if (result.isSupported) {
                // 方法调用
                return result.result as Flow<Any>
            }

            val patchProxy = bClass
            var methodName = changeQuickRedirect

            // Page size 20 is passed to the redirect too, so patched code gets the same arguments
            // as the default path below.
            val params = arrayOf<Any?>(rn, 20, word)
            var argsTypes = arrayOf<Class<*>>(Int::class.java,Int::class.java, String::class.java)
            result = PatchProxy.proxy(params, patchProxy, methodName, false, 4639,argsTypes, Flow::class.java)
            if (result.isSupported) {
                // 方法调用
                return result.result as Flow<Any>
            }
            // the page size is fixed at 20
            return flow(PageQueryBlock(word, rn, 20, bClass, null) as (suspend FlowCollector<Any>.() -> Unit))
        }
    }
    var page = 1
    var timestamp = 0L
}
