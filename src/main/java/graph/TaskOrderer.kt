/*
 * Regroups tasks that arrive in dependency order into category buckets, prints the result, and
 * finds a task's position by identity or by simple class name. Each entry point first asks
 * PatchProxy whether an installed patch replaces its body.
 */
package graph

import app.patch.util.PatchLogger
import app.ranking.BaseParameterTask
import app.ranking.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Vector

/**
 * 任务排序
 */
object TaskOrderer {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    fun sortTasks(tasks: List<Task>, baseParamTasks: LinkedHashSet<Int>, sortedIndexes: Vector<Int>?): ArrayList<Task> {
        // When the patch reports isSupported, its result is returned and the body below is
        // skipped; the same check opens each method here.
        val result = PatchProxy.proxy(arrayOf<Any?>(tasks, baseParamTasks, sortedIndexes), this, changeQuickRedirect, false, 31224,
                arrayOf<Class<*>>(List::class.java, Set::class.java, List::class.java), ArrayList::class.java)
        if (result.isSupported) {
            return result.result as ArrayList<Task>
        }
        val orderedTasks = ArrayList<Task>(tasks.size)
        val baseParamTaskList = ArrayList<Task>()
        val dependencyTaskList = ArrayList<Task>() // 依赖的任务
        val othersTaskList = ArrayList<Task>()
        val periodTaskList = ArrayList<Task>()
        // sortedIndexes must be non-null, and each bucket keeps its relative order from it.
        // Example: order [2,0,1,3], with task 0 a BaseParameterTask, index 2 in baseParamTasks and
        // task 1 answering true to c(), gives [0,2,1,3].
        for (index in sortedIndexes!!) {
            val task = tasks[index]
            if (task is BaseParameterTask) {
                baseParamTaskList.add(task)
            } else if (baseParamTasks.contains(index)) {
                dependencyTaskList.add(tasks[index])
            } else {
                if (task.c()) {
                    periodTaskList.add(task)
                } else {
                    othersTaskList.add(task)
                }
            }
        }
        orderedTasks.addAll(baseParamTaskList)
        orderedTasks.addAll(dependencyTaskList)
        orderedTasks.addAll(periodTaskList)
        orderedTasks.addAll(othersTaskList)

        return orderedTasks
    }

    /**
     * index 无法找到时 根据类名是否相等重新找一次
     */
    fun indexOfClass2(tasks: List<Any?>, targetTasks: ArrayList<Any?>, toFind: Class<out Any?>): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(tasks, targetTasks, toFind), this, changeQuickRedirect, false, 31226,
                arrayOf<Class<*>>(List::class.java, List::class.java, Class::class.java), Int::class.javaPrimitiveType!!)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Looks for the Class object itself in targetTasks, so a hit is an index into
            // targetTasks, while the fallback below returns an index into tasks.
            var index = targetTasks.indexOf(toFind)
            if (index < 0) {
                val size = tasks.size
                for (i in 0 until size) {
                    // Every element of tasks must be non-null; the first one whose simple class
                    // name matches wins, and -1 is returned if none matches.
                    val curElement: Class<out Any?>? = tasks[i]!!.javaClass
                    if (toFind.simpleName == curElement!!.simpleName) {
                        index = i
                        break
                    }
                }
            }
            index
        }
    }

    fun logTasks(orderedTasks: ArrayList<Task>) {
        if (PatchProxy.proxy(arrayOf<Any>(orderedTasks), this, changeQuickRedirect, false, 31225,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Nothing is written unless PatchLogger is enabled.
        if (PatchLogger.enabled) {
            PatchLogger.log("orderTask List:\n")
            for (task in orderedTasks) {
                PatchLogger.log("\t$task")
            }
        }
    }
}
