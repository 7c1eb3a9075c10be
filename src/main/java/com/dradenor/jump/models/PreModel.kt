/*
 * Bundles five mutable settings: a model type defaulting to 1, a coin-entry flag, a JumpScene, a
 * ksTouchBall string and a PkOnlineModel. Equality, hashing and text all cover the five fields in
 * declaration order, and each first consults PatchProxy through the companion changeQuickRedirect.
 */
package com.dradenor.jump.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class PreModel(
        var modelType :Int = 1,
        var canEnterCoin : Boolean = false,
        var sceneModel : JumpScene = JumpScene(),
        var ksTouchBall : String = "",
        var pkOnline : PkOnlineModel = PkOnlineModel()
) {

    override fun equals(other: Any?): Boolean {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33497, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (result.isSupported) {

            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is PreModel) return false

        if (modelType != other.modelType) return false
        if (canEnterCoin != other.canEnterCoin) return false
        // Delegates to JumpScene's equals; pkOnline below uses PkOnlineModel's identity equality,
        // so two PreModels holding separately built but identical rivals compare unequal.
        if (sceneModel != other.sceneModel) return false
        if (ksTouchBall != other.ksTouchBall) return false
        if (pkOnline != other.pkOnline) return false

        return true
    }

    override fun hashCode(): Int {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33496, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {

            return result.result as Int
        }

        // Starts from the raw modelType, folds the flag in as 1 or 0, then each object's hash;
        // e.g. modelType 1 with canEnterCoin true gives 31*1+1 = 32 before sceneModel is added.
        // Fields are var, so changing one after storing the model in a hash-based collection
        // changes this value.
        var hash = modelType
        hash = 31 * hash + if (canEnterCoin) 1 else 0
        hash = 31 * hash + sceneModel.hashCode()
        hash = 31 * hash + ksTouchBall.hashCode()
        hash = 31 * hash + pkOnline.hashCode()
        return hash
    }

    override fun toString(): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33495, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {

            return result.result as String
        }

        // Nests sceneModel's and pkOnline's own toString output; for pkOnline that is the default
        // Object form.
        return "PreModel(modelType=$modelType, canEnterCoin=$canEnterCoin, sceneModel=$sceneModel, ksTouchBall=$ksTouchBall, pkOnline=$pkOnline)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
