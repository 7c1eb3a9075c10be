package com.baidu.homework.activity.midario

import kotlin.jvm.internal.FunctionReferenceImpl

class LookAnswerOffsetFunction(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MidaRioActivity::class.java, "updateLookAnswerAdOffset", "updateLookAnswerAdOffset()V", 0),
    () -> Unit {
    /**
     * The receiver must be a MidaRioActivity, or this cast throws.
     */
    override fun invoke() {
        (receiver as MidaRioActivity).updateLookAnswerAdOffset()
    }
}
