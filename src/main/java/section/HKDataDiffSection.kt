/*
 * Builds a list section from a data list: an optional header child, a data child fed from this
 * section's DataState, and an optional footer child. f copies the data prop into DataState, and e
 * later reads that state when assembling children, so f has to run before e for the data child to
 * get a list. The data child calls back through l, which routes by handler id either to an
 * equality check between two items or to rendering one item. Rendering picks an HKBaseNode from
 * componentsByType by the item's "type" field, falling back to the "vh" key. y handles pulls by
 * storing the context on the listener's host, passing LOADING to SectionLifecycle.j and running
 * the actions of the "onPull" collector.
 */
package section

import androidx.annotation.VisibleForTesting
import com.facebook.litho.annotations.State
import com.facebook.litho.Component
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.StateContainer
import com.facebook.litho.sections.SectionContext
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HkAction
import com.syronix.bridano.core.base.HkActionCollector
import com.facebook.litho.HiveComponent
import com.syronix.bridano.core.litho.HkLithoRoot
import render.HkRenderContext
import java.util.BitSet

class HKDataDiffSection<T, N : Component.ContainerBuilder<N>> : com.facebook.litho.BaseSection("HKDataDiffSection") {
    @JvmField
    var componentsByType: LinkedHashMap<String, HKBaseNode>? = null

    @JvmField
    var data: List<T>? = null

    @JvmField
    var header: HiveComponent? = null

    @JvmField
    var footer: HiveComponent? = null

    @JvmField
    var pullListener: HkLithoRoot.PullListener? = null

    override fun I(): StateContainer {
        // A new DataState holds a null list until f or a state update sets it.
        return DataState<T>()
    }

    public override fun D(from: StateContainer?, to: StateContainer?) {
        @Suppress("UNCHECKED_CAST")
        val dataState: DataState<Any?> = from as DataState<Any?>
        @Suppress("UNCHECKED_CAST")
        val newDataState: DataState<Any?> = to as DataState<Any?>
        // The new container gets the same list reference, not a copy of its items; either argument
        // that is not a DataState fails the unchecked cast.
        newDataState.data = dataState.data
    }

    @VisibleForTesting(otherwise = 2)
    class DataState<T> : StateContainer() {
        @JvmField
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        var data: List<T>? = null

        override fun a(update: StateContainer.StateUpdate) {
            // Any other update type leaves data unchanged; a null first parameter clears the list,
            // and a non-List one fails the cast.
            val params = update.b
            // Update type 0 replaces the data list
            if (update.a == 0) {
                @Suppress("UNCHECKED_CAST")
                data = params[0] as List<T>?
            }
        }
    }

    override fun Y(isSkipState: Boolean): bk.h_2 {
        // Unless isSkipState is true, the copy gets a fresh empty DataState in i0, so its data is
        // null until f runs on it again.
        @Suppress("UNCHECKED_CAST")
        val copy = super.Y(isSkipState) as HKDataDiffSection<T, N>
        if (!isSkipState) {
            copy.i0 = DataState<T>()
        }
        return copy
    }

    fun getStateContainer(c: SectionContext): DataState<T> {
        @Suppress("UNCHECKED_CAST")
        return i0 as DataState<T>
    }

    public override fun e(context: bk.i): bk.e? {
        // Children are added in order header, data, footer; with a header and no footer, the
        // result holds two children.
        super.e(context)
        val renderResult = bk.e()
        val children = renderResult.a

        if (header != null) {
            val headerBuilder = ck.f_2.a0(context)
            headerBuilder.b(header!!.lithoComponent)
            bk.h_2.a_2.a(1, headerBuilder.c, headerBuilder.b)
            val headerSection = headerBuilder.a
            // The header is added only when the builder produced a section, and then as the copy
            // returned by Y(false).
            if (headerSection != null) {
                children.add(headerSection.Y(false))
            }
        }
        val dataBuilder = ck.a_2.a_3<T>()
        dataBuilder.a = ck.a_2<T>()
        val dataFlags = dataBuilder.c
        dataFlags.clear()
        // The list comes from state, which is null here if f has not run.
        dataBuilder.a.p0 = getStateContainer(context).data
        dataFlags.set(0)
        // Both handlers carry this context as their only parameter; l reads it back as params[0]
        // and passes it on as cachedContext.
        dataBuilder.a.r0 = onCreateLithoChildren(context)
        dataBuilder.a.q0 = onCreateDiffComponent(context)
        bk.h_2.a_2.a(1, dataFlags, dataBuilder.b)
        children.add(dataBuilder.a)
        if (footer != null) {
            val footerBuilder = ck.f_2.a0(context)
            footerBuilder.b(footer!!.lithoComponent)
            bk.h_2.a_2.a(1, footerBuilder.c, footerBuilder.b)
            val footerSection = footerBuilder.a
            // Same rule as the header: only a produced section is added, as its Y(false) copy.
            if (footerSection != null) {
                children.add(footerSection.Y(false))
            }
        }
        return renderResult
    }

    public override fun f(context: bk.i) {
        val stateContainer: DataState<T> = getStateContainer(context)
        // A null data prop gives the data child a null list.
        stateContainer.data = data
    }

    public override fun y(context: bk.i?) {
        val listener: HkLithoRoot.PullListener? = pullListener
        // Without a pullListener a pull does nothing.
        if (listener != null) {
            val host = listener.host
            // The host keeps the context even when it is null, but loading is reported only for a
            // non-null one.
            host.pullSectionContext = context
            if (context != null) {
                com.facebook.litho.sections.SectionLifecycle.j(context, true, com.facebook.litho.sections.LoadingEvent.LoadingState.LOADING)
            }
            // Only the first collector registered for "onPull" runs its actions
            for (item in listener.callbacks) {
                // Every callback is cast to HkActionCollector; if none is named "onPull", no
                // action runs.
                val callback = item as HkActionCollector
                if ("onPull" == callback.eventName) {
                    for (action in callback.actions) {
                        (action as HkAction).execute()
                    }
                    return
                }
            }
        }
    }

