package com.dradenor.doraemon.common.constant

/**
 * These are plain vals, not const, so they cannot appear in annotations.
 */
class RuleComparator{
    companion object{
        val COMPARATOR_EQUAL = "eq" // Equal to（等于）
        val COMPARATOR_NEQ = "neq" // Not equal to（不等于）
        val COMPARATOR_GT = "gt" // Greater than（大于）
        val COMPARATOR_LT = "lt" // Less than（小于）
        val COMPARATOR_LIKE = "lk" // Include（包含）
        val COMPARATOR_EXIST = "ex" // Exist（存在）
    }
}
