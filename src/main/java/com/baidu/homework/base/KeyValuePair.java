/*
 * Mutable key/value holder whose equality uses only the key and whose text is "key:value"; for
 * example, (1,"a") and (1,"b") are equal and print as "1:a" and "1:b".
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KeyValuePair<Key, Value> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Key key;
    public Value value;

    @Override
    public final boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15797, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj instanceof KeyValuePair) {
            // Only keys are compared, and this pair's key must be non-null.
            return this.key.equals(((KeyValuePair) obj).key);
        }
        return super.equals(obj);
    }

    public KeyValuePair() {
    }

    @Override
    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15798, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.key.toString() + ":" + this.value.toString();
    }

    /**
     * Unchecked casts here make this constructor sound only when Key is Integer and Value is
     * String.
     */
    public KeyValuePair(Integer key, String value) {
        this.key = (Key) key;
        this.value = (Value) value;
    }
}
