/*
 * Turns the oral-arithmetic index response into SubjectGroup rows. buildModules hands the
 * response's module list to buildModuleItems, which wraps each non-null module in a type-4 group
 * whose expanded state comes from that module's fold flag.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.data;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.SubjectGroup;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 将口算首页的模块转换为列表分组
 *
 */
public class ModuleListBuilder {

    /**
     * Robust patch hook: while it holds no patch, every PatchProxy.proxy call in this class
     * reports isSupported false and the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<SubjectGroup> buildModules(OralarithmeticIndex index, String subjectId) {
        // When a patch covers this method, its result is returned in place of the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index, subjectId}, this, changeQuickRedirect, false, 2177, new Class[]{OralarithmeticIndex.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<SubjectGroup> list = new ArrayList<>();
        // Reads index.userSelectedBook.bookId, so the response needs a selected book for this line
        // to succeed.
        list.addAll(buildModuleItems(index.modules, index.userSelectedBook.bookId));
        return list;
    }

    private List<SubjectGroup> buildModuleItems(List<OralarithmeticIndex.ModulesItem> modules, String textbookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modules, textbookId}, this, changeQuickRedirect, false, 2178, new Class[]{List.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // A null or empty module list yields an empty list. Null entries are skipped, so three
        // modules with one null give two groups.
        if (modules != null && modules.size() != 0) {
            for (int i = 0; i < modules.size(); i++) {
                OralarithmeticIndex.ModulesItem modulesItem = modules.get(i);
                if (modulesItem != null) {
                    SubjectGroup sb = new SubjectGroup(4, modulesItem);
                    // fold 0 gives expanded. Any other fold value, such as 1 or 2, gives
                    // collapsed.
                    sb.setExpanded(modulesItem.fold == 0);
                    arrayList.add(sb);
                }
            }
        }
        return arrayList;
    }

}
