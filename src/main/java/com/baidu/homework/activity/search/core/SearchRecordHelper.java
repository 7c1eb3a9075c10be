package com.baidu.homework.activity.search.core;

import com.baidu.android.db.model.SearchRecordModel;

/**
 * Search-record helpers of the result screens.
 */
public class SearchRecordHelper {

    /**
     * A result screen that fills the part of its record SearchRecordMapper does not know, such as
     * the image size.
     */
    public interface RecordSource {
        void fillRecordModel(SearchRecordModel model);
    }
}
