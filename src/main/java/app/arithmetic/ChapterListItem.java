/*
 * Holds one row of the chapter list. The response listener sets type 1 for a chapter header and
 * type 2 for a sub-section row, along with flags for the row's position.
 */
package app.arithmetic;

import com.baidu.homework.common.net.model.v1.OralarithmeticChapters;
import com.meituan.robust.ChangeQuickRedirect;

public final class ChapterListItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OralarithmeticChapters.ChaptersItem.SubSectionsItem subSection;
    public String chapterName;
    public boolean isLast;
    public boolean isSingle;
    public boolean isFirst;
    public int type;

    public ChapterListItem() {
    }

    public int getType() {
        return type;
    }
}
