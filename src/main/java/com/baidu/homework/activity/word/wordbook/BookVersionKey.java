/*
 * Immutable-style key pairing a book id with a version, where the local logic treats two keys as
 * equal when both fields match, with a null id matching only a null id. equals and hashCode agree,
 * so it can key hash maps and sets. Each method first asks PatchProxy and returns its result
 * instead when isSupported is set.
 */
package com.baidu.homework.activity.word.wordbook;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BookVersionKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bookId;
    public int version;

    public BookVersionKey(String bookId, int version) {
        this.bookId = bookId;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12904, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        // Comparing exact classes keeps subclasses from ever equalling this key.
        if (o == null || getClass() != o.getClass()) return false;

        BookVersionKey that = (BookVersionKey) o;

        if (version != that.version) return false;
        return bookId != null ? bookId.equals(that.bookId) : that.bookId == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12905, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int result = bookId != null ? bookId.hashCode() : 0;
        // With a null id and version 3 the hash is 31*0+3 = 3.
        result = 31 * result + version;
        return result;
    }
}
