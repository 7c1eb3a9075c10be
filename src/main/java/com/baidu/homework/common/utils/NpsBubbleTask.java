/*
 * A task that, when run, fills in and shows a bubble inside a root view taken from a BubbleHolder.
 * work reads the activity and root view from the holder and the link URL from the Npsshowbubble
 * model. It then sets the title, makes the view visible, logs an event and attaches one click
 * listener to both the button and the close image.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.baidu.homework.common.net.model.v1.Npsshowbubble;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.Task;

public final class NpsBubbleTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BubbleHolder holder;
    public final Npsshowbubble npsBubble;

    public NpsBubbleTask(BubbleHolder bubbleHolder, Npsshowbubble npsShowBubble) {
        this.holder = bubbleHolder;
        this.npsBubble = npsShowBubble;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WordSearchNewActivity activity = this.holder.activity;
        View rootView = this.holder.rootView;
        String linkUrl = this.npsBubble.linkUrl;
        // A second redirect, keyed to NpsPopupHelper's changeQuickRedirect and given the activity,
        // view, URL and the "word_home" tag, can take over the whole display. If it does, the view
        // is left untouched.
        if (PatchProxy.proxy(new Object[]{activity, rootView, linkUrl, "word_home"}, null, NpsPopupHelper.changeQuickRedirect, true, 21039, new Class[]{Activity.class, View.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView titleView = rootView.findViewById(2131301875);
        PatchProxyResult titleResult = PatchProxy.proxy(new Object[]{"word_home"}, null, NpsPopupHelper.changeQuickRedirect, true, 21041, new Class[]{String.class}, String.class);
        // The title comes from the redirect's result when it reports support, and otherwise from
        // the built-in default text.
        titleView.setText(titleResult.isSupported ? (String) titleResult.result
                : "\u5bf9\u5355\u8bcd\u67e5\u8be2\u6ee1\u610f\u5417\uff1f\u8bc4\u4e2a\u5206\u5427");
        Button rateButton = rootView.findViewById(2131301061);
        ImageView closeView = rootView.findViewById(2131298320);
        rootView.setVisibility(View.VISIBLE);
        NpsPopupHelper.logNpsEvent("JC_N14_0_1", "word_home");
        // One listener instance serves both clickable views and is built from the root view,
        // activity and URL.
        WordSearchClickListener listener = new WordSearchClickListener(rootView, activity, linkUrl);
        rateButton.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
        activity.isFinishing();
    }
}
