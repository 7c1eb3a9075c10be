/*
 * Carries a push bean on a notice bar callback. showNotice attaches one to each bar it fills as
 * pendingNotice.
 */
package push2;

import com.baidu.homework.common.net.model.v1.PushNotifyBean;
import com.baidu.homework.common.push.notice.NoticeBar;
import com.meituan.robust.ChangeQuickRedirect;

public final class PushNoticeCallback extends NoticeBar.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PushNotifyBean bean;

    public PushNoticeCallback(PushNotifyBean bean) {
        this.bean = bean;
    }
}
