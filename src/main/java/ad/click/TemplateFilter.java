package ad.click;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.hive.HKTemplateInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.SwitchSupplier;
import cz.h_2;
import cz.p_2;
import collect.t_2;
import collect.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 过滤出模版目录中尚未下载的模版。
 */
public final class TemplateFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final p_2 lazyRepo = h_2.b(new SwitchSupplier(3));

    /**
     * For each template, derives a cache file name from its address with the update id appended
     * and keeps the template only if that name is missing from the template directory. Input order
     * is kept.
     */
    public final List filterUncached(ArrayList paths) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 24214, new Class[]{List.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        // Empty input returns at once without touching the directory.
        if (paths.isEmpty()) {
            return t_2.M(v_2.INSTANCE);
        }
        ArrayList paths2 = new ArrayList<>();
        int size = paths.size();
        int index = 0;
        while (index < size) {
            Object p0 = paths.get(index);
            index++;
            HKTemplateInfo it = (HKTemplateInfo) p0;
            // A new update id gives a different file name, so an updated template counts as not
            // yet downloaded.
            String fileName = HiveFileCache.md5(HiveFileCache.appendTimestamp(it.getAddress(), it.getUpdateId()));
            TemplateDirectories.Companion companion = TemplateDirectories.Companion;
            PatchProxyResult dirRedirect = PatchProxy.proxy(new Object[0], companion, TemplateDirectories.Companion.changeQuickRedirect, false, 24208, new Class[0], DirectoryManager.DirType.class);
            File dir = DirectoryManager.getDirectory(dirRedirect.isSupported ? (DirectoryManager.DirType) dirRedirect.result : TemplateDirectories.templateDirectory);
            // A missing directory, or a listing that returns null, counts as empty, so every
            // template is kept.
            if (dir == null || !dir.exists()) {
                dir = null;
            }
            String[] names;
            List cached;
            if (dir != null && (names = dir.list()) != null) {
                cached = fz.k_2.t(names);
            } else {
                cached = t_2.M(v_2.INSTANCE);
            }
            if (!cached.contains(fileName)) {
                paths2.add(p0);
            }
        }
        return t_2.M(paths2);
    }
}
