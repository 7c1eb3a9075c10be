package androidx.core.content;

import com.baidu.homework.common.push.notice.NoticeBarAttachListener;

/**
 * Work posted to a handler, chosen by kind. Kind 5: the notice bar's layout left the window while
 * the manager still held the bar as current or next, so the bar is removed as dismissed by hand
 * (event 3).
 */
public final class PostedTaskRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public PostedTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((NoticeBarAttachListener) target).bar.removeBar(3);
                break;
        }
    }
}
