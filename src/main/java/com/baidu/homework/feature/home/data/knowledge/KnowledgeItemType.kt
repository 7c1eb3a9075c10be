/*
 * Declares a marker annotation with SOURCE retention, so it is dropped at compile time.
 */
package com.baidu.homework.feature.home.data.knowledge

@Retention(AnnotationRetention.SOURCE)
annotation class KnowledgeItemType
