/*
 * Removes a bare View that the ad SDK places in the ad container for its shake interaction, as
 * this controller's downgrade step. downgrade calls removeSdkShakeView, which scans the children
 * of shakeContainer (adView unless a subclass overrides it). It drops the first child of exact
 * class View whose keyed tags hold a map tagged "shake_compat". The tag check reads View's private
 * mKeyedTags through a reflected Field that the companion object resolves once.
 */
package com.alrato.csj.half.open

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.alrato.csj.R
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.common.AdSlot
import debug.DebugConfig
import app.splash2.BaseFlowAdController
import java.lang.reflect.Field

abstract class CsjBaseTemplate(adSlot: AdSlot) : BaseFlowAdController<AdSlot>(adSlot) {

    // Checks whether the view's keyed tags hold a map tagged "shake_compat"
    private fun hasMapKeyedTag(v: View): Boolean {
        // If the field could not be resolved, any view whose class is exactly View counts as a
        // match.
        val field = mKeyedTagsField ?: return v.javaClass == View::class.java

        return try {
            @Suppress("UNCHECKED_CAST")
            val sparseArray = field.get(v) as? SparseArray<Any> ?: return false
            for (i in 0 until sparseArray.size()) {
                val value = sparseArray.valueAt(i)
                if (value is Map<*, *>) {
                    if (value["tag"] == "shake_compat") {
                        return true
                    }
                }
            }
            false
        } catch (t: Throwable) {
            v.javaClass == View::class.java
        }
    }

    override fun downgrade() {
        removeSdkShakeView()
    }

    open fun shakeContainer(): ViewGroup? = adView

    fun removeSdkShakeView() {
        try {
            val container = shakeContainer() ?: return
            val childCount = container.childCount
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                // Skips the child carrying the app's own splash_shake_compat id, so only a view
                // added by someone else can be removed.
                if (child.id == R.id.splash_shake_compat) continue

                if (child.javaClass == View::class.java && hasMapKeyedTag(child)) {
                    container.removeView(child)
                    // Stops after one removal, since removing while iterating shifts the indices
                    // of later children.
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("CSJ 清理 SDK 摇一摇${adSlot.adPos.adId} :${adSlot.adCodePos.codePosId}")
            }
            // Runs on every path, including the early returns and a caught exception, so the
            // downgrade flag is cleared once it has been attempted.
            needDowngrade = false
        }
    }

    companion object {
        /**
         * Resolved lazily on first use; stays null when both lookups fail.
         */
        private val mKeyedTagsField: Field? by lazy {
            try {
                val field = View::class.java.getDeclaredField("mKeyedTags")
                field.isAccessible = true
                field
            } catch (t: Throwable) {
                try {
                    val declaredFieldMethod = Class::class.java.getDeclaredMethod("getDeclaredField", String::class.java)
                    val field = declaredFieldMethod.invoke(View::class.java, "mKeyedTags") as Field
                    field.isAccessible = true
                    field
                } catch (t: Throwable) {
                    null
                }
            }
        }
    }
}
