/*
 * Finds, by reflection, the objects inside an ad view tree that hold sensor listeners keyed by
 * controller objects, and removes those controllers' subscriptions. disable() first collects
 * controllers from SDK_PREFIX views with findControllers. It then either replays a cached Recipe
 * through resolve or runs a breadth-first findBindings scan, and passes the resulting Binding list
 * to applyBindings and disableBinding. Both scans share one MAX_SCAN_MS deadline. pathCache is
 * shared by all instances and is only touched under its own lock; fieldCache is per instance.
 */
package com.alrato.ylh.util

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import java.lang.ref.Reference
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap

/**
 * Locates the YLH shake-detection structure by reflection and detaches its sensor subscriptions.
 *
 * A recipe for the current controller graph shape is cached and reused only while every
 * recorded class and container relationship still matches; otherwise the graph is scanned
 * again within a short time budget.
 */
@Suppress("TooManyFunctions")
class YlhShakeStructureLocator {

    /**
     * success is true only when every binding was detached; reason is a short code such as
     * "scan_limit" or "structure_not_ready"; costMs is filled in last by disable().
     */
    data class Result(
        val success: Boolean,
        val reason: String,
        val bindingCount: Int = 0,
        val cacheHit: Boolean = false,
        val costMs: Long = 0L,
    )

    /**
     * type is the exact runtime class seen at scan time, and follow() requires the same class
     * again.
     */
    private data class Step(val field: Field, val type: Class<*>)
    /**
     * rootIndex indexes the controller list from findControllers, so a path is only meaningful for
     * a list built in the same breadth-first order.
     */
    private data class Path(
        val rootIndex: Int,
        val steps: List<Step> = emptyList(),
    ) {
        fun child(field: Field, type: Class<*>) = Path(rootIndex, steps + Step(field, type))
    }

    /**
     * childTypes runs parallel to fields and holds, for each field, the class of its plugin
     * non-View value at scan time, or null.
     */
    private data class Guard(
        val path: Path,
        val fields: List<Field>,
        val childTypes: List<Class<*>?>,
    )

    private data class Candidate(val path: Path, val mapFields: List<Field>)

    /**
     * controller is a key in the map read through mapField on handler; removing that key is the
     * detach.
     */
    private data class Binding(
        val controller: Any,
        val handler: Any,
        val mapField: Field,
    )

    private data class Recipe(
        val candidates: List<Candidate>,
        val guards: List<Guard>,
    )

    /**
     * parent links let findBindings walk back from a candidate to every ancestor and mark them as
     * guards.
     */
    private data class Node(
        val value: Any,
        val depth: Int,
        val path: Path,
        val parent: Node?,
    )

    private data class Discovery(
        val bindings: List<Binding>,
        val candidates: List<Candidate>,
        val guardNodes: List<Node>,
    )

    private val fieldCache = mutableMapOf<Class<*>, List<Field>>()

    /**
     * Walks up the class hierarchy only while class names start with SDK_PREFIX, so a class
     * outside that prefix yields an empty list. Only instance fields of non-primitive type are
     * kept, and each is made accessible once per class.
     */
    private fun fieldsFor(type: Class<*>): List<Field> = fieldCache.getOrPut(type) {
        buildList {
            var current: Class<*>? = type
            while (current != null) {
                val name = current.name
                if (!name.startsWith(SDK_PREFIX)) break
                current.declaredFields.forEach {
                    if (!Modifier.isStatic(it.modifiers) && !it.type.isPrimitive) {
                        it.isAccessible = true
                        add(it)
                    }
                }
                current = current.superclass
            }
        }
    }

    private fun identitySet(): MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    /**
     * A java.lang.ref.Reference is unwrapped, so a cleared weak or soft reference reads as null.
     */
    private fun Field.read(owner: Any?): Any? = get(owner).let {
        if (it is Reference<*>) it.get() else it
    }
    private fun Any?.isPluginObject(): Boolean =
        this != null && javaClass.name.startsWith(PLUGIN_PREFIX)

    /**
     * Views and non-plugin values map to null, so guards record only the plugin object graph.
     */
    private fun Any?.childType(): Class<*>? =
        takeIf { it.isPluginObject() && it !is View }?.javaClass

