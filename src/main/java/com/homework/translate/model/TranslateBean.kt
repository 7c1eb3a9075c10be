/*
 * Serializable container for one translation result, holding the nested Block, Sention and Words
 * parts, the transFrom and transTo strings, the TransImage, a RelatedBook and a SearchCard. Each
 * property starts as a fresh empty instance or an empty string, so readers can dereference it
 * without null checks. Every setter except direction's consults PatchProxy before storing.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class TranslateBean : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When PatchProxy reports the call as supported, the setter returns early, so the new value is
     * dropped and the old one stays; each guarded setter below behaves the same way.
     */
    var block: Block = Block()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32872, arrayOf(Block::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var sention: Sention = Sention()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32873, arrayOf(Sention::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var words: Words = Words()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32874, arrayOf(Words::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var transFrom = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32875, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var transTo = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32876, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * TransImageAdapter.fromTranslateBean reads imageData and url from this object to choose
     * between a data-URI image and a URL image.
     */
    var transImage = TransImage()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32877, arrayOf(TransImage::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var relatedBook: RelatedBook = RelatedBook()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32878, arrayOf(RelatedBook::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var searchCard: SearchCard = SearchCard()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32879, arrayOf(SearchCard::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * Plain property with no PatchProxy check, defaulting to 0; assignments always store.
     */
    var direction = 0
}
