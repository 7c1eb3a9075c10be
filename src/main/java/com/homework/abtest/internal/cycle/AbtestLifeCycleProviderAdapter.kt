/*
 * A ContentProvider base whose query, getType, insert, delete and update each ask PatchProxy
 * first, passing this instance, the shared static redirect and a distinct id. When the proxy
 * reports the call as supported, its result is returned cast to the method's return type.
 * Otherwise each method returns a fixed fallback, null for the object results and -1 for the row
 * counts. No data is stored or read here.
 */
package com.homework.abtest.internal.cycle

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Subclasses inherit these fallback answers unless they override the methods.
 */
abstract class AbtestLifeCycleProviderAdapter : ContentProvider() {

    companion object {
        /**
         * A single redirect is shared by all instances and handed to every proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returning true reports that the provider started, and no setup is done.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        // The array and class list describe the five arguments in order, so changing a parameter
        // means updating both.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, projection, selection, selectionArgs, sortOrder), this, changeQuickRedirect, false, 25670, arrayOf(Uri::class.java, arrayOf<String>()::class.java, String::class.java, arrayOf<String>()::class.java, String::class.java), Cursor::class.java)
        if (result.isSupported) {
            return result.result as Cursor?
        }
        return null
    }

    override fun getType(uri: Uri): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 25671, arrayOf(Uri::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, values), this, changeQuickRedirect, false, 25672, arrayOf(Uri::class.java, ContentValues::class.java), Uri::class.java)
        if (result.isSupported) {
            return result.result as Uri?
        }
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, selection, selectionArgs), this, changeQuickRedirect, false, 25673, arrayOf(Uri::class.java, String::class.java, arrayOf<String>()::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // -1 rather than 0 is returned when the proxy does not handle the delete.
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, values, selection, selectionArgs), this, changeQuickRedirect, false, 25674, arrayOf(Uri::class.java, ContentValues::class.java, String::class.java, arrayOf<String>()::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            // The proxy result is cast to a non-null Int, so the proxy must supply a value
            // whenever it reports the call as supported.
            return result.result as Int
        }
        return -1
    }
}
