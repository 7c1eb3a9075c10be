/*
 * Supplies a new, empty mutable ArrayList on every call, exposed as a read-only List.
 */
package com.homework.ai_tab.adapter

/**
 * 返回一个新的空列表
 */
object EmptyListSupplier: () -> List<Any?>{
    override fun invoke(): List<Any?> {
        return ArrayList()
    }

}
