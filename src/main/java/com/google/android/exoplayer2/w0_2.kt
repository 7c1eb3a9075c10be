/*
 * Rebuilds a builder-backed value from a Bundle using base-36 keys "0", "1" and "2", and it sits
 * beside three static helpers for intents, animator values and type matching.
 */
package com.google.android.exoplayer2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import kotlin.jvm.internal.Intrinsics

/**
 * Bundle creator.
 */
class w0_2 : Bundleable.Creator {

    override fun fromBundle(bundle: Bundle): Bundleable {
        val r: u0_2.g_2.a_2 = u0_2.g_2.a_2()
        // A missing key leaves the field null.
        r.a = bundle.getParcelable<Uri>(Integer.toString(0, 36))
        r.b = bundle.getString(Integer.toString(1, 36))
        bundle.getBundle(Integer.toString(2, 36))
        return u0_2.g_2(r)
    }

    companion object {

        @JvmStatic
        fun b(context: Context?, cls: Class<*>?, name: String?, code: Int): Intent {
            // A single int extra is stored under name, and a null name is passed to putExtra as it
            // stands.
            val intent = Intent(context, cls)
            intent.putExtra(name, code)
            return intent
        }

        @JvmStatic
        fun c(animator: ValueAnimator?, propertyName: String, functionName: String): Any? {
            // The two names serve only as messages for the null checks on the animator and on its
            // current animated value.
            Intrinsics.checkNotNullParameter(animator, propertyName)
            val animatedValue = animator!!.animatedValue
            Intrinsics.checkNotNull(animatedValue, functionName)
            return animatedValue
        }

        @JvmStatic
        fun hasMatchingType(no: com.byazt.yn.a_2, type: String?): Boolean {
            // TextUtils.equals counts two nulls as equal, but wc() itself must not be null.
            return TextUtils.equals(no.wc()!!.type, type)
        }

    }


}
