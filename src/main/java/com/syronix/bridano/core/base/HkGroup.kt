/*
 * Plain grouping element with a factory; HkContainer collects action collectors placed inside it.
 */
package com.syronix.bridano.core.base

class HkGroup(hkContext: HKContext) : HKAbstractElement(hkContext) {

    class HkGroupFactory : NodeFactory {

        override fun createNode(hkContext: HKContext): HkGroup {
            return HkGroup(hkContext)
        }
    }
}
