/*
 * Holds one key/value argument node. onAttributes keeps the raw attribute map in attrs. PutAction
 * later reads the "key" and "value" entries from attrs, resolves any template expression, and
 * writes the results back into key and value.
 */
package com.syronix.bridano.core.action

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext

class ArgAction(hkContext: HKContext) : HKAbstractElement(hkContext) {


    //这两属性不要前后 设置成 private，因为涉及到集合遍历，所以必须要改成public  大家调用的时候别忘记值解析
    @JvmField
    var key: String? = null
    @JvmField
    var value: String? = null
    var attrs: Map<String, String>? = null

    override fun onAttributes(attrs: Map<String, String>) {

        if (PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 36258, arrayOf(java.util.Map::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onAttributes(attrs)
        this.attrs = attrs
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
