/*
 * Turns search history records into a subclass that adds a selected flag, copying the fields of
 * each SearchRecordModel into a new SearchRecordCopy. copyFrom first asks the Robust PatchProxy
 * hook through changeQuickRedirect and does its own copying only when no patch handles the call.
 */
package com.baidu.homework.activity.user.record;

import com.baidu.android.db.model.SearchRecordModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordCopy extends SearchRecordModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as false on every copy. copyFrom never sets it, so the caller keeps track of
     * selection.
     */
    public boolean selected;

    /**
     * 复制{@link SearchRecordModel}的内容
     */
    public static List<SearchRecordCopy> copyFrom(List<SearchRecordModel> list) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 8992, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<SearchRecordCopy> copies = new ArrayList<>();
        // A null or empty input gives back an empty, modifiable list rather than null.
        if (!(list == null || list.size() == 0)) {
            for (SearchRecordModel model : list) {
                // Makes one new copy per input model and keeps the input order. A null element
                // would throw a NullPointerException on the first field read. Fields are assigned
                // one at a time, so any SearchRecordModel field not listed here stays at its
                // default. Reference fields such as query point to the same objects as the source.
                SearchRecordCopy searchRecordCopy = new SearchRecordCopy();

                searchRecordCopy.sid = model.sid;
                searchRecordCopy.uid = model.uid;
                searchRecordCopy.time = model.time;
                searchRecordCopy.query = model.query;
                searchRecordCopy.pid = model.pid;
                searchRecordCopy.width = model.width;
                searchRecordCopy.height = model.height;
                searchRecordCopy.resultCnt = model.resultCnt;
                searchRecordCopy.type = model.type;
                searchRecordCopy.subjectId = model.subjectId;
                searchRecordCopy.colorId = model.colorId;
                searchRecordCopy.tagId1 = model.tagId1;
                searchRecordCopy.tagId2 = model.tagId2;
                searchRecordCopy.tagId3 = model.tagId3;
                searchRecordCopy.videoTag = model.videoTag;

                copies.add(searchRecordCopy);
            }
        }
        return copies;
    }

}
