/*
 * Stores a directed graph as one adjacency list per node and orders the nodes so every edge points
 * forward, by counting in-degrees and draining a queue of nodes with none left. Edges must be
 * added before sorting, and a cycle makes the sort throw.
 */
package graph

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList
import java.util.Queue
import java.util.Vector

/**
 * 拓扑图 有向无环图 每个顶点都有一个唯一的索引 从 0 到 nodeCount-1 <br>
 */
class TopologicalGraph(val nodeCount: Int) {
    val adjacency: Array<ArrayList<Int>>

    /**
     *
     * @param from 有向边的起点
     * @param to 有向边终点
     */
    fun addEdge(from: Int, to: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(from, to), this, changeQuickRedirect, false, 31221,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // An edge whose start index is past the last node is dropped; the end index is not checked
        // here, so an out-of-range end fails later in topologicalSort.
        if (from < adjacency.size) {
            adjacency[from].add(to)
        }
    }

    fun topologicalSort(): Vector<Int> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31222,
                arrayOf<Class<*>>(), Vector::class.java)
        if (result.isSupported) {
            return result.result as Vector<Int>
        }
        val inputDegreeList = IntArray(nodeCount)
        for (i in 0 until nodeCount) {
            for (j in adjacency[i]) {
                ++inputDegreeList[j]
            }
        }
        val queue: Queue<Int> = LinkedList()
        // Example: 3 nodes with edges 0→2 and 1→2 give in-degrees [0,0,2]. Nodes 0 and 1 start the
        // queue, and 2 joins once both are polled, which yields [0,1,2].
        for (i in 0 until nodeCount) {
            if (inputDegreeList[i] == 0) {
                queue.offer(i)
            }
        }
        val res = Vector<Int>()
        var count = 0
        while (!queue.isEmpty()) {
            val curNode = queue.poll()
            res.add(curNode)
            for (i in adjacency[curNode]) {
                --inputDegreeList[i]
                if (inputDegreeList[i] == 0) {
                    queue.offer(i)
                }
            }
            ++count
        }
        // Nodes on a cycle never reach in-degree zero, so fewer than nodeCount of them are
        // emitted.
        if (count != nodeCount) {
            throw IllegalStateException("Exists a cycle in the graph")
        }
        return res
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        adjacency = Array(nodeCount) { ArrayList() }
    }
}
