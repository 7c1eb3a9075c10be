/*
 * Startup task that warms Glide's cache with four PAG animation files from the CDN, loading
 * through the application context, so the requests follow the application's lifecycle and not any
 * activity's.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import app.ranking.RankedItem;

public final class PagPreloadTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<String> iterator = java.util.Arrays.asList("https://cdn.app.example/appClient/jz/wrong_book_operation_guide.pag", "https://cdn.app.example/appClient/jz/paper_load_v2.pag", "https://cdn.app.example/appClient/jz/loading.pag", "https://cdn.app.example/appClient/jz/many_search_result_guide_v2.pag").iterator();
        while (iterator.hasNext()) {
            // preload only fetches into Glide's cache with no target view; requests start in the
            // list's order, one per file.
            Glide.with(BaseApplication.getApplication()).load(iterator.next()).preload();
        }
    }

    public PagPreloadTask(String str) {
        super(str);
    }
}
