package com.baidu.homework.activity.search.record;

import app.search.cache2.ImgDataModel;

/**
 * Where a result page's search record takes its picture from: the bytes or the file it keeps.
 */
public interface RecordPlace {
    ImgDataModel getImgData();
}
