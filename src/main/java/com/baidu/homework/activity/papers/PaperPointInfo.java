/*
 * Serializable record of a homework point: its raw key, a parameter map and a type code. parse
 * splits a comma-separated key into a point id and a book id and sets type 11. create builds the
 * key from a parent id and an id and sets type 3.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 作业点参数信息
 */
public class PaperPointInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String rawKey; // 原始内容
    public HashMap<String, String> params = new HashMap<>(); // 该作业点的参数

    public int type;

    public static PaperPointInfo parse(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5596, new Class[]{String.class}, PaperPointInfo.class);
        if (proxy.isSupported) {
            return (PaperPointInfo) proxy.result;
        }
        PaperPointInfo paperPointInfo = new PaperPointInfo();
        paperPointInfo.rawKey = key;
        paperPointInfo.type = 11;
        // A key with no comma gives one part, so both ids stay empty. A key with three or more
        // parts uses only the first two. E.g. "12,34" gives POINT_ID 12 and BOOK_ID 34. split
        // drops trailing empty parts, so "12," also leaves both ids empty.
        String[] parts = key.split(",");
        String pointId = "";
        String bookId = pointId;
        if (parts != null && parts.length >= 2) {
            pointId = parts[0];
            bookId = parts[1];
        } else if (parts != null && parts.length == 2) {
            pointId = parts[0];
        }
        paperPointInfo.params.put("POINT_ID", pointId);
        paperPointInfo.params.put("BOOK_ID", bookId);
        return paperPointInfo;
    }

    public static PaperPointInfo create(String id, String parentId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, parentId}, null, changeQuickRedirect, true, 5598, new Class[]{String.class, String.class}, PaperPointInfo.class);
        if (proxy.isSupported) {
            return (PaperPointInfo) proxy.result;
        }
        PaperPointInfo paperPointInfo = new PaperPointInfo();
        // The raw key puts parentId first, the reverse of the argument order, matching the
        // point-then-book order that parse reads.
        paperPointInfo.rawKey = parentId + "," + id;
        paperPointInfo.params.put("", parentId);
        paperPointInfo.params.put("", id);
        paperPointInfo.type = 3;
        return paperPointInfo;
    }
}
