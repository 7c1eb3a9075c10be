/*
 * Copies database search records into a subclass that adds a selection flag, so the copies can be
 * marked without touching the source models. copyRecords walks the input once and builds one fresh
 * copy per element in the same order.
 */
package app.searchrecord;

import com.baidu.android.db.model.SearchRecordModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchRecordCopier extends SearchRecordModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not copied from the source, so every new copy starts unselected (false).
     */
    public boolean selected;

    /**
     * Null or empty input gives a new empty list, never null, unless the patch proxy supplies the
     * result instead.
     */
    public static List<SearchRecordCopier> copyRecords(List<SearchRecordModel> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 11133, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() != 0) {
            Iterator<SearchRecordModel> it = list.iterator();
            while (it.hasNext()) {
                SearchRecordModel next = it.next();
                SearchRecordCopier searchRecordCopier = new SearchRecordCopier();
                // Sixteen fields are assigned one by one. Any reference-typed value is shared with
                // the source record rather than duplicated.
                searchRecordCopier.sid = next.sid;
                searchRecordCopier.uid = next.uid;
                searchRecordCopier.time = next.time;
                searchRecordCopier.query = next.query;
                searchRecordCopier.pid = next.pid;
                searchRecordCopier.width = next.width;
                searchRecordCopier.height = next.height;
                searchRecordCopier.resultCnt = next.resultCnt;
                searchRecordCopier.type = next.type;
                searchRecordCopier.subjectId = next.subjectId;
                searchRecordCopier.colorId = next.colorId;
                searchRecordCopier.tagId1 = next.tagId1;
                searchRecordCopier.tagId2 = next.tagId2;
                searchRecordCopier.tagId3 = next.tagId3;
                searchRecordCopier.videoTag = next.videoTag;
                searchRecordCopier.searchTag = next.searchTag;
                arrayList.add(searchRecordCopier);
            }
        }
        return arrayList;
    }
}
