/*
 * Handles a Practice_found_textbookv2 response by building the practice list through the holder's
 * shared ChapterListBuilder, then reporting it with a BookItem to the Marker. The listener stage
 * and the list-assembly stage each defer to an installed Robust patch first. The builder's
 * sourceTag field is shared state, so it is set before any build call. It carries this listener's
 * showType, while the rows themselves use the showType from the response.
 */
package app.practice;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import app.course.BookItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ChaptersResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragmentHolder holder;
    public final int showType;
    public final int listType;
    public final PracticeFragmentHolder.Marker callback;

    public ChaptersResponseListener(PracticeFragmentHolder holder, int showType, int listType, PracticeFragmentHolder.Marker callback) {
        this.holder = holder;
        this.showType = showType;
        this.listType = listType;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {

        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2012, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        Practice_found_textbookv2 data = (Practice_found_textbookv2) o;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2011, new Class[]{Practice_found_textbookv2.class}, Void.TYPE).isSupported) {
            return;
        }

        ChapterListBuilder listBuilder = holder.listBuilder;
        String sourceTag = showType + "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, sourceTag, listType}, listBuilder, ChapterListBuilder.changeQuickRedirect, false, 2004, new Class[]{Practice_found_textbookv2.class, String.class, int.class}, List.class);
        List chapterItems;
        if (result.isSupported) {
            chapterItems = (List) result.result;
        } else {
            listBuilder.sourceTag = sourceTag;
            List itemList = new ArrayList<>();
            chapterItems = itemList;
            // List type 1 shows chapters only; any other list type puts question-type and review
            // rows ahead of the chapters.
            if (listType == 1) {
                itemList.addAll(listBuilder.buildChapterItems(data.info.id, (int) data.info.showType, listType, data.chapters));
            } else {
                Practice_found_textbookv2.QtypeInfo qtypeInfo = data.qtypeInfo;
                Practice_found_textbookv2.Review review = data.review;
                // 题型和回顾都有数据时按position排序,否则题型在前
                if (qtypeInfo != null && qtypeInfo.questionTypeList.size() > 0
                        && review != null && !TextUtils.isEmpty(review.title)
                        && qtypeInfo.position > review.position) {
                    // For example, qtype position 3 with review position 1 puts the review first.
                    // Equal positions, or a missing block, keep question types first.
                    itemList.addAll(listBuilder.buildReviewItems(review));
                    itemList.addAll(listBuilder.buildQtypeItems(data.qtypeInfo));
                } else {
                    itemList.addAll(listBuilder.buildQtypeItems(qtypeInfo));
                    itemList.addAll(listBuilder.buildReviewItems(data.review));
                }
                itemList.addAll(listBuilder.buildChapterItems(data.info.id, (int) data.info.showType, listType, data.chapters));
            }
        }

        // 处理课本书名数据
        BookItem bookItem = new BookItem();
        bookItem.bookId = data.info.id;
        bookItem.bookName = data.info.name;

        // Any non-zero needMissNotify counts as true.
        boolean needMissNotify = data.needMissNotify == 0 ? false : true;
        // The response's showType is passed as the callback's selectedIndex argument.
        callback.onSuccess(bookItem, chapterItems, needMissNotify, (int) data.info.showType);
    }
}
