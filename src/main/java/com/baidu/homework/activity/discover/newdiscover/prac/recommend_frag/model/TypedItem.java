/*
 * Holds an integer type tag and an untyped payload, both set once by the constructor and then
 * exposed only through read-only getters.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.model;

import com.meituan.robust.ChangeQuickRedirect;

public class TypedItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    /**
     * Stored as a plain Object with no null check, so callers must cast it themselves.
     */
    private Object payload;

    public TypedItem(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
