/*
 * Filters HKTemplateInfo entries down to those whose cache file is missing from TemplateFetcher's
 * cache directory. Each entry's expected file name is the md5 of its address combined with its
 * update id, and entries whose name is not listed in that directory are kept in input order. A
 * PatchProxy redirect can return its own list instead.
 */
package ad.click;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.hive.HKTemplateInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.SwitchSupplier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 过滤出模版目录中尚未下载的模版。
 */
public final class TemplateFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final Lazy lazyRepo = LazyKt.lazy(new SwitchSupplier(3));

    public final List filterUncached(ArrayList paths) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 24214, new Class[]{List.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        if (paths.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList paths2 = new ArrayList<>();
        int size = paths.size();
        int index = 0;
        while (index < size) {
            Object p0 = paths.get(index);
            index++;
            HKTemplateInfo it = (HKTemplateInfo) p0;
            String fileName = HiveFileCache.md5(HiveFileCache.appendTimestamp(it.getAddress(), it.getUpdateId()));
            // The templates are cached in TemplateFetcher's directory.
            File dir = DirectoryManager.getDirectory(TemplateFetcher.Companion.getCacheDir());
            // A missing directory, or one that cannot be listed, counts as an empty cache, so
            // every entry is kept.
            if (dir == null || !dir.exists()) {
                dir = null;
            }
            String[] names;
            List cached;
            if (dir != null && (names = dir.list()) != null) {
                cached = ArraysKt.toList(names);
            } else {
                cached = new ArrayList<>();
            }
            // Matching is by exact file name; if the directory holds only the name computed for
            // the first of two entries, only the second is returned.
            if (!cached.contains(fileName)) {
                paths2.add(p0);
            }
        }
        return CollectionsKt.toMutableList(paths2);
    }
}