    /**
     * Returns null as soon as a step cannot be replayed. For a path root 1 → field a → field b,
     * the value needs controllers[1], then a non-null a of the recorded class, then a non-null b
     * of the recorded class.
     */
    private fun follow(path: Path, controllers: List<Any>): Any? {
        var value: Any? = controllers.getOrNull(path.rootIndex) ?: return null
        for (step in path.steps) {
            if (!step.field.declaringClass.isInstance(value)) return null
            value = step.field.read(value) ?: return null
            if (value.javaClass !== step.type) return null
        }
        return value
    }

    /**
     * Returns null when any guard object is missing or any of its fields now holds a different
     * plugin class. It returns an empty list when the shape matches but no map holds a controller
     * key, which disable() reports as not ready.
     */
    private fun Recipe.resolve(controllers: List<Any>): List<Binding>? {
        if (guards.any { guard ->
                val value = follow(guard.path, controllers) ?: return null
                guard.fields.indices.any { index ->
                    guard.fields[index].read(value).childType() !== guard.childTypes[index]
                }
            }
        ) return null

        val bindings = mutableListOf<Binding>()
        val controllerIds = identitySet().apply { addAll(controllers) }
        for (candidate in candidates) {
            val handler = follow(candidate.path, controllers) ?: return null
            bindings += bindingsFor(handler, candidate.mapFields, controllerIds)
        }
        return bindings
    }

    /**
     * Yields bindings only when exactly one map field holds controller keys. With two such fields,
     * singleOrNull gives null and the result is empty. Maps with more than MAX_SUBSCRIPTIONS
     * entries are ignored.
     */
    private fun bindingsFor(
        handler: Any,
        fields: List<Field>,
        controllers: Set<Any>,
    ): List<Binding> {
        val binding = fields.mapNotNull { field ->
            val map = field.read(handler) as? Map<*, *> ?: return@mapNotNull null
            if (map.size > MAX_SUBSCRIPTIONS) return@mapNotNull null
            val keys = map.keys.filterTo(mutableListOf()) { it in controllers }
            if (keys.isEmpty()) null else field to keys
        }.singleOrNull() ?: return emptyList()
        // Every key passed the identity-set membership test against non-null controllers, so the
        // non-null assertion holds.
        return binding.second.map { Binding(it!!, handler, binding.first) }
    }

    private fun createRecipe(discovery: Discovery): Recipe = Recipe(
        candidates = discovery.candidates.toList(),
        guards = discovery.guardNodes.map { node ->
            val fields = fieldsFor(node.value.javaClass)
            // Snapshots each guard node's field types now, so a later resolve() can tell that the
            // graph has changed.
            Guard(node.path, fields, fields.map { it.read(node.value).childType() })
        },
    )

    /**
     * Breadth-first scan from the controllers. It returns null when MAX_OBJECT_NODES or the
     * deadline is exceeded, or when the depth limit left part of the graph unexplored.
     */
    private fun findBindings(controllers: List<Any>, deadline: Long): Discovery? {
        val rootNodes = controllers.mapIndexed { index, value ->
            Node(value, 0, Path(index), null)
        }
        val queue = ArrayDeque(rootNodes)
        val visited = identitySet()
        val controllerIds = identitySet().apply { addAll(controllers) }
        val unsubscribedRoots = identitySet()
        val bindings = mutableListOf<Binding>()
        val candidates = mutableListOf<Candidate>()
        // Roots are always guards, so a cached recipe is rejected when any controller's fields
        // change type.
        val guardNodes = IdentityHashMap<Any, Node>().apply {
            rootNodes.forEach { put(it.value, it) }
        }
        var scanned = 0

        while (queue.isNotEmpty()) {
            // Counting happens before the visited check, so re-queued duplicates also use up the
            // node budget.
            if (++scanned > MAX_OBJECT_NODES || SystemClock.elapsedRealtime() >= deadline) {
                return null
            }
            val node = queue.removeFirst()
            val value = node.value
            val depth = node.depth
            if (!visited.add(value)) continue
            val fields = fieldsFor(value.javaClass)
            // An object qualifies if a field is declared as a SensorEventListener or currently
            // holds one.
            if (fields.any {
                    SensorEventListener::class.java.isAssignableFrom(it.type) ||
                        it.read(value) is SensorEventListener
                }
            ) {
                val mapFields = fields.filter { Map::class.java.isAssignableFrom(it.type) }
                if (mapFields.isNotEmpty()) {
                    candidates += Candidate(node.path, mapFields)

                    // Every ancestor of a candidate becomes a guard, because its path runs through
                    // them.
                    var ancestor: Node? = node.parent
                    while (ancestor != null) {
                        guardNodes[ancestor.value] = ancestor
                        ancestor = ancestor.parent
                    }

                    val candidateBindings = bindingsFor(value, mapFields, controllerIds)
                    if (candidateBindings.isNotEmpty()) {
                        bindings += candidateBindings
                        // A handler that already yielded bindings is not expanded further.
                        continue
                    }
                }
            }
            // Listeners themselves are never expanded.
            if (value is SensorEventListener) continue
            for (field in fields) {
                val child = field.read(value) ?: continue
                if (!child.isPluginObject() || child is View || child in visited) continue
                // A child just past MAX_DEPTH is remembered rather than queued; the scan still
                // succeeds if that object is reached by a shorter path.
                if (depth >= MAX_DEPTH) {
                    unsubscribedRoots += child
                    continue
                }
                queue += Node(child, depth + 1, node.path.child(field, child.javaClass), node)
            }
        }
        // Any depth-cut object that was never visited means the scan may have missed
        // subscriptions, so no Discovery is returned.
        return if (unsubscribedRoots.any { it !in visited }) {
            null
        } else {
            Discovery(
                bindings = bindings,
                candidates = candidates,
                guardNodes = guardNodes.values.toList(),
            )
        }
    }

