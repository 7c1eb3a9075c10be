package com.dradenor.infra.step

/**
 * StepRecorder对应日志tag名
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
annotation class StepGroupName(val value: String)
