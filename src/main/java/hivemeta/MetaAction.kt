package hivemeta

import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeFactory

/**
 * The "meta" node of an ad template. Has no logic of its own; it only holds its attributes.
 */
class MetaAction(hkContext: HKContext) : HKAbstractElement(hkContext) {

    class Factory : NodeFactory {

        override fun createNode(hkContext: HKContext): MetaAction {
            return MetaAction(hkContext)
        }
    }
}
