/*
 * Container view for one notice bar: it inflates its content, exposes the title, content, action,
 * icon and root views found after inflation, and forwards two view events to a NoticeBar. On
 * layout it casts its layout-change listener to FeedbackClickListener, takes that listener's
 * target as the NoticeBar, starts slideIn and clears the listener. On detach it casts its attach
 * listener to NoticeBarAttachListener and, if the manager still holds that bar as current or next,
 * posts a task on the bar's handler. With no listener set, both events only reach the superclass.
 */
package com.baidu.homework.common.push.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.PostedTaskRunnable;
import androidx.core.view.ViewCompat;

import com.baidu.homework.R;
import com.baidu.homework.activity.feedback.FeedbackClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoticeBarLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mActionView;
    private TextView mContentView;
    private ImageView mIconView;
    /**
     * Set through setOnAttachStateChangeListener; read in onDetachedFromWindow.
     */
    private NoticeBarAttachStateListener mOnAttachStateChangeListener;
    /**
     * Set through setOnLayoutChangeListener; read and then cleared in onLayout.
     */
    private NoticeBarLayoutChangeListener mOnLayoutChangeListener;
    private View mRootView;
    private TextView mTitleView;

    public interface NoticeBarAttachStateListener {
    }

    public interface NoticeBarLayoutChangeListener {
    }

    /**
     * The listener must be a FeedbackClickListener whose target is a NoticeBar, or the casts in
     * onLayout throw ClassCastException; null disables the slide-in hook.
     */
    public void setOnLayoutChangeListener(NoticeBarLayoutChangeListener noticeBarLayoutChangeListener) {
        this.mOnLayoutChangeListener = noticeBarLayoutChangeListener;
    }

    /**
     * The listener must be a NoticeBarAttachListener, or the cast in onDetachedFromWindow throws
     * ClassCastException.
     */
    public void setOnAttachStateChangeListener(NoticeBarAttachStateListener noticeBarAttachStateListener) {
        this.mOnAttachStateChangeListener = noticeBarAttachStateListener;
    }

    /**
     * This and the getters below return fields that onFinishInflate fills; they are null before it
     * runs.
     */
    public TextView getTitleView() {
        return this.mTitleView;
    }

    public TextView getContentView() {
        return this.mContentView;
    }

    public TextView getActionView() {
        return this.mActionView;
    }

    public ImageView getIconView() {
        return this.mIconView;
    }

    public View getRootView() {
        return this.mRootView;
    }

    public NoticeBarLayout(Context context) {
        this(context, null);
    }

    public NoticeBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A clickable view consumes the touches it receives, so taps on the bar do not fall
        // through to views beneath it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.push_notice_layout_content, this);
        // Live region 1 is the polite mode, so accessibility services announce changes to the
        // bar's content without interrupting.
        ViewCompat.setAccessibilityLiveRegion(this, 1);
    }

    /**
     * Looks up the child views by id; the icon view comes from the id avatar.
     */
    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19449, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
            this.mRootView = findViewById(R.id.push_notice_layout_container);
            this.mTitleView = findViewById(R.id.push_notice_title);
            this.mContentView = findViewById(R.id.push_notice_content);
            this.mActionView = findViewById(R.id.push_notice_action);
            this.mIconView = findViewById(R.id.avatar);
        }
    }

    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19451, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
        }
    }

    /**
     * Posting from here, instead of acting inline, defers the work until the detach call has
     * returned and the handler's main looper reaches it.
     */
    public void onDetachedFromWindow() {
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19452, new Class[0], cls).isSupported) {
            super.onDetachedFromWindow();
            NoticeBarAttachStateListener noticeBarAttachStateListener = this.mOnAttachStateChangeListener;
            if (noticeBarAttachStateListener != null) {
                NoticeBarAttachListener attachListener = (NoticeBarAttachListener) noticeBarAttachStateListener;
                if (!PatchProxy.proxy(new Object[]{this}, attachListener, NoticeBarAttachListener.changeQuickRedirect, false, 19444, new Class[]{View.class}, cls).isSupported) {
                    NoticeBar noticeBar = attachListener.bar;
                    Class booleanClass = Boolean.TYPE;
                    // Two patch checks can answer the shown-or-queued question, first the bar's
                    // and then the manager's; only when neither does is the manager's state read.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], noticeBar, NoticeBar.changeQuickRedirect, false, 19432, new Class[0], booleanClass);
                    boolean shownOrQueued;
                    if (proxy.isSupported) {
                        shownOrQueued = ((Boolean) proxy.result).booleanValue();
                    } else {
                        NoticeManager manager = NoticeManager.getInstance();
                        NoticeManager.NoticeCallback noticeCallback = noticeBar.callback;
                        PatchProxyResult managerProxy = PatchProxy.proxy(new Object[]{noticeCallback}, manager, NoticeManager.changeQuickRedirect, false, 19461, new Class[]{NoticeManager.NoticeCallback.class}, booleanClass);
                        if (managerProxy.isSupported) {
                            shownOrQueued = ((Boolean) managerProxy.result).booleanValue();
                        } else {
                            synchronized (manager.lock) {
                                // Read under the manager's lock so current and next are checked as
                                // one consistent pair.
                                shownOrQueued = manager.isCurrent(noticeCallback) || manager.isNext(noticeCallback);
                            }
                        }
                    }
                    // The bar is still shown or waiting to be shown
                    if (shownOrQueued) {
                        noticeBar.handler.post(new PostedTaskRunnable(attachListener, 5));
                    }
                }
            }
        }
    }

    /**
     * The boolean is the changed flag and the four ints are the new bounds; they are passed along
     * as they are.
     */
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19450, clsArr, cls).isSupported) {
            super.onLayout(z, i, i2, i3, i4);
            NoticeBarLayoutChangeListener noticeBarLayoutChangeListener = this.mOnLayoutChangeListener;
            if (noticeBarLayoutChangeListener != null) {
                NoticeBar noticeBar = (NoticeBar) ((FeedbackClickListener) noticeBarLayoutChangeListener).target;
                // onLayout fires on every layout pass, so clearing the listener afterwards limits
                // the slide-in to the first pass, when getHeight already holds the measured height
                // that slideIn needs.
                if (!PatchProxy.proxy(new Object[]{this, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, noticeBar, NoticeBar.changeQuickRedirect, false, 19438, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, cls).isSupported) {
                    // Slide in once the bar has been laid out, then stop listening
                    noticeBar.slideIn();
                    noticeBar.layout.setOnLayoutChangeListener(null);
                }
            }
        }
    }
}
