/*
 * Shows a dialog whose title, message and button labels are expressions evaluated from the node's
 * attributes, then passes the user's choice to dependent nodes as an "onPositive" or "onNegative"
 * event. Both entry points end in onTargetReady. The dialog implementation is looked up from the
 * wrapper and stored in its logConfig, so a later call that finds it set skips the lookup.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import hive.action.BridaNo
import hive.action.ShowDialogAction

class DialogAction(hkContext: HKContext) : DependencyNode(hkContext) {

    /**
     * With no target, nodeData is null, so the expressions are evaluated against the context
     * alone.
     */
    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        // A missing attribute passes null to evalString; the nullable results go to show
        // unchanged.
        val title: String? = ExpressionEvaluator.evalString(
            attrs["title"], hkContext, nodeData
        )
        val msg: String? = ExpressionEvaluator.evalString(
            attrs["msg"], hkContext, nodeData
        )
        val positiveBtn: String? = ExpressionEvaluator.evalString(
            attrs["positiveBtn"], hkContext, nodeData
        )
        val negativeBtn: String? = ExpressionEvaluator.evalString(
            attrs["negativeBtn"], hkContext, nodeData
        )

        // The context's name must be non-null, or this throws NullPointerException.
        val wrapper = BridaNo.getWrapper(hkContext.name!!)
        // resolve the dialog once: primary provider, then fallback provider, then the default one
        if (wrapper.logConfig == null) {
            wrapper.logConfig = wrapper.primaryActions?.dialog()
        }
        if (wrapper.logConfig == null) {
            wrapper.logConfig = wrapper.fallbackLogger?.dialog()
        }
        if (wrapper.logConfig == null) {
            wrapper.logConfig = ShowDialogAction.empty
        }
        // Never null here, because the last step falls back to empty.
        val dialog: ShowDialogAction = wrapper.logConfig!!

        // The context must be non-null. Each show call builds new listeners bound to this node.
        dialog.show(
            hkContext.context!!,
            title,
            msg,
            positiveBtn,
            negativeBtn,
            DialogPositiveListener(this),
            DialogNegativeListener(this)
        )
    }

    /**
     * Positive-button callback: onClick sends "onPositive" with this node's items.
     */
    class DialogPositiveListener(private val dialogAction: DialogAction) : ShowDialogAction.ActionCallback {
        fun onClick() {
            dispatchCallback(dialogAction, "onPositive", dialogAction.getItems())
        }
    }

    class DialogNegativeListener(private val dialogAction: DialogAction) : ShowDialogAction.ActionCallback {
        fun onClick() {
            dispatchCallback(dialogAction, "onNegative", dialogAction.getItems())
        }
    }

    companion object {
        /**
         * Both listeners use this method, so the items are read when the button is clicked, not
         * when the dialog opens.
         */
        fun dispatchCallback(action: DialogAction, evt: String, items: MutableList<HkActionCollector>) {
            action.notifyDependents(evt, items)
        }
    }

    /**
     * Registered factory that builds a DialogAction for each node of this type.
     */
    class DialogActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return DialogAction(hkContext)
        }
    }
}
