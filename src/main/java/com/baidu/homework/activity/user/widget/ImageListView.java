/*
 * A row of equally sized image views, each bound to one string from a list, with as many shown as
 * fit in the current width. setImageList posts the work so it runs after layout. autoSetImageList
 * then measures the free width, may resize this view to fit fewer images and post another pass,
 * and finally fills or rebinds the child views. onLayout turns off the layout weight once the view
 * is measured wider than its width setting.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import app.display2.DisplayUtils;

public class ImageListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both values are in pixels, converted from dp once in init. Each image takes a slot of
     * mImageSize plus mImageSpace on each side.
     */
    private int mImageSize;
    private int mImageSpace;

    public ImageListView(Context context) {
        this(context, null);
    }

    public ImageListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImageListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13307, new Class[0], Void.TYPE).isSupported) {
            this.mImageSize = DisplayUtils.dpToPx(getContext(), 20.0f);
            this.mImageSpace = DisplayUtils.dpToPx(getContext(), 2.0f);
        }
    }

    private RecyclingImageView getImageView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13311, new Class[0], RecyclingImageView.class);
        if (result.isSupported) {
            return (RecyclingImageView) result.result;
        }
        RecyclingImageView recyclingImageView = new RecyclingImageView(getContext());
        // Each slot is square: 20 dp at density 2 is 40 px, plus 2 × 4 px of spacing, giving 48 px
        // each way. The side padding keeps the picture itself 40 px wide.
        recyclingImageView.setLayoutParams(new LayoutParams(this.mImageSize + (this.mImageSpace * 2), this.mImageSize + (this.mImageSpace * 2)));
        recyclingImageView.setPadding(this.mImageSpace, 0, this.mImageSpace, 0);
        return recyclingImageView;
    }

    private int getImageCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13312, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Integer division drops partial slots: a 200 px width with 10 px padding on each side and
        // 48 px slots gives 180 / 48 = 3. Before the first layout getWidth is 0, so the result is
        // 0.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (this.mImageSize + (this.mImageSpace * 2));
    }

    public void autoSetImageList(List<String> list) {
        // Null lists are ignored, and an empty list collapses the view to zero width with weight
        // 0.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13309, new Class[]{List.class}, Void.TYPE).isSupported && list != null) {
            if (list.isEmpty()) {
                setLayoutParams(new LayoutParams(0, (int) LayoutParams.MATCH_PARENT, 0.0f));
                invalidate();
                return;
            }
            int imageCount = getImageCount();
            // No slot fits yet, for example before layout or when the view is too narrow. The view
            // is widened to one slot plus padding, and the list is retried after the next layout.
            if (imageCount <= 0) {
                setLayoutParams(new LayoutParams(getPaddingLeft() + this.mImageSize + (this.mImageSpace * 2) + getPaddingRight(), (int) LayoutParams.MATCH_PARENT, 0.0f));
                invalidate();
                setImageList(list);
            } else if (list.size() < imageCount) {
                setLayoutParams(new LayoutParams(getPaddingLeft() + (list.size() * (this.mImageSize + (this.mImageSpace * 2))) + getPaddingRight(), (int) LayoutParams.MATCH_PARENT, 0.0f));
                invalidate();
                setImageList(list);
            } else if (imageCount == getChildCount()) {
                for (int i = 0; i < imageCount; i++) {
                    ((RecyclingImageView) getChildAt(i)).bind(list.get(i), 2131231430, 2131231430);
                }
            } else {
                // The child count differs, so all children are replaced with imageCount new views,
                // each bound to the string at its index.
                removeAllViews();
                for (int i2 = 0; i2 < imageCount; i2++) {
                    RecyclingImageView imageView = getImageView();
                    imageView.bind(list.get(i2), 2131231430, 2131231430);
                    addView(imageView);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, 13310, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onLayout(z, i, i2, i3, i4);
            // MATCH_PARENT and WRAP_CONTENT are negative, so with either of them the weight is
            // always cleared here; with a fixed width, the weight is cleared only when the
            // measured width exceeds it.
            if (getLayoutParams() instanceof LayoutParams) {
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                if (getMeasuredWidth() > layoutParams.width) {
                    layoutParams.weight = 0.0f;
                }
            }
        }
    }

    public void setImageList(final List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13308, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Posting runs the pass after pending layout, so getWidth in autoSetImageList is
            // meaningful. The pass is skipped if the view is not shown when it runs, which also
            // ends the retry chain.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13313, new Class[0], Void.TYPE).isSupported && ImageListView.this.isShown()) {
                        ImageListView.this.autoSetImageList(list);
                    }
                }
            });
        }
    }
}
