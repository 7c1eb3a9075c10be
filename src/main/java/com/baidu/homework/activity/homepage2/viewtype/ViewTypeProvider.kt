/*
 * Lets each item of a multi-type list report its own view type.
 */
package com.baidu.homework.activity.homepage2.viewtype

/**
 * 多类型列表使用，需要实现item实现此接口
 */
interface ViewTypeProvider {
    val viewType: Int
}
