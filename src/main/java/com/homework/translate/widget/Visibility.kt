/*
 * Marker annotation for value parameters; its source retention keeps it out of compiled code.
 */
package com.homework.translate.widget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
