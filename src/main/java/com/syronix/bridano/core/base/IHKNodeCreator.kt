/*
 * Builds one node for a context, or returns null when none is made.
 */
package com.syronix.bridano.core.base

interface IHKNodeCreator {
    fun createNode(hkContext: HKContext): HKNode2?
}
