/*
 * Finds the ad material JSON inside an ad object by walking its object graph breadth-first through
 * reflected instance fields, containers and JSON-looking strings. Each JSON-like value is scored
 * by which known keys it carries. A value that reaches the definitive score and has an ad_info
 * root ends the search at once; otherwise the highest-scoring candidate seen within the node limit
 * wins. The field chain to the winner is cached per root class, so later calls for that class read
 * that chain first and run the full search only when the read yields nothing usable.
 */
package com.alrato.ylh.util

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object YlhMaterialStructureExplorer {

    private const val PLUGIN_PACKAGE_PREFIX = "com.qq.e.comm.plugin."
    /**
     * Nodes at this depth are still scored but never expanded.
     */
    private const val MAX_SEARCH_DEPTH = 7
    /**
     * Counts distinct visited nodes, not enqueued ones.
     */
    private const val MAX_SEARCH_NODES = 256
    private const val MAX_CONTAINER_ITEMS = 24
    /**
     * Candidates scoring below this are discarded entirely.
     */
    private const val MIN_MATERIAL_SCORE = 8
    private const val DEFINITIVE_MATERIAL_SCORE = 16

    // Field chain that led to the material last time, cached per ad class.
    private val materialPaths = ConcurrentHashMap<Class<*>, List<Field>>()
    /**
     * Accessible, non-static, non-synthetic fields per class, collected up the superclass chain.
     */
    private val instanceFields = ConcurrentHashMap<Class<*>, Array<Field>>()

    data class MaterialCandidate(
        val content: String,
        val score: Int,
        val path: List<Field>?,
        val definitive: Boolean
    )

    /**
     * The path is null once the walk passes through a container element, because no field chain
     * reaches it, and such a node's path is never cached.
     */
    data class SearchNode(
        val value: Any,
        val depth: Int,
        val path: List<Field>?
    )

    /**
     * Any exception thrown during the search is swallowed and reported as null.
     */
    fun find(ad: Any?): String? = runCatching { findInner(ad) }.getOrNull()

    // Breadth-first search through the ad object graph for the best-scoring material JSON.
    private fun findInner(root: Any?): String? {
        val source = root ?: return null
        // Fast path: if the value at the end of the cached chain normalizes to non-blank content,
        // it is returned without searching.
        materialPaths[source.javaClass]?.let { path ->
            YlhMaterialContentNormalizer.normalize(readPath(source, path))
                ?.takeIf { it.isNotBlank() }
                ?.let { return it }
            // This two-argument remove only drops the entry if it still maps to this path, so a
            // path cached by another thread in the meantime survives.
            materialPaths.remove(source.javaClass, path)
        }

        // An identity set stops cycles and keeps distinct objects with overridden equals from
        // being merged.
        val visited = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        val queue = ArrayDeque<SearchNode>().apply {
            add(SearchNode(source, 0, emptyList()))
        }
        var nodeCount = 0
        var bestCandidate: MaterialCandidate? = null
        while (queue.isNotEmpty() && nodeCount < MAX_SEARCH_NODES) {
            val node = queue.removeFirst()
            val value = node.value
            // Duplicates can sit in the queue, but each object is processed and counted only once.
            if (!visited.add(value)) continue
            nodeCount++

            evaluateMaterialCandidate(value, node.path)?.let { candidate ->
                if (candidate.definitive) {
                    rememberMaterialPath(source.javaClass, candidate.path)
                    return candidate.content
                }
                val best = bestCandidate
                // The strict comparison keeps the earlier, shallower candidate on a tie.
                if (best == null || candidate.score > best.score) {
                    bestCandidate = candidate
                }
            }

            if (node.depth >= MAX_SEARCH_DEPTH) continue
            when (value) {
                is JSONObject -> Unit
                is JSONArray -> {
                    val count = minOf(value.length(), MAX_CONTAINER_ITEMS)
                    for (i in 0 until count) {
                        enqueueContainerValue(queue, value.opt(i), node.depth + 1)
                    }
                }

                is Map<*, *> -> {
                    value.values.take(MAX_CONTAINER_ITEMS).forEach { item ->
                        enqueueContainerValue(queue, item, node.depth + 1)
                    }
                }

                is Iterable<*> -> {
                    value.take(MAX_CONTAINER_ITEMS).forEach { item ->
                        enqueueContainerValue(queue, item, node.depth + 1)
                    }
                }

                else -> {
                    if (value.javaClass.isArray) {
                        val length = runCatching { java.lang.reflect.Array.getLength(value) }.getOrDefault(0)
                        val count = minOf(length, MAX_CONTAINER_ITEMS)
                        for (i in 0 until count) {
                            enqueueContainerValue(
                                queue,
                                runCatching { java.lang.reflect.Array.get(value, i) }.getOrNull(),
                                node.depth + 1
                            )
                        }
                    } else if (node.depth == 0 || isPluginObject(value)) {
                        enqueueFields(queue, node)
                    }
                }
            }
        }
        bestCandidate?.let { candidate ->
            rememberMaterialPath(source.javaClass, candidate.path)
            return candidate.content
        }
        return null
    }

    private fun enqueueFields(queue: ArrayDeque<SearchNode>, node: SearchNode) {
        fieldsFor(node.value.javaClass).forEach { field ->
            val child = runCatching { field.get(node.value) }.getOrNull() ?: return@forEach
            if (!canEnqueue(child)) return@forEach
            // Once a path is null it stays null for all descendants.
            queue.addLast(SearchNode(child, node.depth + 1, node.path?.plus(field)))
        }
    }

    private fun enqueueContainerValue(queue: ArrayDeque<SearchNode>, value: Any?, depth: Int) {
        if (value == null || !canEnqueue(value)) return
        queue.addLast(SearchNode(value, depth, null))
    }

    /**
     * Strings are enqueued only when they look like JSON, and other objects only when they come
     * from the plugin package.
     */
    private fun canEnqueue(value: Any): Boolean =
        value is JSONObject ||
            value is JSONArray ||
            value is Map<*, *> ||
            value is Iterable<*> ||
            value is CharSequence && looksLikeJson(value) ||
            value.javaClass.isArray ||
            isPluginObject(value)

    private fun isPluginObject(value: Any): Boolean =
        value.javaClass.name.startsWith(PLUGIN_PACKAGE_PREFIX)

    /**
     * A parsed JSONArray or Map is only usable if the normalizer turns it into JSON object text;
     * otherwise the JSONObject parse below fails and the value is dropped.
     */
    private fun evaluateMaterialCandidate(value: Any, path: List<Field>?): MaterialCandidate? {
        val material = when (value) {
            is JSONObject,
            is JSONArray,
            is Map<*, *> -> value

            is CharSequence -> parseJson(value.toString()) ?: return null
            else -> return null
        }
        val content = YlhMaterialContentNormalizer.normalize(material) ?: return null
        val json = runCatching { JSONObject(content) }.getOrNull() ?: return null
        // For example, normalized content with title and imgUrlList scores 2 + 8 = 10, enough to
        // pass 8. A raw object that also has ad_info (2) and ext (4) reaches 16 and becomes
        // definitive.
        val score = materialScore(json, material)
        if (score < MIN_MATERIAL_SCORE) return null

        return MaterialCandidate(
            content = content,
            score = score,
            path = path,
            definitive = isDefinitiveMaterial(material, score)
        )
    }

    private fun isDefinitiveMaterial(source: Any, score: Int): Boolean {
        val json = source as? JSONObject ?: return false
        // ad_info counts either at the top level or one level down under ext2.
        val hasExactNativeRoot = json.has("ad_info") || json.optJSONObject("ext2")?.has("ad_info") == true
        return score >= DEFINITIVE_MATERIAL_SCORE && hasExactNativeRoot
    }

    private fun readPath(root: Any, path: List<Field>): Any? {
        var current: Any? = root
        for (field in path) {
            val value = current ?: return null
            // A null or failing read at any step aborts the whole path with null.
            current = runCatching { field.get(value) }.getOrNull() ?: return null
        }
        return current
    }

    private fun rememberMaterialPath(adType: Class<*>, path: List<Field>?) {
        // An empty path means the root itself was the material, so it is not cached, and neither
        // is a null path.
        if (!path.isNullOrEmpty()) {
            materialPaths[adType] = path
        }
    }

    private fun looksLikeJson(value: CharSequence): Boolean {
        val trimmed = value.trim()
        return trimmed.length >= 2 &&
            (trimmed.first() == '{' && trimmed.last() == '}' ||
                trimmed.first() == '[' && trimmed.last() == ']')
    }

    private fun parseJson(value: String): Any? {
        val trimmed = value.trim()
        // Anything shorter than two characters cannot hold a pair of braces or brackets.
        if (trimmed.length < 2) return null
        return runCatching {
            when {
                trimmed.startsWith("{") && trimmed.endsWith("}") -> JSONObject(trimmed)
                trimmed.startsWith("[") && trimmed.endsWith("]") -> JSONArray(trimmed)
                else -> null
            }
        }.getOrNull()
    }

    private fun materialScore(json: JSONObject, source: Any): Int {
        var score = 0
        if (json.hasValue("title")) score += 2
        if (json.hasValue("desc")) score += 2
        if (json.hasValue("imgUrlList")) score += 8
        if (json.hasValue("videoUrlList")) score += 8
        if (json.hasValue("targetUrlList")) score += 7
        if (json.hasValue("deeplinkList")) score += 7
        if (json.hasValue("adOwner")) score += 2
        if (json.hasValue("appName")) score += 2
        if (json.hasValue("packageName")) score += 3
        if (json.hasValue("downLoadUrl")) score += 7

        // Raw-key bonuses apply only when the material itself was a JSONObject, including one
        // parsed from a string; maps and arrays get none.
        val nativeSource = if (source is JSONObject) source else null
        if (nativeSource != null) {
            if (nativeSource.has("request_id")) score += 2
            if (nativeSource.has("ad_info") || nativeSource.optJSONObject("ext2")?.has("ad_info") == true) score += 2
            if (nativeSource.has("ext")) score += 4
            if (nativeSource.has("img2")) score += 4
            if (nativeSource.has("rl")) score += 3
            if (nativeSource.has("tpl_info_native")) score += 4
            if (nativeSource.has("customized_invoke_url")) score += 4
            if (nativeSource.has("pkgurl")) score += 4
        }
        return score
    }

    private fun JSONObject.hasValue(key: String): Boolean {
        // Missing keys, JSON null, blank strings and empty arrays count as absent; any other
        // value, such as 0 or false, counts as present.
        val value = opt(key) ?: return false
        if (value == JSONObject.NULL) return false
        if (value is String) return value.isNotBlank()
        if (value is JSONArray) return value.length() > 0
        return true
    }

    private fun fieldsFor(rootType: Class<*>): Array<Field> {
        instanceFields[rootType]?.let { return it }
        val fields = ArrayList<Field>()
        var type: Class<*>? = rootType
        // The walk stops at Object or at the first platform, JDK or Kotlin class, so their
        // internals are never read.
        while (type != null && canInspectClass(type)) {
            runCatching { type.declaredFields }.getOrNull()?.forEach { field ->
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic) return@forEach
                // Fields whose accessibility cannot be set are skipped.
                runCatching { field.isAccessible = true }.onSuccess { fields.add(field) }
            }
            type = type.superclass
        }
        val resolved = fields.toTypedArray()
        // If another thread cached the class first, its array is returned, so every caller shares
        // one array per class.
        return instanceFields.putIfAbsent(rootType, resolved) ?: resolved
    }

    private fun canInspectClass(type: Class<*>): Boolean {
        val name = type.name
        return type != Any::class.java &&
            !name.startsWith("android.") &&
            !name.startsWith("java.") &&
            !name.startsWith("kotlin.")
    }
}
