/*
 * Sealed set of jump-session states: None, Start, End, and Step carrying a time and count.
 */
package com.dradenor.jump.viewmodel

sealed class JumpStatus{
    object None : JumpStatus()
    object Start : JumpStatus()
    class Step(
            val time:Int,
            val count:Int
    ): JumpStatus()
    object End : JumpStatus()
}
