/*
 * Draws sticky section headers over a RecyclerView using a ViewProvider. getItemOffsets leaves
 * headerHeight pixels above each item whose section title differs from the previous item's.
 * onDrawOver renders each header view to a bitmap and paints it into that gap, pinned at the top
 * while its section scrolls and pushed up by the next section. Sections exist only as runs of
 * consecutive equal titles, which are fetched from the provider on every call.
 */
package com.baidu.homework.activity.composition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int rightMargin;
    public int headerHeight;

    /**
     * When true, headers start at the list's left padding; when false, they are right-aligned by
     * their measured width.
     */
    public boolean alignLeft;
    public ViewProvider headerProvider;

    public static final class SectionDecorationFactory {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SectionDecoration decoration;

        public SectionDecorationFactory() {}

        /**
         * Returns a factory holding a ready decoration with 50dp headers, no right margin and left
         * alignment, reading from the given provider; callers read its decoration field.
         */
        public static SectionDecorationFactory create(ViewProvider viewProvider) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewProvider}, null, changeQuickRedirect, true, 1147, new Class[]{ViewProvider.class}, SectionDecorationFactory.class);
            if (result.isSupported) {
                return (SectionDecorationFactory) result.result;
            }
            SectionDecorationFactory factory = new SectionDecorationFactory();
            SectionDecoration decoration = new SectionDecoration();
            decoration.headerHeight = DisplayUtils.dpToPx(50.0F);
            decoration.rightMargin = 0;
            decoration.alignLeft = true;
            decoration.headerProvider = viewProvider;
            factory.decoration = decoration;
            return factory;
        }
    }

    public final String getSectionTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1145, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (headerProvider != null) {
            return headerProvider.getItemTitle(position);
        }
        return null;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 1143, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        super.onDrawOver(canvas, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int pRight = parent.getWidth() - parent.getPaddingRight();
        // Holds the previous visible child's title, so only the first child of each visible run of
        // a section draws a header.
        String previousTitle = null;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String title = getSectionTitle(position);
            if ((title != null) && (!TextUtils.equals(title, previousTitle))) {
                int viewBottom = view.getBottom();
                // Pins the header: its bottom never rises above headerHeight, even after the child
                // scrolls above it.
                int top = Math.max(headerHeight, view.getTop());
                if (position + 1 < itemCount) {
                    String nextTitle = getSectionTitle(position + 1);
                    // When the next item starts a new section and this child's bottom is above the
                    // pinned line, the header follows that bottom up. For example, with
                    // headerHeight 150, child top -40 and bottom 100, top is first max(150, -40) =
                    // 150, then becomes 100, so the header is drawn from -50 to 100, partly pushed
                    // out.
                    if ((!title.equals(nextTitle)) && (viewBottom < top)) {
                        top = viewBottom;
                    }
                }
                View headerView = getItemView(position);
                // A missing header view ends drawing for the whole pass, not just for this child.
                if (headerView == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, headerHeight);
                headerView.setLayoutParams(layoutParams);
                headerView.setDrawingCacheEnabled(true);
                int childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                headerView.measure(childWidthSpec, childHeightSpec);
                // Laid out to the list's inner right edge minus rightMargin at the fixed band
                // height, then cached as a bitmap for drawing.
                headerView.layout(0, 0, pRight - rightMargin, headerHeight);
                headerView.buildDrawingCache();
                Bitmap bitmap = headerView.getDrawingCache();
                // Left-aligned headers start at paddingLeft; otherwise x is paddingLeft plus the
                // inner right edge minus the measured width.
                int marginLeft = paddingLeft + (alignLeft ? 0 : pRight - headerView.getMeasuredWidth());
                try {
                    // If the draw call runs out of memory, that header is skipped and the loop
                    // goes on.
                    canvas.drawBitmap(bitmap, marginLeft, top - headerHeight, null);
                } catch (OutOfMemoryError e) {
                }
            }
            previousTitle = title;
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 1142, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition can return -1 for a child being removed; with a provider such as
        // ChMidColUnitViewProvider, that gives a null title and no offset is added.
        int position = parent.getChildAdapterPosition(view);
        String headerTitle = getSectionTitle(position);
        if (headerTitle == null) {
            return;
        }
        if ((position == 0) || (isFirstInGroup(position))) {
            outRect.top = headerHeight;
        }
    }

    private boolean isFirstInGroup(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1144, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (position == 0) {
            return true;
        } else {
            int prevPosition = position - 1;
            return !TextUtils.equals(getSectionTitle(prevPosition), getSectionTitle(position));
        }
    }

    private View getItemView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1146, new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (headerProvider != null) {
            return headerProvider.getItemView(position);
        }
        return null;
    }
}
