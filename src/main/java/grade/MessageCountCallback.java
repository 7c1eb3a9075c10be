package grade;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;

import app.knowledge.grade.GradeHeaderView;

/**
 * Gets the unread total that MessageUnreadManager.fetchUnread hands on and shows it on the header.
 */
public final class MessageCountCallback implements ResultCallback<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeHeaderView header;

    public MessageCountCallback(GradeHeaderView header) {
        this.header = header;
    }

    @Override
    public void callback(Integer total) {
        header.showMessageCount(total == null ? 0 : total);
    }
}