    override fun isEquivalentTo(other: bk.h_2?): Boolean {
        if (other === this) {
            return true
        }
        // Differing runtime classes never match, so a subclass instance is never equivalent to
        // this one.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val dataSection: HKDataDiffSection<*, *> = other as HKDataDiffSection<*, *>
        // Equivalence depends on data, header, footer and componentsByType; the listener is not
        // compared.
        return data == dataSection.data && header == dataSection.header && footer == dataSection.footer &&
            componentsByType == dataSection.componentsByType
    }

    public override fun l(handler: EventHandler<*>, event: Any?): Any? {
        val eventId = handler.e0
        val params = handler.f0
        // Ids of the handlers created by onCreateLithoChildren and onCreateDiffComponent
        if (eventId != -934592106) {
            if (eventId != 1171108835) {
                // Any other id yields null.
                return null
            }
            // For example, a handler from onCreateDiffComponent carries 1171108835, so its event
            // is cast to ck.d and its fields a and b go to areLithoChildrenEquals as previous and
            // next data.
            val diffEvent = event as ck.d
            return areLithoChildrenEquals(
                handler.b0,
                params[0] as bk.i,
                diffEvent.a,
                diffEvent.b
            )
        }
        val renderEvent = event as ck.e
        return renderLithoChild2(
            handler.b0,
            params[0] as bk.i,
            renderEvent.a,
            renderEvent.b
        )
    }

    private fun areLithoChildrenEquals(
        actions: HasEventDispatcher?,
        cachedContext: bk.i?,
        previousData: Any,
        nextData: Any?
    ): Boolean {
        // For JsonObject items, Gson's equals compares members, so a row with the same fields
        // counts as unchanged.
        return previousData == nextData
    }

    private fun renderLithoChild2(
        actions: HasEventDispatcher?,
        cachedContext: bk.i?,
        dataIndex: Int,
        data: Any
    ): ik.y {
        // Each item must be a JsonObject or the cast throws; for {"type":"card"} the node under
        // "card" renders the row.
        val json = data as JsonObject
        val hkType = json.getAsJsonPrimitive("type")
        return if (hkType != null) {
            val internalNodeKey = hkType.asString
            val internalNode: HKBaseNode? = componentsByType!![internalNodeKey]
            if (internalNode != null) {
                // One node instance serves every row of its type: onCreate2 and bindNode run again
                // with this row's json and index, then styles are applied and componentBuilder.b()
                // becomes the render info's component.
                internalNode.onCreate2()
                internalNode.bindNode(
                    cachedContext,
                    null,
                    HkRenderContext.NodeType.NODE_TYPE_ADAPTER,
                    false,
                    json,
                    dataIndex
                )
                internalNode.applyStyles(internalNode.componentBuilder)
                val renderInfoBuilder = com.facebook.litho.widget.ComponentRenderInfo.a_2()
                renderInfoBuilder.b = internalNode.componentBuilder.b()
                com.facebook.litho.widget.ComponentRenderInfo(renderInfoBuilder)
            } else {
                // A type missing from the map falls back to ComponentRenderInfo.n().
                com.facebook.litho.widget.ComponentRenderInfo.n()
            }
        } else {
            // Items without a "type" field render with the "vh" entry, through the same steps as
            // above.
            val internalNode: HKBaseNode? = componentsByType!!["vh"]
            if (internalNode != null) {
                internalNode.onCreate2()
                internalNode.bindNode(
                    cachedContext,
                    null,
                    HkRenderContext.NodeType.NODE_TYPE_ADAPTER,
                    false,
                    json,
                    dataIndex
                )
                internalNode.applyStyles(internalNode.componentBuilder)
                val renderInfoBuilder = com.facebook.litho.widget.ComponentRenderInfo.a_2()
                renderInfoBuilder.b = internalNode.componentBuilder.b()
                com.facebook.litho.widget.ComponentRenderInfo(renderInfoBuilder)
            } else {
                // No "vh" entry also falls back to ComponentRenderInfo.n().
                com.facebook.litho.widget.ComponentRenderInfo.n()
            }
        }
    }

    class Builder<T> : bk.h_2.a_2<Builder<T>>() {
        @JvmField
        var section: HKDataDiffSection<*, *>? = null

        @JvmField
        val requiredPropsNames = arrayOf("data", "containerComponents")

        @JvmField
        val initFlags = BitSet(2)

        fun build(): HKDataDiffSection<*, *>? {
            // requiredPropsNames and the two-bit initFlags go with count 2 to bk.h_2.a_2.a before
            // section is returned.
            bk.h_2.a_2.a(2, initFlags, requiredPropsNames)
            return section
        }
    }

    companion object {
        private fun onCreateLithoChildren(context: bk.i): EventHandler<*> {
            // This id matches the render branch in l, so events from this handler reach
            // renderLithoChild2 with the context as params[0].
            return com.facebook.litho.sections.SectionLifecycle.v(context, -934592106, arrayOf<Any?>(context))
        }

        private fun onCreateDiffComponent(context: bk.i): EventHandler<*> {
            // This id matches the equality branch in l, so events from this handler reach
            // areLithoChildrenEquals.
            return com.facebook.litho.sections.SectionLifecycle.v(context, 1171108835, arrayOf<Any?>(context))
        }
    }
}
