/*
 * A pull-to-refresh recycler list for the feed. It tracks whether a child has asked it not to
 * intercept touches, can start a refresh from code, and can enlarge its end-of-list footer.
 * requestDisallowInterceptTouchEvent records the flag. dispatchTouchEvent clears that flag on each
 * ACTION_UP and sends events either through superDispatchTouchEvent or through the inherited
 * dispatchTouchEvent. setLoadHeightIsOpen must be called before setDataStatus for the footer
 * change to apply.
 */
package com.baidu.homework.activity.ask_feed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class FeedRecyclerPullView extends HomeworkRecyclerPullView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last value passed to requestDisallowInterceptTouchEvent. It decides which dispatch
     * path each touch event takes.
     */
    private boolean disallowInterceptTouchEvent = false;
    /**
     * Written by setLoadHeightIsOpen and read only by setDataStatus.
     */
    boolean isOpen;

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Named, not numbered: this layout's number belongs to the search history chip
        // (home_search_word_item) in the numbering the app's other classes use.
        initView(R.layout.common_recycler_pull_view);
        this.mRefreshContainer.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099726));
    }

    public FeedRecyclerPullView(Context context) {
        super(context);
    }

    public FeedRecyclerPullView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        // The boolean is boxed as the Byte 1 or 0 for the patch proxy, while the declared
        // parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(disallowInterceptTouchEvent ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 125, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the call to super so the next dispatchTouchEvent call sees the new value.
        this.disallowInterceptTouchEvent = disallowInterceptTouchEvent;
        super.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 126, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Clearing the flag on ACTION_UP means each gesture starts with interception allowed. The
        // up event itself then takes the inherited path, because the flag is already false.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }
        // While interception is disallowed, events go through superDispatchTouchEvent; otherwise
        // they go through HomeworkRecyclerPullView's own dispatchTouchEvent.
        return this.disallowInterceptTouchEvent ? super.superDispatchTouchEvent(motionEvent) : super.dispatchTouchEvent(motionEvent);
    }

    public void scrollUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state and padding are set first so they are in place when scrollToUpdate runs. For
        // example, if dpToPx(80) gives 240 px, mPadding becomes -240.
        this.mState = 5;
        this.mPadding = -DisplayUtils.dpToPx(80.0f);
        scrollToUpdate();
    }

    /**
     * A plain setter with no patch check. It affects only later setDataStatus calls.
     */
    public void setLoadHeightIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void setDataStatus(RecyclerPullView.DataStatus dataStatus) {
        if (PatchProxy.proxy(new Object[]{dataStatus}, this, changeQuickRedirect, false, 127, new Class[]{RecyclerPullView.DataStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setDataStatus(dataStatus);
        // Only when the load-height option is open and the list has no more items does the footer
        // grow to 80dp, grey and centred. Nothing in this method restores
        // those sizes for later statuses.
        if (this.isOpen && dataStatus == RecyclerPullView.DataStatus.LIST_NO_MORE) {
            // The heights are changed on the existing layout params objects, and this method
            // issues no requestLayout. Because super.setDataStatus runs first, these values are
            // the last ones written.
            this.mFooterLayout.getLayoutParams().height = DisplayUtils.dpToPx(80.0f);
            this.mFooterLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            this.mFooterMoreView.getLayoutParams().height = DisplayUtils.dpToPx(80.0f);
            this.mFooterMoreView.setGravity(Gravity.CENTER);
        }
    }
}
