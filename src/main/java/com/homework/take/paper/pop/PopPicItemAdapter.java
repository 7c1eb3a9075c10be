/*
 * Shows each PhotoInfo in its photos list as a thumbnail with a check icon, a selection mask and a
 * count label. PopSaveExportController refills the list with clear and addAll, so it holds the
 * same PhotoInfo objects as the selector's list. Each bind attaches a PhotoItemClickListener that
 * flips isSel on the bound photo, calls selectionListener and redraws. Selection therefore lives
 * on the shared PhotoInfo objects, not in the adapter. Each overridden method first offers its
 * call to PatchProxy and runs its own body only when the proxy is not supported.
 */
package com.homework.take.paper.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;

import listener.PaperPopCallback;

public class PopPicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    /**
     * Raw list whose elements are cast to PhotoInfo on bind, so anything else added here fails
     * with ClassCastException.
     */
    public final ArrayList photos = new ArrayList();
    /**
     * Called on every item tap; when it is null only the notification is skipped, and the redraw
     * still happens.
     */
    public PaperPopCallback selectionListener;

    /**
     * Converted to pixels once per adapter and applied to the image only for photos turned by an
     * odd multiple of 90 degrees.
     */
    public final int thumbHeight = DisplayUtils.dpToPx(90.0f);
    public final int thumbWidth = DisplayUtils.dpToPx(126.0f);

    public PopPicItemAdapter(Activity context2) {
        this.context = context2;
    }

    /**
     * Caches the four child views, looked up once per inflated item; findViewById yields null for
     * a missing id, and binding skips a holder whose image or check icon is null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ImageView checkIcon;
        public final RecyclingImageView photoImage;
        public final TextView pageCountText;
        public final View selectedMask;

        public ViewHolder(View view2) {
            super(view2);
            this.photoImage = view2.findViewById(2131301151);
            this.checkIcon = view2.findViewById(2131301154);
            this.selectedMask = view2.findViewById(2131301155);
            this.pageCountText = view2.findViewById(2131297625);
        }
    }

    @Override
    public final int getItemCount() {
        Object result;
        // Returns the size of photos, or 0 if the list is null; a supported proxy result is
        // unboxed instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31942, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            ArrayList arrayList = this.photos;
            if (arrayList == null) {
                return 0;
            }
            result = Integer.valueOf(arrayList.size());
        }
        return ((Integer) result).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding runs in two proxied stages: this one fetches the PhotoInfo at position, and the
        // inner one fills the holder; a position outside the list makes get throw.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31940, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ArrayList arrayList = this.photos;
            if (arrayList != null) {
                ViewHolder holder2 = (ViewHolder) holder;
                PhotoInfo photoInfo = (PhotoInfo) arrayList.get(position);
                if (!PatchProxy.proxy(new Object[]{holder2, photoInfo}, this, changeQuickRedirect, false, 31941, new Class[]{ViewHolder.class, PhotoInfo.class}, Void.TYPE).isSupported) {
                    if (holder2 != null) {
                        TextView pageCountText = holder2.pageCountText;
                        View selectedMask = holder2.selectedMask;
                        ImageView checkIcon = holder2.checkIcon;
                        RecyclingImageView photoImage = holder2.photoImage;
                        // When either view is missing nothing is set, and the item keeps whatever
                        // it showed before.
                        if (photoImage != null && checkIcon != null) {
                            photoImage.setRotation((float)photoInfo.rotate);
                            PhotoImageLoader.bindPhotoView(3, photoImage, photoInfo);
                            holder2.getLayoutPosition();
                            // A fresh listener per bind ties the click to the photo now at this
                            // position, so a recycled view never toggles the photo it showed
                            // earlier.
                            holder2.itemView.setOnClickListener(new PhotoItemClickListener(this, photoInfo));
                            // Check icon and mask follow isSel on every bind, which is why a tap
                            // only needs notifyDataSetChanged to refresh them.
                            if (photoInfo.isSel) {
                                checkIcon.setImageResource(2131233324);
                                selectedMask.setVisibility(View.VISIBLE);
                            } else {
                                checkIcon.setImageResource(2131233316);
                                selectedMask.setVisibility(View.GONE);
                            }
                            checkIcon.setVisibility(View.VISIBLE);
                            // Rotated by 90/270 degrees: swap to the fixed thumbnail size
                            ViewGroup.LayoutParams lp = photoImage.getLayoutParams();
                            if (lp != null) {
                                // Example: rotate 0 or 180 gives 0 and the image fills its parent;
                                // rotate 90 or 270 gives 90 and the image gets thumbWidth by
                                // thumbHeight.
                                if (photoInfo.rotate % 180 == 0) {
                                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                } else {
                                    lp.width = this.thumbWidth;
                                    lp.height = this.thumbHeight;
                                }
                                photoImage.setLayoutParams(lp);
                            }
                            // For viewType 2 an item with no rectangles is hidden entirely, while
                            // one with three entries in mListRectF stays visible and the label
                            // gets 3. Any other viewType shows the item with a count of 0.
                            if (photoInfo.viewType == 2) {
                                if (photoInfo.mListRectF.size() > 0) {
                                    holder2.itemView.setVisibility(View.VISIBLE);
                                    QuestionUiHelper.setWrongCount(pageCountText, photoInfo.mListRectF.size());
                                    return;
                                }
                                holder2.itemView.setVisibility(View.GONE);
                                return;
                            }
                            QuestionUiHelper.setWrongCount(pageCountText, 0);
                            holder2.itemView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31939, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Inflates the item layout with attachToRoot false, since RecyclerView attaches the view
        // itself.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(LayoutInflater.from(this.context).inflate(2131494137, parent, false));
    }
}
