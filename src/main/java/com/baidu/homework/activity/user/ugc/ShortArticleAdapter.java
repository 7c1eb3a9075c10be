/*
 * Backs the short-article image grid. It renders each URI in the shared images list as a square
 * thumbnail with a delete button, plus a trailing add tile while there are fewer than nine images.
 * The fragment must set images, activity and fragment after construction; getItemCount reads
 * images directly, so the list must be non-null before the RecyclerView asks for counts. Click
 * listeners are created fresh on every bind and reach the fragment through the fragment field.
 * Each Robust-patched method returns the patch's result when the patch reports support.
 */
package com.baidu.homework.activity.user.ugc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.printer.bleuuid.ViewInflater;
import bitmaps.BitmapUtils2;
import app.display2.DisplayUtils;

import java.util.ArrayList;

public class ShortArticleAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the fragment's imageUris. The fragment and the remove listener change it and
     * then notify this adapter.
     */
    public ArrayList<Uri> images;
    public FragmentActivity activity;
    public ShortArticleEditFragment fragment;

    // Not meant to be used; always fails.
    public ShortArticleAdapter() {
        throw null;
    }

    public ShortArticleAdapter(int unused) {
    }

    @Override
    public final int getItemCount() {
        ArrayList<Uri> images = this.images;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12586, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Counts: 0 images gives 1 (only the add tile), 4 gives 5 with the tile at position 4, and
        // 8 gives 9. Nine or more gives 9 with no tile, so at most the first nine images are
        // shown.
        if (images.size() == 0) {
            return 1;
        } else if (images.size() < 9) {
            return images.size() + 1;
        } else {
            return 9;
        }
    }

    /**
     * Only a holder for the four views; onCreateViewHolder assigns them after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView image;
        public ImageView addIcon;
        public View deleteButton;
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12587, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final ArrayList<Uri> images = this.images;
        // A second patch check covers the binding step itself, separate from the override's check
        // above.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12585, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The last cell is the add tile only while there is room for more images; with nine images
        // every position is an image.
        if (images.size() < 9 && position == getItemCount() - 1) {
            // Holders are recycled, so each branch sets the visibility of all three views again.
            ImageView image = viewHolder.image;
            View deleteButton = viewHolder.deleteButton;
            ImageView addIcon = viewHolder.addIcon;
            View container = viewHolder.container;
            image.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            container.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFF8F8F8")));
            container.setOnClickListener(new AddImageClickListener(this));
        } else {
            ImageView image = viewHolder.image;
            ImageView addIcon = viewHolder.addIcon;
            View deleteButton = viewHolder.deleteButton;
            image.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.INVISIBLE);
            viewHolder.container.setBackgroundDrawable(null);
            final Uri imageUri = images.get(position);
            // Decoding is bounded to 1024 by 1024, and the bitmap is cropped to a square before
            // display. A null decode hides the cell's views, but its listeners are still attached.
            final Bitmap decodeBitmapFromUri = BitmapUtils2.decodeBitmapFromUri(this.activity, imageUri, 1024, 1024);
            if (decodeBitmapFromUri != null) {
                image.setImageBitmap(ArticleEditor.cropToSquare(decodeBitmapFromUri));
            } else {
                image.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
            }
            image.setOnClickListener(new ImageClickListener(this, imageUri));
            deleteButton.setOnClickListener(new RemoveImageClickListener(this, imageUri));
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.image.getLayoutParams();
        // Three equal columns share the screen width less 50dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 150) / 3 = 310 px, applied as both width and height.
        final int screenWidthPixels = (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(50.0f)) / 3;
        layoutParams.width = screenWidthPixels;
        layoutParams.height = screenWidthPixels;
        viewHolder.image.setLayoutParams(layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 12588, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Only one view type exists, so viewType plays no part in inflating.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 12584, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        ViewHolder viewHolder;
        if (proxy.isSupported) {
            viewHolder = (ViewHolder) proxy.result;
        } else {
            final View view = ViewInflater.inflate(viewGroup, R.layout.griditem_image, viewGroup, false);
            viewHolder = new ViewHolder(view);
            viewHolder.container = view.findViewById(R.id.image_read_item_upload_talk_image_wrap);
            viewHolder.image = view.findViewById(R.id.image_read_item_upload_talk_image);
            viewHolder.deleteButton = view.findViewById(R.id.image_read_item_upload_talk_image_delete);
            viewHolder.addIcon = view.findViewById(R.id.image_read_item_upload_talk_image_add_icon);
        }
        return viewHolder;
    }
}
