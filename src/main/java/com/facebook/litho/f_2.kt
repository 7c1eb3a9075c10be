/*
 * Hive component that passes each handled event's context to an optional delegate and always
 * returns null, producing no render result.
 */
package com.facebook.litho

import app.changeset.HiveComponentBase
import app.changeset.HiveComponentContext
import app.changeset.HiveRenderResult
import com.syronix.bridano.core.litho.HiveEventDelegate

open class f_2(name: String) : HiveComponentBase(name) {

    var delegate: HiveEventDelegate? = null

    override fun handleEvent(c: HiveComponentContext): HiveRenderResult? {
        delegate?.onEvent(c)
        return null
    }

}
