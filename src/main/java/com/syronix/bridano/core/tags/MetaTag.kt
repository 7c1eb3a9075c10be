/*
 * Declares the "meta" node type, which adds no attributes or behavior beyond HKBaseNode and is
 * created through its nested factory.
 */
package com.syronix.bridano.core.tags

import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory

class MetaTag(dbContext: HKContext) : HKBaseNode(dbContext) {

    class MetaTagFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): MetaTag {
            return MetaTag(hkContext)
        }
    }

    companion object {
        val tag: String
            get() = "meta"
    }
}
