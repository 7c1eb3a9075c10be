/*
 * Turns three server book-selector responses into the single BubbleStyle model used by the book
 * picker: a default selected book and version, then a list of versions, each holding its semester
 * book items. Each static method copies the default selection first, then walks the raw lists in
 * order. It builds one PopType per version and one SemesterBookItem per book, so output order
 * follows input order. The methods share no state apart from the Robust redirect field, and each
 * one first lets an installed patch supply the result.
 */
package com.baidu.homework.activity.exercises.ui.popwindow;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.BubbleStyle;
import com.baidu.homework.common.net.model.v1.OralarithmeticBookselector;
import com.baidu.homework.common.net.model.v1.PracBookSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks;

import java.util.ArrayList;
import java.util.List;

/**
 * 书册数据转换
 */
public class BookSelectionConverter {
    /**
     * Shared by all three methods; PatchProxy consults it to decide whether a patched
     * implementation replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Converts the practice selector. raw, raw.selected, raw.result and every result item with its
     * items list must be non-null, because nothing here is null-checked and any null ends the
     * conversion with a NullPointerException.
     */
    public static BubbleStyle convertPracBooks(PracBookSelector raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw}, null, changeQuickRedirect, true, 3025, new Class[]{PracBookSelector.class}, BubbleStyle.class);
        // When a patch handles the call, its BubbleStyle is returned and none of the conversion
        // below runs.
        if (proxyResult.isSupported) {
            return (BubbleStyle) proxyResult.result;
        }
        BubbleStyle bubbleStyle = new BubbleStyle();
        bubbleStyle.selected.bookId = raw.selected.bookId;//默认选中书册id
        bubbleStyle.selected.versionId = raw.selected.versionId;//默认选中版本id

        for (int i = 0; i < raw.result.size(); i++) {
            PracBookSelector.ResultItem resultItem = raw.result.get(i);
            BubbleStyle.PopType popType = new BubbleStyle.PopType();
            popType.versionId = resultItem.versionId;
            popType.versionName = resultItem.versionName;
            for (int j = 0; j < resultItem.items.size(); j++) {
                PracBookSelector.ResultItem.ItemsItem itemsItem = resultItem.items.get(j);
                BubbleStyle.PopType.SemesterBookItem semesterBookItem = new BubbleStyle.PopType.SemesterBookItem();
                semesterBookItem.id = itemsItem.bookId;//书册id
                semesterBookItem.name = itemsItem.bookName;//书册name
                semesterBookItem.bookId = itemsItem.bookId;
                semesterBookItem.bookName = itemsItem.bookName;
                // Here the semester fields take the enclosing version's id and name, while
                // versionId, versionName and the grade fields are not assigned.
                semesterBookItem.semesterId = popType.versionId;
                semesterBookItem.semesterName = popType.versionName;
                popType.bookList.add(semesterBookItem);
            }
            bubbleStyle.versionList.add(popType);
        }
        return bubbleStyle;
    }

    /**
     * Converts the oral arithmetic selector. raw, userSelectedBook and bookList must be non-null,
     * but null versions and null books inside the lists are skipped.
     */
    public static BubbleStyle convertOralBooks(OralarithmeticBookselector raw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw}, null, changeQuickRedirect, true, 3026, new Class[]{OralarithmeticBookselector.class}, BubbleStyle.class);
        if (proxyResult.isSupported) {
            return (BubbleStyle) proxyResult.result;
        }
        BubbleStyle bubbleStyle = new BubbleStyle();
        bubbleStyle.selected.bookId = raw.userSelectedBook.bookId;//默认选中书册id
        bubbleStyle.selected.versionId = raw.userSelectedBook.versionId;//默认选中版本id

        for (int i = 0; i < raw.bookList.size(); i++) {
            OralarithmeticBookselector.BookListItem resultItem = raw.bookList.get(i);
            // A version whose books are all null is still added, with an empty bookList.
            if (resultItem != null) {
                BubbleStyle.PopType popType = new BubbleStyle.PopType();
                popType.versionId = resultItem.versionId;
                popType.versionName = resultItem.versionName;
                for (int j = 0; j < resultItem.bookItems.size(); j++) {
                    OralarithmeticBookselector.BookListItem.BookItemsItem itemsItem = resultItem.bookItems.get(j);
                    if (itemsItem != null) {
                        BubbleStyle.PopType.SemesterBookItem semesterBookItem = new BubbleStyle.PopType.SemesterBookItem();
                        semesterBookItem.id = itemsItem.bookId;//书册id
                        semesterBookItem.name = itemsItem.bookName;//书册name
                        // Unlike convertPracBooks, each book carries its own grade and semester
                        // plus its version's id and name.
                        semesterBookItem.versionId = resultItem.versionId;//版本id
                        semesterBookItem.versionName = resultItem.versionName;//版本name
                        semesterBookItem.gradeId = itemsItem.gradeId;//年级id
                        semesterBookItem.gradeName = itemsItem.gradeName;//年级name
                        semesterBookItem.semesterId = itemsItem.semesterId;//学期id
                        semesterBookItem.semesterName = itemsItem.semesterName;//学期name
                        semesterBookItem.bookId = itemsItem.bookId;
                        semesterBookItem.bookName = itemsItem.bookName;
                        popType.bookList.add(semesterBookItem);
                    }

                }
                bubbleStyle.versionList.add(popType);
            }
        }
        return bubbleStyle;
    }

    /**
     * 书册数据转换
     *
     * @param gradeId 这个gradeId用来过滤数据的
     */
    public static BubbleStyle convertParentBooks(ParentarithYwBooks raw, int gradeId) {
        // Only grades whose id text equals gradeId contribute books; ids are compared as strings,
        // so gradeId 3 matches a raw gradeId of 3 or "3".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw, gradeId}, null, changeQuickRedirect, true, 3027, new Class[]{ParentarithYwBooks.class, int.class}, BubbleStyle.class);
        if (proxyResult.isSupported) {
            return (BubbleStyle) proxyResult.result;
        }
        BubbleStyle bubbleStyle = new BubbleStyle();
        // The default selection is stringified and kept even when no grade matches, in which case
        // versionList stays empty.
        bubbleStyle.selected.bookId = String.valueOf(raw.defaultBook.bookId);//默认选中书册id
        bubbleStyle.selected.versionId = String.valueOf(raw.defaultBook.versionId);//默认选中版本id

        // subBooks gathers the sub-books of every matching grade in input order; gradeId1 and
        // gradeName1 end up holding the last matching grade and stay empty strings when none
        // matches.
        List<ParentarithYwBooks.ZybBooksItem.SubBooksItem> subBooks = new ArrayList<>();
        String gradeId1 = "";
        String gradeName1 = "";
        for (int i = 0; i < raw.zybBooks.size(); i++) {
            ParentarithYwBooks.ZybBooksItem zybItem = raw.zybBooks.get(i);
            if (zybItem != null) {
                if (String.valueOf(zybItem.gradeId).equals(String.valueOf(gradeId))) {
                    gradeId1 = String.valueOf(zybItem.gradeId);
                    gradeName1 = zybItem.gradeName;
                    subBooks.addAll(zybItem.subBooks);
                }
            }
        }
        for (int i = 0; i < subBooks.size(); i++) {
            // Sub-books and their subSemesters lists are not null-checked, unlike the grade
            // entries above.
            ParentarithYwBooks.ZybBooksItem.SubBooksItem resultItem = subBooks.get(i);
            // Each sub-book becomes one version, with its versionId as the id and its bookName as
            // the version name; for example, versionId 5 gives a PopType with versionId "5".
            BubbleStyle.PopType popType = new BubbleStyle.PopType();
            popType.versionId = String.valueOf(resultItem.versionId);
            popType.versionName = resultItem.bookName;
            for (int j = 0; j < resultItem.subSemesters.size(); j++) {
                ParentarithYwBooks.ZybBooksItem.SubBooksItem.SubSemestersItem subSemesterItem = resultItem.subSemesters.get(j);
                // Each sub-semester becomes one entry labelled by its semesterName, and every
                // entry gets the filtered grade's id and name rather than values from the raw
                // item.
                BubbleStyle.PopType.SemesterBookItem semesterBookItem = new BubbleStyle.PopType.SemesterBookItem();
                semesterBookItem.id = String.valueOf(subSemesterItem.bookId);//书册id
                semesterBookItem.name = subSemesterItem.semesterName;
                semesterBookItem.versionId = popType.versionId;//版本id
                semesterBookItem.versionName = popType.versionName;//版本name
                semesterBookItem.semesterId = String.valueOf(subSemesterItem.semesterId);//学期id
                semesterBookItem.semesterName = subSemesterItem.semesterName;//学期name
                semesterBookItem.gradeId = gradeId1;//年级id
                semesterBookItem.gradeName = gradeName1;//年级name
                semesterBookItem.bookId = String.valueOf(subSemesterItem.bookId);//书册id
                semesterBookItem.bookName = subSemesterItem.bookName;//书册name
                popType.bookList.add(semesterBookItem);
            }
            bubbleStyle.versionList.add(popType);
        }
        return bubbleStyle;
    }

}
