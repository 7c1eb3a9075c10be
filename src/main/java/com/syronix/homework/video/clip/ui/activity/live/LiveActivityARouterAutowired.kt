/*
 * Copies the flowPond, lastfrom and roomId string extras from the launching intent into a
 * LiveActivity when inject is called from its onCreate. A missing extra keeps the field's current
 * value, and an intent without extras leaves all three fields untouched.
 */
package com.syronix.homework.video.clip.ui.activity.live

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LiveActivity
        val extras = substitute.intent.extras ?: return
        substitute.flowPond = extras.getString("flowPond", substitute.flowPond)
        substitute.lastfrom = extras.getString("lastfrom", substitute.lastfrom)
        substitute.roomId = extras.getString("roomId", substitute.roomId)
    }
}
