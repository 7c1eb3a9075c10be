package com.syronix.abtest

/**
 * AB 测试开关
 */
interface IABTestSwitch {
    /**
     * Returns true when this AB test switch is on.
     */
    fun isSwitchOpen(): Boolean
}
