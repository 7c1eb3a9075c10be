/*
 * Pushes the break count to the running view when one exists.
 */
package com.dradenor.jump

/**
 * 更新绊绳次数
 */
fun JumpBaseActivity.updateBreakCount(breakCount: Int) {
    runingView?.setBreakCount(breakCount)
}
