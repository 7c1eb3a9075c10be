/*
 * Runtime-visible field marker that DebugStep reads reflectively to allow global info keys.
 */
package com.dradenor.infra.step

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class StepGlobalInfoKey(
    val description: String = ""
)
