/*
 * Marks value parameters; runtime retention lets reflection read the mark.
 */
package com.syronix.bridano.core.base

import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class VisibleState
