/*
 * Converts a SearchResult into a SearchRecordModel for the search record store. It copies the
 * result's counts, ids, query and tags, and stamps the record with the server-side current time
 * and the logged-in user's id.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.user.IntBitUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchRecordMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SearchRecordModel toSearchRecord(SearchResult result){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 6509, new Class[]{SearchResult.class}, SearchRecordModel.class);
        if (proxyResult.isSupported) {
            return (SearchRecordModel) proxyResult.result;
        }
        SearchRecordModel searchRecordModel = new SearchRecordModel();
        // A null result still yields a new model, left with its default field values.
        if(result != null) {
            searchRecordModel.resultCnt = result.count;
            // The size fields are written as zero whatever the result holds.
            searchRecordModel.height = 0;
            searchRecordModel.width = 0;
            searchRecordModel.pid = result.picId;
            searchRecordModel.query = result.extraParam;
            searchRecordModel.sid = result.sessionId;
            searchRecordModel.time = ServerTimeUtils.getCurrentTime();
            // The type packs the isSpecialCode flag, derived from the result's source, together
            // with a zero.
            searchRecordModel.type = IntBitUtils.pack(IntBitUtils.isSpecialCode(result.source),0);
            searchRecordModel.uid = LoginManager.getInstance().getUid();
            searchRecordModel.subjectId = result.subjectId;
            searchRecordModel.videoTag = result.videoTag;
        }
        return searchRecordModel;
    }
}
