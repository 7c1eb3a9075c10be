/*
 * Gathers the data actions that a node exposes into one list. Direct DataAction children are kept
 * as they are. The Action nodes found under each actions child are folded into a single shared
 * DataAction, which takes this node's id and attributes. applyAttributes sets up that shared
 * action, onStart builds the list from the children, and getActions hands the list out.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory

class ActionAlias private constructor(hkContext: HKContext) : HKBaseNode(hkContext) {
    private val aliasAction: DataAction by lazy {
        DataAction(hkContext)
    }

    private val actionList: MutableList<DataAction> by lazy {
        mutableListOf<DataAction>()
    }

    override fun onStart() {
        super.onStart()
        children.forEach {
            when (it) {
                is DataAction -> {
                    actionList.add(it)
                }

                // Actions nested in an actions node are gathered into the alias action
                is ActionsNode -> {
                    it.children.forEach() {
                        if (it is Action) {
                            aliasAction.addAction(it)
                        }
                    }
                    // The shared aliasAction is added only once, so several actions children all
                    // feed one shared DataAction.
                    if (aliasAction !in this.actionList) {
                        this.actionList.add(aliasAction)
                    }
                }
            }
        }
    }

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        // The alias action takes this node's id and attributes, so its loadData evaluates this
        // node's src attribute.
        aliasAction.id = attrs["id"]
        aliasAction.setAttrs(attrs)
    }

    /**
     * This is the live list, and it stays empty until onStart has run.
     */
    fun getActions(): List<DataAction> {
        return actionList
    }

    class ActionAliasFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ActionAlias = ActionAlias(hkContext)
    }

    companion object {
        val name: String
            get() = "actionAlias"
    }
}
