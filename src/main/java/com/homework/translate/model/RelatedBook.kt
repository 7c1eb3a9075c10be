/*
 * Serializable aggregate that bundles one Block, Picture, Sention and TransImage. Each of those
 * types is itself Serializable, so writing a RelatedBook serializes the nested objects along with
 * it.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class RelatedBook : Serializable, INoProguard {
    /**
     * Each property starts as a freshly constructed default object rather than null, so callers
     * can read nested fields without null checks. Every setter skips the assignment when
     * PatchProxy reports the call as supported.
     */
    var block: Block = Block()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32840, arrayOf(Block::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var picture: Picture = Picture()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32841, arrayOf(Picture::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * The default Sention holds an empty ArrayList, so its ret_array is empty rather than null
     * until it is replaced.
     */
    var sention: Sention = Sention()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32842, arrayOf(Sention::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var transImage: TransImage = TransImage()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32843, arrayOf(TransImage::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
