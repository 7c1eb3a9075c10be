/*
 * Raw Comparator whose compare forwards both objects and the HiveDownloadCallback given at
 * construction to ComparatorUtil.compareWith. It keeps no state beyond that final reference.
 */
package com.homework.fastad.strategy;

import java.util.Comparator;

import com.homework.alrato.strategy.ComparatorUtil;

import com.baidu.homework.activity.index.tasks.HiveDownloadCallback;

public final class LayerComparator implements Comparator {

    public final HiveDownloadCallback sorter;

    public LayerComparator(HiveDownloadCallback hiveDownloadCallback) {
        this.sorter = hiveDownloadCallback;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparatorUtil.compareWith(obj, obj2, this.sorter);
    }
}
