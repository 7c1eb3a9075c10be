package com.baidu.homework.activity.newhomepage.knowledge.data

/**
 * 列表 item 类型注解
 */
@Retention(AnnotationRetention.SOURCE)
annotation class KnowledgeItemType
