/*
 * Holds a nullable list of host strings, with a static changeQuickRedirect field exposed to Java
 * through the companion.
 */
package com.baidu.homework.appentry.navigation

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

class AbTestHostBean : INoProguard {
    var host: ArrayList<String>? = null

    companion object{
       @JvmField
       var  changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
