/*
 * Shows photos as a RecyclerView row of thumbnails and marks one of them as selected. Each bound
 * row loads its PhotoInfo into the image view, shows the indicator only at selectedPosition and
 * applies the photo's rotation. It also attaches a MainPicItemClickListener that holds this
 * adapter and the row index. setSelectedPosition updates the index and asks for the rows around it
 * to be rebound.
 */
package com.homework.take.paper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.paper.ui.PhotoImageLoader;

import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.view.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MainPicItemAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds PhotoInfo entries. getItemCount calls size on it with no null check, so it must be set
     * before the adapter is used.
     */
    public ArrayList photos;
    /**
     * Index of the only row whose indicator view is visible.
     */
    public int selectedPosition;
    public ControllerHolder listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final RecyclingImageView imageView;
        public final View selectedIndicator;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(2131301151);
            this.selectedIndicator = view.findViewById(2131301152);
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
            // The same CENTER_CROP value is passed for all three arguments.
            this.imageView.setScaleTypes(scaleType, scaleType, scaleType);
        }
    }

    public final void setSelectedPosition(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 31745, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = i;
        // The field is assigned first, so the three calls refresh the new index and its two
        // neighbours; for example, i = 3 rebinds rows 4, 3 and 2.
        notifyItemChanged(i + 1);
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(this.selectedPosition - 1);
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31750, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.photos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31751, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // This second PatchProxy check guards the row-binding helper; if it is patched, all of the
        // binding below is skipped.
        if (PatchProxy.proxy(new Object[]{viewHolder2, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31749, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PhotoInfo photoInfo = (PhotoInfo) this.photos.get(i);
        RecyclingImageView recyclingImageView = viewHolder2.imageView;
        View view = viewHolder2.selectedIndicator;
        PhotoImageLoader.bindPhotoView(1, recyclingImageView, photoInfo);
        // The indicator is set to visible or gone on every bind, so a recycled row never keeps the
        // other state.
        if (this.selectedPosition == i) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // The listener captures the index i used for this bind.
        recyclingImageView.setOnClickListener(new MainPicItemClickListener(this, i));
        // Rotation comes from the photo and is given in degrees, as View.setRotation expects.
        recyclingImageView.setRotation(photoInfo.rotate);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31752, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31748, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
            // Inflated without a parent, so the RecyclerView's layout params are not applied to
            // the root at this point.
            viewHolder = proxy2.isSupported ? (ViewHolder) proxy2.result : new ViewHolder(View.inflate(viewGroup.getContext(), 2131494126, null));
        }
        return viewHolder;
    }
}
