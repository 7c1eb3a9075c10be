/*
 * Flattens server chapter data into one list for display. Each non-null chapter yields a title
 * item with its id and name, followed by one content item per non-null subsection. Each content
 * item wraps the subsection itself and repeats the chapter id and name. Content items are flagged
 * by their position within the chapter, so the list can show where a group starts and ends.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric;

import com.baidu.homework.common.net.model.v1.OralarithmeticChapters;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 将章节数据转换为列表Item
 */
public class ArithListBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<ArithListItem> buildItems(OralarithmeticChapters server) {
        // When the patch proxy reports the call as supported, its result is returned instead and
        // the loop below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server}, null, changeQuickRedirect, true, 1824, new Class[]{OralarithmeticChapters.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ArithListItem> items = new ArrayList<>();

        for (int i = 0; i < server.chapters.size(); i++) {
            ArithListItem titleItem = new ArithListItem(ArithListItem.titleType);
            OralarithmeticChapters.ChaptersItem chapter = server.chapters.get(i);
            if(chapter == null)
            {
                continue;
            }

            titleItem.setChapterId(chapter.chapterId);
            titleItem.setChapterName(chapter.chapterName);

            items.add(titleItem);
            // A chapter with no subsections contributes only its title item.
            if(chapter.subSections.size() == 0)
            {
                continue;
            }
            for (int j = 0; j < chapter.subSections.size(); j++) {
                OralarithmeticChapters.ChaptersItem.SubSectionsItem section = chapter.subSections.get(j);
                if(section == null)
                {
                    continue;
                }
                ArithListItem contentItem = new ArithListItem(section,ArithListItem.contentType);

                contentItem.setChapterId(chapter.chapterId);
                contentItem.setChapterName(chapter.chapterName);

                // Flags follow the index in the raw subsection list, null entries included. Three
                // entries give first, unflagged, last. A single entry is marked single only, never
                // first or last.
                if(chapter.subSections.size() == 1)
                {
                    contentItem.setSingleInGroup(true);
                }
                else if(j == 0)
                {
                    //头
                    contentItem.setFirstInGroup(true);
                }
                else if(j+1 == chapter.subSections.size())
                {
                    //尾
                    contentItem.setLastInGroup(true);
                }
                items.add(contentItem);
            }
        }

        return items;

    }

}
