package com.homework.abtest

/**
 * What AbTest.init hands back: the AbTest set up with its context.
 */
class AbTestRegister private constructor(val abTest: AbTest) {

    companion object {
        @JvmStatic
        fun get(abTest: AbTest): AbTestRegister = AbTestRegister(abTest)
    }
}
