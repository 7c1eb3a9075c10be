/*
 * Forwards every touch on its view to the long article fragment's gestureDetector and returns that
 * detector's answer. The event therefore counts as consumed exactly when the detector handles it.
 * The detector is read from the fragment on each event, so it must be set before touches arrive.
 */
package app.article;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.activity.user.ugc.LongArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LongArticleTouchListener implements View.OnTouchListener {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LongArticleEditFragment fragment;

    public LongArticleTouchListener(final LongArticleEditFragment longArticleEditFragment) {

        this.fragment = longArticleEditFragment;
    }

    // View.OnTouchListener
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // A patch for id 12578 can supply the boolean result instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 12578, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.fragment.gestureDetector.onTouchEvent(event);
    }
}
