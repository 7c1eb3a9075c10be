package render

import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory

/**
 * The "children" element: it holds the child nodes a container lays out; it has no logic of its own.
 */
class HkActionBlock(hkContext: HKContext) : HKAbstractElement(hkContext) {

    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return HkActionBlock(hkContext)
        }
    }
}
