/*
 * Holds a mutable pair of values whose equality and text form depend on the first value. Fields
 * are set through the two-argument constructor or the setters, and the no-argument constructor
 * leaves both null. equals() and toString() each let a loaded Robust patch answer before running
 * their own code.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Pair2<Key, Value> {
    private Key first;
    private Value second;
    public static ChangeQuickRedirect changeQuickRedirect;

    public Pair2() {
    }

    public Pair2(Key first, Value second) {
        this.first = first;
        this.second = second;
    }

    public Key getFirst() {
        return this.first;
    }

    public Value getSecond() {
        return this.second;
    }

    public void setFirst(Key first) {
        this.first = first;
    }

    public void setSecond(Value second) {
        this.second = second;
    }

    public boolean equals(Object p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 13328, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only first is compared, so Pair2("a", 1) equals Pair2("a", 2); for null or a non-Pair2
        // argument the Object identity check always gives false.
        if (p instanceof Pair2) {
            return this.first.equals(((Pair2) p).first);
        }
        return super.equals(p);
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13329, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both fields must be non-null here; Pair2("a", 1) gives "a:1".
        return this.first.toString() + ":" + this.second.toString();
    }
}
