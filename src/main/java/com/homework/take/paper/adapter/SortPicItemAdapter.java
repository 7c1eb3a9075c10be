/*
 * Shows photos in a RecyclerView grid of two or three columns. Each cell holds the photo, its
 * 1-based order number and the size of the photo's mListRectF list. Binding rotates and loads the
 * photo, pads the cell so the columns keep equal gaps, and sizes the image by whether its rotation
 * is a multiple of 180 degrees. It also attaches the click and long-press listeners. spanCount,
 * clickListener and longPressListener are read at bind time, so they only take effect for rows
 * bound after they are set. A null photo list gives zero rows.
 */
package com.homework.take.paper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import animation.QuestionUiHelper;

import app.display2.DisplayUtils;
import app.paper.ui.PhotoImageLoader;

import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SortPicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final List<PhotoInfo> photos;
    public boolean selectMode;
    /**
     * Set to true by ItemLongClickListener on every long press; nothing in this adapter resets it.
     */
    public boolean longPressed;
    /** Set once the user drags a photo to a new place. */
    public boolean orderChanged;
    /**
     * Column count used for padding and sizing: 3 selects the three-column rules, and any other
     * value selects the two-column ones.
     */
    public int spanCount;

    /**
     * tinySpace is 2.5 dp, so the three-column padding adds up to 5 dp per cell in every column.
     */
    public final int tinySpace = DisplayUtils.dpToPx(2.5f);
    public final int smallSpace = DisplayUtils.dpToPx(5f);
    public final int bottomSpace = DisplayUtils.dpToPx(10f);
    public final int topSpace = DisplayUtils.dpToPx(12f);

    /**
     * Layout inflated for each cell; it must contain the three child views that ViewHolder looks
     * up.
     */
    public int itemLayoutId = 2131494141;
    public int itemWidth;
    public int itemHeight;

    public ItemLongPressListener longPressListener;
    public View.OnClickListener clickListener;

    public SortPicItemAdapter(Context context, List<PhotoInfo> photos) {
        // Cells start square, 222.5 dp on each side; itemHeight is only read for rotated photos in
        // three-column mode.
        this.itemWidth = DisplayUtils.dpToPx(222.5f);
        this.itemHeight = itemWidth;
        this.context = context;
        this.photos = photos;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, SortPicItemAdapter.changeQuickRedirect, false, 31764, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it; RecyclerView adds it later.
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, SortPicItemAdapter.changeQuickRedirect, false, 31765, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Matches getItemCount, which reports 0 rows when photos is null.
        if (photos == null) {
            return;
        }
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder)holder;
        PhotoInfo info = photos.get(position);
        onBindViewHolder2(vh, info);
    }

    protected void onBindViewHolder2(ViewHolder holder, PhotoInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, SortPicItemAdapter.changeQuickRedirect, false, 31766, new Class[]{ViewHolder.class, PhotoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder == null) return;
        View root = holder.root;
        RecyclingImageView photoView = holder.photoView;
        if (photoView == null) {
            return;
        }
        // The rotation is applied to the view itself, so the loaded image is drawn turned by
        // info.rotate degrees.
        photoView.setRotation(info.rotate);
        PhotoImageLoader.bindPhotoView(4, photoView, info);


        // The column and the order number come from the holder's layout position, not from the
        // position passed to onBindViewHolder.
        int position = holder.getLayoutPosition();
        // Padding is only changed when the photo sits in a FrameLayout; otherwise the root keeps
        // the padding it already had.
        if (photoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)photoView.getLayoutParams();
            // 按所在列设置间距
            if (spanCount == 3) {
                int index = position % 3;
                if (index == 0) {
                    root.setPadding(0, 0, 2 * tinySpace, bottomSpace);
                } else if (index == 1) {
                    root.setPadding(tinySpace, 0, tinySpace, bottomSpace);
                } else {
                    root.setPadding(2 * tinySpace, 0, 0, bottomSpace);
                }
            } else {
                // In two columns, the left cell pads 5 dp on its right and the right cell 5 dp on
                // its left, and both get 12 dp on top. For example, position 3 gives 3 % 2 = 1, a
                // right cell.
                int index = position % 2;
                if (index == 0) {
                    root.setPadding(0, topSpace, smallSpace, 0);
                } else {
                    root.setPadding(smallSpace, topSpace, 0, 0);
                }
            }
        }
        // A new long-click listener is set on every bind, so it always refers to the holder now in
        // use.
        photoView.setOnLongClickListener(new ItemLongClickListener(this, holder));

        // When clickListener is null, a listener set by an earlier bind stays on the recycled
        // view.
        if (clickListener != null) {
            photoView.setOnClickListener(clickListener);
        }

        QuestionUiHelper.setWrongCount(holder.countText, info.mListRectF.size());
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
        if (layoutParams != null) {
            // A rotation of 0 or 180 gives a full-width image 222.5 dp high; 90 or 270 gives a
            // fixed itemWidth box.
            if (info.rotate % 180 == 0) { //横屏模式的图
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = itemWidth;
            } else { // 竖屏模式的图
                // Only the three-column case reads itemHeight; the two-column case stays square at
                // itemWidth.
                if (spanCount == 3) {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemHeight;
                } else {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemWidth;
                }
            }
            photoView.setLayoutParams(layoutParams);
        }
        // Numbers are shown from 1, so layout position 0 shows "1".
        holder.indexText.setText("" + (position + 1));
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, SortPicItemAdapter.changeQuickRedirect, false, 31768, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (photos == null) {
            return 0;
        } else {
            return photos.size();
        }
    }

    public interface ItemLongPressListener {
        void onLongPress(ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View root;
        public final RecyclingImageView photoView;
        public final TextView indexText;
        public final TextView countText;

        /**
         * The views are looked up once per holder; a lookup that finds nothing leaves its field
         * null.
         */
        public ViewHolder(View view) {
            super(view);
            root = view;
            photoView = view.findViewById(2131301151);
            indexText = view.findViewById(2131301153);
            countText = view.findViewById(2131297625);
        }
    }
}
