package com.baidu.homework.activity.search.helper.record;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.search.record.RecordPlace;

import app.search.cache.SearchRecordCache;

/**
 * Saves a result page's search record, with the picture its RecordPlace keeps (none without one).
 */
public final class SearchRecordHelper {
    private SearchRecordHelper() {
    }

    public static void saveRecord(SearchRecordModel model, RecordPlace place) {
        SearchRecordCache.saveRecordAsync(model, place == null ? null : place.getImgData());
    }
}
