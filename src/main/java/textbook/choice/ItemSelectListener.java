/*
 * Callback receiving a chosen subject item and its list position.
 */
package textbook.choice;

import app.course.BookSelection;

/**
 * 科目选择回调接口
 */
public interface ItemSelectListener {
    void onItemSelected(BookSelection.MajorGroup.SubjectItem item, int position);
}
