package com.dradenor.doraemon.common.data

/**
 * The context flag a page is tracked under.
 */
class ContextsDataPool(val key: String?)
