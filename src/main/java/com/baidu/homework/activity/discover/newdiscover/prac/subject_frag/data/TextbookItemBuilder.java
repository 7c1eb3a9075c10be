/*
 * Converts a textbook response into an ordered list of SubjectGroup rows. buildItems decides what
 * goes into the list and in what order. When remindType is 1, the list holds only type-5 groups
 * built from chapters of chapter type 1. Otherwise it holds an optional question-type group (type
 * 3) and an optional review group (type 2), ordered by their position fields, followed by every
 * non-null chapter as a type-1 group. Chapter groups carry their sections as SubjectItem children.
 * The subject id of the current call is kept in a field that buildChapterItems reads, so it must
 * be set before the chapters are built.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.data;

import android.text.TextUtils;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.SubjectGroup;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.SubjectItem;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换类，将教材数据转换为列表分组
 *
 */
public class TextbookItemBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set at the start of each buildItems call and read when building each SubjectItem, so every
     * call overwrites the value left by the previous one.
     */
    private String subjectId;


    public List<SubjectGroup> buildItems(Practice_found_textbookv2 rawData, String subjectId, int remindType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rawData, subjectId, new Integer(remindType)}, this, changeQuickRedirect, false, 2179, new Class[]{Practice_found_textbookv2.class, String.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        this.subjectId = subjectId;
        List<SubjectGroup> list = new ArrayList<>();
        List<SubjectGroup> textbookItems;
        // Remind mode returns only chapter groups, so question-type and review groups never appear
        // in it.
        if (remindType == 1) {
            textbookItems = buildChapterItems(rawData.chapters, rawData.info.id, (int) rawData.info.showType, remindType);
            list.addAll(textbookItems);
            return list;
        }
        // Null qtypeInfo or an empty question list puts the question-type slot first.
        // buildQtypeItems then adds nothing, so the review group, if any, leads.
        if (rawData.qtypeInfo == null || rawData.qtypeInfo.questionTypeList.size() <= 0) {
            list.addAll(buildQtypeItems(rawData.qtypeInfo));
            list.addAll(buildReviewItems(rawData.review));
        } else if (rawData.review == null || TextUtils.isEmpty(rawData.review.title)) {
            list.addAll(buildQtypeItems(rawData.qtypeInfo));
            list.addAll(buildReviewItems(rawData.review));
        } else if (rawData.qtypeInfo.position > rawData.review.position) {
            list.addAll(buildReviewItems(rawData.review));
            list.addAll(buildQtypeItems(rawData.qtypeInfo));
        } else {
            list.addAll(buildQtypeItems(rawData.qtypeInfo));
            list.addAll(buildReviewItems(rawData.review));
        }
        // Chapters always follow the question-type and review groups.
        textbookItems = buildChapterItems(rawData.chapters, rawData.info.id, (int) rawData.info.showType, remindType);
        list.addAll(textbookItems);
        return list;
    }


    private List<SubjectGroup> buildChapterItems(List<Practice_found_textbookv2.ChaptersItem> items, String textbookId, int showType, int remindType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items, textbookId, new Integer(showType), new Integer(remindType)}, this, changeQuickRedirect, false, 2180, new Class[]{List.class, String.class, Integer.TYPE, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList list = new ArrayList();
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                Practice_found_textbookv2.ChaptersItem sub = items.get(i);
                // Skips null chapters. In remind mode it also skips chapters whose type is not 1:
                // with remindType 1 a type-2 chapter is dropped, and with remindType 0 it is kept.
                if (!(sub == null || (remindType == 1 && sub.chapterInfo.type != 1))) {
                    int groupType = remindType == 1 ? 5 : 1;
                    SubjectGroup sb = new SubjectGroup(groupType);
                    sb.setTitle(sub.chapterInfo.name);
                    sb.setDesc(sub.chapterInfo.id);
                    sb.setSubtitle(sub.chapterInfo.desc);
                    // unfold 1 gives expanded. Any other value, e.g. 0 or 2, gives collapsed.
                    sb.setExpanded(sub.chapterInfo.unfold == 1);
                    // The chapter fields are stored under these setter names as they stand: id in
                    // desc, index in count, progress in tag, showType in pageIndex and chapter
                    // type in pageSize.
                    sb.setCount((int) sub.chapterInfo.index);
                    sb.setPicUrl(sub.chapterInfo.picurl);
                    sb.setTag(sub.chapterInfo.progress);
                    sb.setPageIndex(showType);
                    sb.setPageSize((int) sub.chapterInfo.type);

                    // A chapter with null or empty sections still gets a group, just without child
                    // items.
                    if (sub.sections != null && sub.sections.size() > 0) {
                        List<SubjectItem> subItem = new ArrayList<>();
                        for (int j = 0; j < sub.sections.size(); j++) {
                            Object item2 = sub.sections.get(j);
                            // Flags the first and last section. With three sections, j=0 is first
                            // and j=2 is last; a single section is both.
                            SubjectItem subitem = new SubjectItem(item2, subjectId + "", sub.chapterInfo.id, textbookId, j == 0, j == sub.sections.size() - 1);
                            // Each child also stores showType as progress and the chapter type as
                            // status.
                            subitem.setProgress(showType);
                            subitem.setStatus((int) sub.chapterInfo.type);
                            subItem.add(subitem);
                        }
                        sb.setItems(subItem);
                    }
                    list.add(sb);
                }
            }
        }
        return list;
    }

    private List<SubjectGroup> buildReviewItems(Practice_found_textbookv2.Review obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2181, new Class[]{Practice_found_textbookv2.Review.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<SubjectGroup> list = new ArrayList<SubjectGroup>();
        // A review with a null or empty title yields an empty list; otherwise it yields one type-2
        // group wrapping the review.
        if (obj != null && !TextUtils.isEmpty(obj.title)) {
            SubjectGroup sb = new SubjectGroup(2, obj);
            list.add(sb);
        }
        return list;
    }

    private List<SubjectGroup> buildQtypeItems(Practice_found_textbookv2.QtypeInfo obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2182, new Class[]{Practice_found_textbookv2.QtypeInfo.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<SubjectGroup> list = new ArrayList<>();
        // A null object or an empty question list yields an empty list; otherwise it yields one
        // type-3 group wrapping the object.
        if (obj == null || obj.questionTypeList.size() == 0) {
            return list;
        }
        SubjectGroup subjectGroup = new SubjectGroup(3, obj);
        list.add(subjectGroup);
        return list;

    }
}
