/*
 * Holds one card row: an untyped payload, the subject, card and book ids it belongs to, and flags
 * that mark it as the first or last card of its group. The constructor sets all of these, while
 * the show and item types stay 0 until their setters run.
 */
package app.course;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CardItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Object data;
    private int showType = 0;
    private int itemType = 0;

    public final int getItemType() {
        return this.itemType;
    }

    public final void setItemType(int type) {
        this.itemType = type;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final void setShowType(int type) {
        this.showType = type;
    }
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public String titleName;
    public String subjectId; // 科目Id
    public String cardId;

    public String bookId;

    public boolean isFirst;
    public boolean isLast;

    public final Object getData() {
        return this.data;
    }

    public CardItem(Object data, String subjectId, String cardId, String bookId, boolean isFirst, boolean isLast) {
        this.data = data;
        this.subjectId = subjectId;
        this.cardId = cardId;
        this.bookId = bookId;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

}
