package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

import ui.dialog.DialogListener;

/**
 * A dialog body headed by a person: avatar (loaded from its address), title and subtitle, then an
 * image and an OK button with the given text (确定 when none); a close button when cancelable, and
 * a cancel button when given a text. Clicks and the avatar's arrival go to the DialogListener.
 */
public class HeadImageDialogView extends LinearLayout {

    private final ImageView imageView;
    private final TextView cancelView;
    private DialogListener callback;

    public HeadImageDialogView(Context context, String buttonText, String avatarUrl, String subtitle, String title, boolean cancelable) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);

        FrameLayout head = new FrameLayout(context);
        RecyclingImageView avatar = new RecyclingImageView(context);
        head.addView(avatar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        TextView closeView = SlideBottomListView.row(context, "×");
        closeView.setVisibility(cancelable ? VISIBLE : GONE);
        closeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick();
            }
        });
        head.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        avatar.bind(avatarUrl, 0, 0, null, new RecyclingImageView.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Drawable drawable, RecyclingImageView view) {
                if (callback != null) {
                    callback.onLoadImageSuccess();
                }
            }

            @Override
            public void onLoadFailed(RecyclingImageView view) {
            }
        });

        addView(SlideBottomListView.row(context, title));
        addView(SlideBottomListView.row(context, subtitle));
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // The image gives up height first, so that the buttons under it keep theirs on a short screen.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        TextView okView = SlideBottomListView.row(context, buttonText != null ? buttonText : "确定");
        okView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOkButtonClick();
            }
        });
        addView(okView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancelView = SlideBottomListView.row(context, "");
        cancelView.setVisibility(GONE);
        cancelView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick();
            }
        });
        addView(cancelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A cancel button with this text; null or empty shows none. */
    public void setCancelButton(String text) {
        cancelView.setText(text);
        cancelView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHeadImageCallBack(DialogListener callback) {
        this.callback = callback;
    }
}
