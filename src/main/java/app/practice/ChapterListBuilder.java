/*
 * Converts parts of a Practice_found_textbookv2 response into ChapterItem rows for the practice
 * list. ChaptersResponseListener sets sourceTag, calls these builders, and joins the
 * question-type, review and chapter results in the order it chooses. Each builder first lets an
 * installed Robust patch supply the whole result. Otherwise it returns a new list, which is empty
 * rather than null when its input has nothing to show.
 */
package app.practice;

import android.text.TextUtils;

import app.course.CardItem;
import app.course.ChapterItem;

import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 把练习接口数据转换为列表项
 */
public final class ChapterListBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into every CardItem. ChaptersResponseListener writes it before building chapters, so
     * it reflects the most recent request.
     */
    public String sourceTag;

    /**解析章节数据*/
    public final List buildChapterItems(String bookId, int showType, int listType, List chapters) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{chapters, bookId, showType, listType}, this, changeQuickRedirect, false, 2005, new Class[]{List.class, String.class, int.class, int.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        List<ChapterItem> itemList = new ArrayList<>();

        if (chapters == null || chapters.size() == 0) {
            return itemList;
        }

        for (int i = 0; i < chapters.size(); i++) {
            // Elements are cast to ChaptersItem, so the list must hold only that type.
            Practice_found_textbookv2.ChaptersItem chaptersItem = (Practice_found_textbookv2.ChaptersItem) chapters.get(i);
            if (chaptersItem == null) {
                continue;
            }
            // listType为1时,只保留type为1的章节
            if (listType == 1 && chaptersItem.chapterInfo.type != 1L) {
                continue;
            }

            // List type 1 gives item type 5 rows and any other list type gives type 1. setItemType
            // below separately records the chapter's own type.
            int itemType = (listType == 1) ? 5 : 1;
            ChapterItem chapterItem = new ChapterItem(itemType);
            chapterItem.setTitle(chaptersItem.chapterInfo.name);
            chapterItem.setUnitId(chaptersItem.chapterInfo.id);
            chapterItem.setSubTitle(chaptersItem.chapterInfo.desc);
            // The unfold flag and the index are copied straight from the chapter info, with the
            // index narrowed to int.
            chapterItem.setExpand(chaptersItem.chapterInfo.unfold);
            chapterItem.setUnitPos((int)chaptersItem.chapterInfo.index);
            chapterItem.setPicUrl(chaptersItem.chapterInfo.picurl);
            chapterItem.setProgressStr(chaptersItem.chapterInfo.progress);
            chapterItem.setShowType(showType);
            chapterItem.setItemType((int)chaptersItem.chapterInfo.type);

            List<Practice_found_textbookv2.ChaptersItem.SectionsItem> sections = chaptersItem.sections;
            if (sections != null && sections.size() > 0) {
                ArrayList<CardItem> cards = new ArrayList<>();
                for (int j = 0; j < chaptersItem.sections.size(); j++) {
                    Practice_found_textbookv2.ChaptersItem.SectionsItem sectionsItem = chaptersItem.sections.get(j);
                    // The boundary flags mark each card's position. With three sections, the first
                    // card gets first=true and the third gets last=true; a single section gets
                    // both.
                    CardItem cardItem = new CardItem(sectionsItem, sourceTag + "", chaptersItem.chapterInfo.id, bookId, j == 0, j == chaptersItem.sections.size() - 1);
                    cardItem.setShowType(showType);
                    // Cards take the enclosing chapter's type, not a type of their own section.
                    cardItem.setItemType((int)chaptersItem.chapterInfo.type);
                    cards.add(cardItem);
                }
                // A chapter with null or empty sections gets no sub-list set at all.
                chapterItem.setSubList(cards);
            }
            itemList.add(chapterItem);
        }

        return itemList;
    }

    /**解析题型数据*/
    public final List<ChapterItem> buildQtypeItems(Practice_found_textbookv2.QtypeInfo qtypeInfo) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{qtypeInfo}, this, changeQuickRedirect, false, 2007, new Class[]{Practice_found_textbookv2.QtypeInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        ArrayList<ChapterItem> itemList = new ArrayList<>();

        // Question types become a single type 3 row wrapping the whole QtypeInfo, and only when
        // its list is non-empty.
        if (qtypeInfo == null || qtypeInfo.questionTypeList.size() == 0) {
            return itemList;
        }

        ChapterItem qtypeItem = new ChapterItem(3, qtypeInfo);
        itemList.add(qtypeItem);

        return itemList;
    }

    /**解析回顾数据*/
    public final List<ChapterItem> buildReviewItems(Practice_found_textbookv2.Review review) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{review}, this, changeQuickRedirect, false, 2006, new Class[]{Practice_found_textbookv2.Review.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        ArrayList<ChapterItem> itemList = new ArrayList<>();

        // A review with a null or empty title is dropped; otherwise it becomes a single type 2
        // row.
        if (review == null || TextUtils.isEmpty(review.title)) {
            return itemList;
        }

        ChapterItem reviewItem = new ChapterItem(2, review);
        itemList.add(reviewItem);

        return itemList;
    }
}
