/*
 * Routes message actions to handlers registered by action id. For a targeted message it also
 * passes a callback that stores the handler's JSON result in the context and then resolves the
 * target's collected actions.
 */
package app.bridano.message

import com.syronix.bridano.core.utils.StringUtils
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext

class ActionDispatcher(private val context: HKContext) {

    /**
     * The handler map is only created when it is first accessed through the delegate below.
     */
    private val handlersLazy = lazy { mutableMapOf<String, ActionHandler>() }
    private val handlers by handlersLazy

    /**
     * A later handler for the same action id replaces the earlier one.
     */
    fun registerHandler(actionId: String, handler: ActionHandler) {
        handlers[actionId] = handler
    }

    fun dispatch(action: MessageAction, actionId: String?, payload: JsonObject?, targetedMessage: TargetedMessage?) {
        // A null or unregistered action id matches no handler, so dispatch does nothing.
        handlers[actionId]?.let {
            if (targetedMessage == null) {
                it.handle(payload, null)
            } else {
                it.handle(payload, object : ActionHandler.ActionCallback {
                    override fun onResult(result: String) {
                        // Store the parsed result under the recipient id, then resolve the target's actions
                        val recipientId = targetedMessage.recipientId
                        if (!StringUtils.isEmpty(recipientId)) {
                            context.putObject(recipientId, context.gson?.fromJson(result, JsonObject::class.java))
                        }
                        // Resolution runs after the store, so dependent actions can read the new
                        // object; it goes through action.target, not the targetedMessage argument.
                        action.target!!.actions?.forEach { mutation -> (mutation as DependencyNode).resolve() }
                    }
                })
            }

        }
    }

}
