/*
 * Maps names to pipeline chains in registration order. Registering a name again replaces its chain
 * but keeps its original position, and getTrace simply calls find.
 */
package app.perf

class StageRegistry {
    val stages = LinkedHashMap<String, PipelineChain>()
    
    fun register(name: String, stageNames: List<String>, config: (PipelineChain) -> Unit) {
        val chain = PipelineChain(name, stageNames, config)
        stages[name] = chain
    }

    fun find(name: String): PipelineChain? = stages[name]

    fun getTrace(name: String): PipelineChain? = find(name)
}
