/*
 * Value key pairing a word book id with its version, so two keys are equal, and hash alike, only
 * when both fields match.
 */
package com.baidu.homework.activity.word.wordbook;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 单词本的id和版本号的唯一标识
 */
public final class ItemKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String itemId;
    public final int version;

    public ItemKey(String itemId, int version) {
        this.itemId = itemId;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 15143,
                new Class[]{Object.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result);
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemKey itemKey = (ItemKey) o;
        String id = itemKey.itemId;
        // A null itemId equals only another null itemId, so keys with missing ids still compare by
        // version.
        return version == itemKey.version && (itemId != null ? itemId.equals(id)
                : id == null);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15144,
                new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // A null itemId hashes as 0; for example a null id with version 3 gives 31 * 0 + 3 = 3,
        // which agrees with equals treating null ids as equal.
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + version;
        return result;
    }
}
