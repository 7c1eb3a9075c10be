/*
 * Copies the routing extras into the autowired fields of InitActivity, after looking up the
 * serialization service.
 */
package com.baidu.homework.activity.init

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `InitActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = android.support.v4.media.RouterAndAppendHelper.b(SerializationService::class.java) as SerializationService
        val target = `object` as InitActivity
        // A missing extra keeps the field's current value, which is -1 by default.
        target.tabIndex = target.intent.getIntExtra("inputTabIndex", target.tabIndex)
        target.subTabIndex = target.intent.getIntExtra("inputSubTabIndex", target.subTabIndex)

    }
}
