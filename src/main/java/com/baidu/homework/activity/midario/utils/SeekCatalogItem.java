/*
 * Value holder that pairs a nullable catalog list with an answer index and compares by value:
 * equals and hashCode both use the two fields, so equal items always hash alike.
 */
package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeekCatalogItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public ArrayList catalog;
    /**
     * Both fields are public and mutable; changing them after the item goes into a hash-based
     * collection changes its hash and breaks lookups.
     */
    public int answerIndex;

    // Always throws; instances are built with the int constructor.
    public SeekCatalogItem() {
        throw null;
    }

    /**
     * The argument is not stored: catalog starts null and answerIndex starts at 0.
     */
    public SeekCatalogItem(int i) {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10491, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekCatalogItem)) {
            return false;
        }
        SeekCatalogItem seekCatalogItem = (SeekCatalogItem) obj;
        // Objects.equals treats two null catalogs as equal and compares lists element by element.
        if (!Objects.equals(this.catalog, seekCatalogItem.catalog)) {
            return false;
        }
        return this.answerIndex == seekCatalogItem.answerIndex;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ArrayList arrayList = this.catalog;
        // A null catalog hashes as 0, so a null catalog with answerIndex 3 gives 3.
        return (arrayList == null ? 0 : arrayList.hashCode()) * 31 + this.answerIndex;
    }

    @Override
    @NotNull
    public String toString() {
        return "SeekCatalogItem(catalog=" + this.catalog + ", answerIndex=" + this.answerIndex + ')';
    }
}
