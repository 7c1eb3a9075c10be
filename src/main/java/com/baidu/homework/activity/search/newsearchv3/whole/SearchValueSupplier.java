/*
 * A Function0 with no target that produces one of three values by type: an empty RectF, a new
 * NPSReportNewUtil, or a path string under the app's files directory. Each branch first checks the
 * Robust redirect of a different owning class and returns that result when supported. Nothing here
 * keeps the value between calls.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.RectF;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedbackListAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import kotlin.jvm.functions.Function0;
import app.search.cache2.SearchRecordCache;

/**
 * Lazy value supplier; {@code type} selects which value is produced.
 */
public final class SearchValueSupplier implements Function0 {
    public final int type;

    public SearchValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 1 match exactly. Every other value, negatives included, falls to the path
        // branch.
        switch (type) {
            case 0:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            BubbleDecorDrawer.changeQuickRedirect, true, 8739, new Class[0], RectF.class);
                    // Each unpatched call allocates a fresh RectF with all four edges at 0.
                    return result.isSupported ? (RectF) result.result : new RectF();
                }
            case 1:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            DFeedbackListAdapter.changeQuickRedirect, true, 23347, new Class[0], NPSReportNewUtil.class);
                    // Each unpatched call constructs a new NPSReportNewUtil.
                    return result.isSupported ? (NPSReportNewUtil) result.result : new NPSReportNewUtil();
                }
            default:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            SearchRecordCache.changeQuickRedirect, true, 9558, new Class[0], String.class);
                    String path;
                    if (result.isSupported) {
                        path = (String) result.result;
                    } else {
                        // <filesDir>/SearchRecord/
                        String absolutePath = BaseApplication.getApplication().getFilesDir().getAbsolutePath();
                        // BaseApplication.getApplication must return a live application by this
                        // point, or getFilesDir throws. File.separator is "/" on Android.
                        String separator = File.separator;
                        path = androidx.constraintlayout.core.state.FourPartText.c(absolutePath, separator, "SearchRecord",
                                separator);
                    }
                    return path;
                }
        }
    }
}
