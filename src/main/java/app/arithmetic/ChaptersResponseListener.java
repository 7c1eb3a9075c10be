/*
 * Turns a successful chapter response into the unit screen's list. The response is cast to
 * OralarithmeticChapters and flattened into ChapterListItem rows. Those rows replace the adapter's
 * items, and the pull view is then told whether the list came out empty. Before each stage,
 * PatchProxy.proxy is asked, and a supported result replaces that stage's own code.
 */
package app.arithmetic;

import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitActivity;
import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitAdapter;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticChapters;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ChaptersResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArithmetricUnitActivity activity;

    public ChaptersResponseListener(ArithmetricUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1678, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        OralarithmeticChapters oralarithmeticChapters = (OralarithmeticChapters) response;
        // A supported result here returns before the adapter or the pull view is updated.
        if (PatchProxy.proxy(new Object[]{oralarithmeticChapters}, this, changeQuickRedirect, false, 1677, new Class[]{OralarithmeticChapters.class}, Void.TYPE).isSupported) {
            return;
        }
        final ArithmetricUnitActivity activity = this.activity;

        // 章节及其小节展开为列表项
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oralarithmeticChapters}, null, ChapterUtils.changeQuickRedirect, true, 1670, new Class[]{OralarithmeticChapters.class}, List.class);
        final List list;
        // A supported flattening call supplies the list as it stands, and the loop below is
        // skipped.
        if (result.isSupported) {
            list = (List) result.result;
        } else {
            // Each non-null chapter adds a type 1 header, then one type 2 row for each non-null
            // sub-section, in response order. Null entries add nothing. Example: A with [x, y, z]
            // and B with [w] give A, x(first), y, z(last), B, w(single).
            ArrayList transformed = new ArrayList();
            for (int i = 0; i < oralarithmeticChapters.chapters.size(); i++) {
                ChapterListItem chapterItem = new ChapterListItem();
                chapterItem.chapterName = "";
                chapterItem.type = 1;
                OralarithmeticChapters.ChaptersItem chapter = oralarithmeticChapters.chapters.get(i);
                if (chapter != null) {
                    chapterItem.chapterName = chapter.chapterName;
                    transformed.add(chapterItem);
                    if (chapter.subSections.size() != 0) {
                        for (int k = 0; k < chapter.subSections.size(); k++) {
                            OralarithmeticChapters.ChaptersItem.SubSectionsItem subSection = chapter.subSections.get(k);
                            if (subSection != null) {
                                ChapterListItem sectionItem = new ChapterListItem();
                                sectionItem.subSection = subSection;
                                sectionItem.type = 2;
                                sectionItem.chapterName = chapter.chapterName;
                                // The flags exclude one another, and middle rows keep all three
                                // false. Because k indexes the full list, a null entry still takes
                                // up a position, so the row after a null first entry is not marked
                                // first.
                                if (chapter.subSections.size() == 1) {
                                    sectionItem.isSingle = true;
                                } else if (k == 0) {
                                    sectionItem.isFirst = true;
                                } else if (k + 1 == chapter.subSections.size()) {
                                    sectionItem.isLast = true;
                                }
                                transformed.add(sectionItem);
                            }
                        }
                    }
                }
            }
            list = transformed;
        }

        ArithmetricUnitAdapter adapter = activity.adapter;
        ArrayList items = adapter.items;
        // Unless PatchProxy handles this, the new list replaces the items outright and the whole
        // adapter is notified.
        if (!PatchProxy.proxy(new Object[]{list}, adapter, ArithmetricUnitAdapter.changeQuickRedirect, false, 1680, new Class[]{List.class}, Void.TYPE).isSupported) {
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // Unlike the error path, which passes true, true, the first flag here is whether the list
        // is empty.
        activity.pullView.refresh(list.isEmpty(), false, false);
    }
}
