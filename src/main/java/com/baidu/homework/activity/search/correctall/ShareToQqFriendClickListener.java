/*
 * Stores a fixed set of share arguments when built, and on each click passes them, along with the
 * clicked view, to CorrectShareDialog.shareToQqFriend.
 */
package com.baidu.homework.activity.search.correctall;

import android.view.View;

import com.baidu.homework.activity.search.core.FuseResult;

public final class ShareToQqFriendClickListener implements View.OnClickListener {
    public final View view;
    public final CorrectShareDialog shareDialog;
    public final FuseResult result;
    public final int index;
    /**
     * Holds the same array reference that was passed in, so any later change the caller makes to
     * it shows at click time.
     */
    public final byte[] bytes;
    public final boolean flag;
    public final String text;

    public ShareToQqFriendClickListener(View view, CorrectShareDialog shareDialog, FuseResult result, int index, byte[] bytes, boolean flag, String text) {
        this.view = view;
        this.shareDialog = shareDialog;
        this.result = result;
        this.index = index;
        this.bytes = bytes;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void onClick(View clickedView) {
        // The stored view and the clicked view are passed as separate arguments.
        CorrectShareDialog.shareToQqFriend(view, shareDialog, result, index,
                bytes, flag, text, clickedView);
    }
}
