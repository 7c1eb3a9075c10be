/*
 * This is a source-only marker annotation for int values that hold a PtrState.
 */
package com.baidu.homework.components.refresh

@Retention(AnnotationRetention.SOURCE)
annotation class PtrState
