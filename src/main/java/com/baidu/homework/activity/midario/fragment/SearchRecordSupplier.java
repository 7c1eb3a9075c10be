/*
 * Each invoke rebuilds its value by mode, so mode 0 yields a new ToastUtil per call unless a patch
 * returns one, and mode 2 re-reads the app files directory every time.
 */
package com.baidu.homework.activity.midario.fragment;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.search.cache2.SearchRecordCache;
import kotlin.jvm.functions.Function0;
import ui.ToastUtil;

/**
 * Mode 0 builds a ToastUtil, 1 returns a fixed label, 2 returns the search record directory; the
 * other modes (the default segment path) stand inline in SegmentSeekBarView.
 */
public final class SearchRecordSupplier implements Function0 {
    public final int mode;

    public SearchRecordSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        MidaRioBookDetailFragment.changeQuickRedirect, true, 10175, new Class[0], ToastUtil.class);
                return result.isSupported ? (ToastUtil) result.result : new ToastUtil();
            }
            case 1:
                // Mode 1 returns the same fixed String on every call.
                return "无此广告位 策略优化使用记录";
            case 2: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, SearchRecordCache.changeQuickRedirect, true,
                        8190, new Class[0], String.class);
                String dirPath;
                // A patch registered for SearchRecordCache takes over the path; otherwise it is
                // derived below.
                if (result.isSupported) {
                    dirPath = (String) result.result;
                } else {
                    // For a files directory of /data/user/0/app/files this builds
                    // /data/user/0/app/files/SearchRecord/, ending in a separator so a file name
                    // can be appended directly.
                    String absolutePath = BaseApplication.getApplication().getFilesDir().getAbsolutePath();
                    String separator = File.separator;
                    dirPath = absolutePath + separator + "SearchRecord" + separator;
                }
                return dirPath;
            }
            default:
                // Unlisted modes throw instead of returning a default.
                throw new UnsupportedOperationException("the default case stands inline in SegmentSeekBarView's lazy segmentPath");
        }
    }
}
