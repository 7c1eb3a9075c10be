/*
 * Carries an optional list of extra host names, which UrlHostChecker reads from the
 * jz_host_white_list config.
 */
package com.baidu.homework.activity.init

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

class AbTestHostBean : INoProguard{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var host: ArrayList<String>? = null
}
