/*
 * Declares a source-only class annotation holding a model number and module and runtime strings.
 */
package com.syronix.anno

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class UpdateModule(
    val model: Int,
    val moduleName: String,
    val runtimeName: String,
    val runtimeVersion: String
)