    /**
     * success is true only if disableBinding threw for none of the bindings.
     */
    private fun applyBindings(bindings: List<Binding>): Result {
        // Every binding is attempted, even after an earlier one failed.
        val complete = bindings
            .map { binding -> runCatching { disableBinding(binding) }.isSuccess }
            .all { it }
        return Result(
            success = complete,
            reason = if (complete) "subscription_detached" else "incomplete_downgrade",
            bindingCount = bindings.size,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun disableBinding(binding: Binding) {
        val controller = binding.controller
        val handler = binding.handler
        val mapField = binding.mapField
        val subscriptions = mapField.get(handler) as MutableMap<Any?, Any?>
        check(subscriptions.size <= MAX_SUBSCRIPTIONS)
        // Matches by identity, not equals, because bindings hold the exact controller instance.
        subscriptions.keys.firstOrNull { it === controller } ?: error("subscription_changed")
        // Sensor listeners are torn down only when this controller is the last subscriber;
        // otherwise only its map entry is removed.
        if (subscriptions.size == 1) {
            val listeners = identitySet()
            fieldsFor(handler.javaClass).forEach { field ->
                (field.read(handler) as? SensorEventListener)?.let(listeners::add)
            }
            // Every target is checked before anything is unregistered or cleared, so a failed
            // check leaves the handler unchanged.
            val targets = listeners.map { listenerObject ->
                val listener = listenerObject as SensorEventListener
                // A slot is a non-final plugin interface field, declared on the same class as the
                // map, that is not itself a SensorEventListener type but is implemented by this
                // listener.
                val slots = fieldsFor(handler.javaClass).filter { field ->
                    field.declaringClass == mapField.declaringClass &&
                        field.type.isInterface &&
                        field.type.name.startsWith(PLUGIN_PREFIX) &&
                        !SensorEventListener::class.java.isAssignableFrom(field.type) &&
                        !Modifier.isFinal(field.modifiers) &&
                        field.type.isInstance(listener)
                }
                check(slots.isNotEmpty())
                slots.forEach { slot ->
                    val current = slot.get(handler)
                    // A slot may be empty or hold this listener; anything else aborts the whole
                    // binding.
                    check(current == null || current === listener)
                }
                val managers = fieldsFor(listener.javaClass).filter {
                    SensorManager::class.java.isAssignableFrom(it.type)
                }
                check(managers.isNotEmpty())
                ListenerTarget(listener, slots, managers)
            }
            // Unregistering from every SensorManager field happens before any slot is cleared.
            targets.forEach { target ->
                target.managers.forEach {
                    (it.get(target.listener) as? SensorManager)
                        ?.unregisterListener(target.listener)
                }
            }
            targets.forEach { target ->
                target.slots.forEach { slot ->
                    if (slot.get(handler) === target.listener) {
                        slot.set(handler, null)
                    }
                }
            }
        }
        // remove() uses the map's own key equality, so the identity check that follows confirms
        // the exact instance is gone.
        subscriptions.remove(controller)
        check(subscriptions.keys.none { it === controller })
    }

    private data class ListenerTarget(
        val listener: SensorEventListener,
        val slots: List<Field>,
        val managers: List<Field>,
    )

    /**
     * Breadth-first over at most MAX_VIEW_NODES views. Distinct plugin non-View field values of
     * SDK_PREFIX views are collected in visit order, and that order defines each Path.rootIndex.
     */
    private fun findControllers(root: ViewGroup, deadline: Long): List<Any>? {
        val queue = ArrayDeque<View>().apply { add(root) }
        val controllers = mutableListOf<Any>()
        val seen = identitySet()
        var visitedViews = 0
        while (queue.isNotEmpty()) {
            if (++visitedViews > MAX_VIEW_NODES ||
                SystemClock.elapsedRealtime() >= deadline
            ) {
                return null
            }
            val view = queue.removeFirst()
            if (view.javaClass.name.startsWith(SDK_PREFIX)) {
                fieldsFor(view.javaClass).forEach { field ->
                    val child = field.read(view)
                    if (child != null && child.isPluginObject() && child !is View && seen.add(child)) {
                        controllers += child
                    }
                }
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    view.getChildAt(index)?.let(queue::add)
                }
            }
        }
        return controllers
    }

    /**
     * Any exception outside applyBindings becomes "reflection_failed"; each early exit still has
     * costMs measured from start.
     */
    fun disable(root: ViewGroup): Result {
        val start = SystemClock.elapsedRealtime()
        val result = runCatching {
            val deadline = start + MAX_SCAN_MS
            val controllers = findControllers(root, deadline)
                ?: return@runCatching Result(false, "scan_limit")
            // The key is the ordered list of controller classes, so two trees with the same
            // classes in the same order share a recipe.
            val cacheKey = controllers.map { it.javaClass }
            synchronized(pathCache) { pathCache[cacheKey] }?.let { recipe ->
                val bindings = runCatching { recipe.resolve(controllers) }.getOrNull()
                // A matching shape with no live subscriptions is reported as a cache hit without
                // rescanning.
                if (bindings != null && bindings.isEmpty()) {
                    return@runCatching Result(false, "structure_not_ready", cacheHit = true)
                }
                if (bindings != null && bindings.isNotEmpty()) {
                    val applied = applyBindings(bindings)
                    if (applied.success) return@runCatching applied.copy(cacheHit = true)
                }
                // A recipe that failed to resolve or to apply is dropped, and a full scan follows.
                synchronized(pathCache) { pathCache.remove(cacheKey) }
            }

            val discovery = findBindings(controllers, deadline)
                ?: return@runCatching Result(false, "scan_limit")
            if (discovery.bindings.isEmpty()) {
                return@runCatching Result(false, "structure_not_ready")
            }
            val recipe = createRecipe(discovery)
            applyBindings(discovery.bindings).also { applied ->
                if (applied.success) {
                    // Only recipes whose bindings all detached are cached.
                    synchronized(pathCache) { pathCache[cacheKey] = recipe }
                }
            }
        }.getOrElse { Result(false, "reflection_failed") }
        return result.copy(costMs = SystemClock.elapsedRealtime() - start)
    }

    private companion object {
        const val SDK_PREFIX = "com.qq.e."
        const val PLUGIN_PREFIX = "com.qq.e.comm.plugin."
        const val MAX_DEPTH = 8
        const val MAX_OBJECT_NODES = 512
        const val MAX_VIEW_NODES = 256
        const val MAX_SUBSCRIPTIONS = 64
        const val MAX_SCAN_MS = 20L
        /**
         * An access-ordered LinkedHashMap that drops its least recently used entry once it holds
         * more than 16 recipes.
         */
        private val pathCache = object : LinkedHashMap<List<Class<*>>, Recipe>(8, 0.75f, true) {
            override fun removeEldestEntry(
                eldest: MutableMap.MutableEntry<List<Class<*>>, Recipe>
            ): Boolean = size > 16
        }
    }
}
