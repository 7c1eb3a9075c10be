/*
 * Converts a practice book selector response into the BookSelection model. Versions become major
 * groups and books become subject items, and each subject also records its group as its semester.
 */
package textbook.choice;

import app.course.BookSelection;

import com.baidu.homework.common.net.model.v1.PracBookSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 将PracBookSelector转换为BookSelection
 */
public final class PracBookSelectorMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将 PracBookSelector 转换为 BookSelection
     */
    public static BookSelection convert(final PracBookSelector source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2779, new Class[]{PracBookSelector.class}, BookSelection.class);
        if (result.isSupported) {
            return (BookSelection) result.result;
        }
        final BookSelection target = new BookSelection();
        
        // The selected book maps to subId and its version to majorId; a null source, selected or
        // result throws NullPointerException.
        target.selected.subId = source.selected.bookId;
        target.selected.majorId = source.selected.versionId;
        
        // Source order is kept, so group i in the result is version i of the source.
        for (int i = 0; i < source.result.size(); i++) {
            final PracBookSelector.ResultItem sourceItem = source.result.get(i);
            final BookSelection.MajorGroup targetItem = new BookSelection.MajorGroup();
            targetItem.majorId = sourceItem.versionId;
            targetItem.majorName = sourceItem.versionName;
            
            for (int j = 0; j < sourceItem.items.size(); j++) {
                final PracBookSelector.ResultItem.ItemsItem sourceSubItem = sourceItem.items.get(j);
                final BookSelection.MajorGroup.SubjectItem targetSubItem = new BookSelection.MajorGroup.SubjectItem();
                // Book id and name fill both the subject and book fields. For example, a book with
                // id 12 and name Grade 3 under version 5 gives subId 12, bookId 12 and semesterId
                // 5.
                targetSubItem.subId = sourceSubItem.bookId;
                targetSubItem.subName = sourceSubItem.bookName;
                targetSubItem.bookId = sourceSubItem.bookId;
                targetSubItem.bookName = sourceSubItem.bookName;
                // Semester values come from the enclosing group, so every subject in one version
                // shares the same semester.
                targetSubItem.semesterId = targetItem.majorId;
                targetSubItem.semesterName = targetItem.majorName;
                // A version with an empty item list still produces a group, just with no subjects.
                targetItem.items.add(targetSubItem);
            }
            target.result.add(targetItem);
        }
        
        return target;
    }
}
