/*
 * Runtime-visible field marker whose description DebugStep checks, exports and looks up for steps.
 */
package com.dradenor.infra.step

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class StepKey(
    val description: String = ""
)
