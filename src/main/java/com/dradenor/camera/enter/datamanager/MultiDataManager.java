/*
 * Keeps one process-wide list of MultiPicModel entries that callers append to, count and clear;
 * every caller reaches the same list through getInstance.
 */
package com.dradenor.camera.enter.datamanager;

import com.dradenor.camera.entity.MultiPicModel;

import java.util.ArrayList;
import java.util.List;

public class MultiDataManager {

    /**
     * Volatile so that a thread passing the outer null check in getInstance sees an instance fully
     * built by another thread.
     */
    private static volatile MultiDataManager manager;
    private List<MultiPicModel> mData = new ArrayList<>();

    public static MultiDataManager getInstance() {
        if (manager == null) {
            synchronized (MultiDataManager.class) {
                if (manager == null) {
                    manager = new MultiDataManager();
                }
            }
        }
        return manager;
    }

    public void clearAll() {
        mData.clear();
    }

    /**
     * @return 当前的model列表长度
     */
    public int addModel(MultiPicModel model) {
        mData.add(model);
        // Size after the add, so adding the first model to an empty list returns 1.
        return mData.size();
    }

    public int getModelCount() {
        return mData.size();
    }
}
