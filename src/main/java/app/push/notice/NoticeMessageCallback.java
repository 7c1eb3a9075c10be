/*
 * Handler callback that shows (message 0) or hides (message 1) the NoticeBar carried in msg.obj.
 * Showing attaches the bar's layout under its parent if it is detached, then slides it in at once,
 * or, when the layout has not been laid out yet, leaves the start to a layout-change listener.
 * Hiding removes a bar that is not visible directly; otherwise it animates the bar up out of view
 * and hands the direction from msg.arg1 to the slide-out listener. Both codes return true, and
 * other codes return false so the Handler handles them.
 */
package app.push.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.baidu.homework.activity.feedback.FeedbackClickListener;
import com.baidu.homework.common.push.notice.NoticeBar;
import com.baidu.homework.common.push.notice.NoticeBarAttachListener;
import com.baidu.homework.common.push.notice.NoticeBarLayout;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

/**
 * 处理通知条显示与隐藏消息
 */
public final class NoticeMessageCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message msg) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{msg}, null, NoticeBar.changeQuickRedirect, true, 19441,
                        new Class[]{Message.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        switch (msg.what) {
            case 0:
                final NoticeBar bar = (NoticeBar) msg.obj;
                Context context = bar.context;
                final NoticeBarLayout layout = bar.layout;
                if (!PatchProxy.proxy(new Object[0], bar, NoticeBar.changeQuickRedirect, false, 19433,
                        new Class[0], Void.TYPE).isSupported) {
                    if (layout.getParent() == null) {
                        // 如果不在 view tree 中插入到 parent 中
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The top margin equal to the status bar height keeps the bar below it,
                        // and the bar spans the parent's width minus 8 dp on each side.
                        lp.topMargin = ActivityUtils.getStatusBarHeight();
                        lp.leftMargin = DisplayUtils.dpToPx(context, 8.0F);
                        lp.rightMargin = DisplayUtils.dpToPx(context, 8.0F);
                        bar.parent.addView(layout, lp);
                    }
                    layout.setOnAttachStateChangeListener(new NoticeBarAttachListener(bar));
                    // Before the first layout pass the view's size is not yet settled, so the
                    // slide-in is not started here while isLaidOut is false.
                    if (!ViewCompat.isLaidOut(layout)) {
                        layout.setOnLayoutChangeListener(new FeedbackClickListener(bar));
                    } else {
                        // 已完成布局，播放进入动画
                        bar.slideIn();
                    }
                }
                return true;
            case 1:
                final NoticeBar instance = (NoticeBar) msg.obj;
                int direction = msg.arg1;
                View view = instance.layout;
                if (!PatchProxy.proxy(new Object[]{direction}, instance, NoticeBar.changeQuickRedirect, false, 19436,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    // A bar that is not VISIBLE has nothing to animate, so removeBar runs at once
                    // with the same direction.
                    if (view.getVisibility() != View.VISIBLE) {
                        // 未展示，直接移除
                        instance.removeBar(direction);
                        return true;
                    }
                    if (!PatchProxy.proxy(new Object[]{direction}, instance, NoticeBar.changeQuickRedirect, false,
                            19435, new Class[]{int.class}, Void.TYPE).isSupported) {
                        // The target moves the bar up by its own height plus the status bar
                        // height, which also clears the top margin set when it was attached; for
                        // example, a height of 150 px and a status bar of 72 px give a translation
                        // of -222 px over 260 ms.
                        ViewCompat.animate(view).translationY(-view.getHeight() - ActivityUtils.getStatusBarHeight())
                                .setInterpolator(NoticeBar.interpolator).setDuration(260L)
                                .setListener(instance.new SlideOutListener(direction)).start();
                        return true;
                    }
                }
                return true;
        }

        return false;
    }
}
