/*
 * Turns an OralarithmeticIndex response into chapter list items and a BookItem, then reports both
 * through the Marker callback. Each stage first asks Robust's PatchProxy whether a patch replaces
 * it. The listener's own entry points use this class's redirect. The list-building steps use
 * PatchHolder's shared static redirect, with the holder's arithmeticBuilder as the target. The
 * inline default logic runs only when no patch claims a stage.
 */
package app.practice;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import app.course.BookItem;
import app.course.ChapterItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ArithmeticResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PracticeFragmentHolder holder;
    public final int bookId;
    public final PracticeFragmentHolder.Marker callback;

    public ArithmeticResponseListener(PracticeFragmentHolder holder, int bookId, PracticeFragmentHolder.Marker callback) {
        this.holder = holder;
        this.bookId = bookId;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {

        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2015, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        OralarithmeticIndex data = (OralarithmeticIndex) o;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2014, new Class[]{OralarithmeticIndex.class}, Void.TYPE).isSupported) {
            return;
        }

        PatchHolder arithmeticBuilder = holder.arithmeticBuilder;
        // The bookId string is passed only to the patch hook; the default path uses the bookId of
        // the response's selected book instead.
        String subjectId = "" + bookId;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, subjectId}, arithmeticBuilder, PatchHolder.changeQuickRedirect, false, 2002, new Class[]{OralarithmeticIndex.class, String.class}, List.class);
        List arithmeticItems;
        if (result.isSupported) {
            arithmeticItems = (List) result.result;
        } else {
            List itemList = new ArrayList<>();
            arithmeticItems = itemList;
            List<OralarithmeticIndex.ModulesItem> modules = data.modules;
            PatchProxyResult modulesResult = PatchProxy.proxy(new Object[]{modules, data.userSelectedBook.bookId}, arithmeticBuilder, PatchHolder.changeQuickRedirect, false, 2003, new Class[]{List.class, String.class}, List.class);
            List moduleItems;
            if (modulesResult.isSupported) {
                moduleItems = (List) modulesResult.result;
            } else {
                List<ChapterItem> chapterItems = new ArrayList<>();
                moduleItems = chapterItems;
                // A null or empty module list gives an empty list rather than null, and null
                // modules are skipped without leaving a gap.
                if (modules != null && modules.size() != 0) {
                    for (int i = 0; i < modules.size(); i++) {
                        OralarithmeticIndex.ModulesItem child = modules.get(i);
                        if (child == null) {
                            continue;
                        }
                        ChapterItem chapterItem = new ChapterItem(4, child);
                        // Expansion is the inverse of the fold flag: fold 0 gives expand 1, and
                        // any other value, such as 1, gives expand 0.
                        chapterItem.setExpand(child.fold == 0L ? 1 : 0);
                        chapterItems.add(chapterItem);
                    }
                }
            }
            itemList.addAll(moduleItems);
        }

        OralarithmeticIndex.UserSelectedBook userSelectedBook = data.userSelectedBook;
        // 处理课本书名数据
        BookItem bookItem = new BookItem();
        bookItem.bookId = userSelectedBook.bookId;
        // The display name comes from formatName, so bookName and formatName hold the same text.
        bookItem.bookName = userSelectedBook.formatName;
        bookItem.semesterId = userSelectedBook.semesterId;
        bookItem.semesterName = userSelectedBook.semesterName;
        bookItem.formatName = userSelectedBook.formatName;
        // This listener reports isChanged as false and selectedIndex as 0, unlike the chapters
        // listener, which takes both from the response.
        callback.onSuccess(bookItem, arithmeticItems, false, 0);
    }
}
