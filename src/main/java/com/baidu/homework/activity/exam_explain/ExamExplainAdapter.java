/*
 * Binds a list of exam items into RecyclerView cards showing thumbnail, title, play count,
 * province, subject, up to two tags, a label icon and user avatars. Creation and binding each pass
 * from a public override to a protected Impl method, and PatchProxy can replace either step.
 * examItems, activity and imageLoader are public fields the caller must assign, because the usable
 * constructor sets nothing. Each card's click goes to an ExamItemClickListener holding the bound
 * item.
 */
package com.baidu.homework.activity.exam_explain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.RoundedCornersTransformation;
import com.baidu.homework.activity.discover.StudyUsersIconView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Vipboutique_exams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ExamExplainAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getItemCount treats a null list as empty.
     */
    public ArrayList<Vipboutique_exams.ExamItemsItem> examItems;
    public int grade;
    /**
     * Used as the LayoutInflater context, so it must be set before the first holder is created.
     */
    public FragmentActivity activity;
    /**
     * Passed to every thumbnail bind.
     */
    public RoundedCornersTransformation imageLoader;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2267, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (examItems == null) {
            return 0;
        } else {
            return examItems.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2271, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return onCreateViewImpl(parent, viewType);
    }

    protected ViewHolder onCreateViewImpl(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2265, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false, so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(activity).inflate(2131493479, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2270, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on every holder coming from onCreateViewImpl, the only creation path in
        // this adapter.
        onBindViewImpl((ViewHolder) holder, position);
    }

    protected void onBindViewImpl(final ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2266, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry returns without binding, so a recycled holder keeps the content of its
        // previous item.
        final Vipboutique_exams.ExamItemsItem item = examItems.get(position);
        if (item == null) {
            return;
        }
        // CENTER_CROP fills all three scale slots, and the same resource is passed for both
        // fallback images.
        holder.thumbnail.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP);
        holder.thumbnail.bind(item.thumb, 2131234298, 2131234298, imageLoader);

        String title = item.title;

        holder.titleText.setText(title);
        holder.playCountText.setText(item.playCountText);
        holder.provinceText.setText(item.province);
        holder.subjectText.setText(item.subjectName);
        updateTagView(holder, item);
        updateLabelIcon(holder, item);
        holder.userAvatars.setData(item.userAvatar);

        // A fresh listener per bind captures this item, so a recycled card opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new ExamItemClickListener(this, item));
    }


    private void updateLabelIcon(final ViewHolder holder, Vipboutique_exams.ExamItemsItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 2269, new Class[]{ViewHolder.class, Vipboutique_exams.ExamItemsItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only types 1 and 2 set an icon; any other value clears the holder's previous image.
        if (item.lableType == 2) {
            holder.labelIcon.setImageResource(2131231916);
        } else if (item.lableType == 1) {
            holder.labelIcon.setImageResource(2131231915);
        } else {
            holder.labelIcon.setImageDrawable(null);
        }
    }

    private void updateTagView(final ViewHolder holder, Vipboutique_exams.ExamItemsItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 2268, new Class[]{ViewHolder.class, Vipboutique_exams.ExamItemsItem.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tagText1 = holder.tagText1;
        TextView tagText2 = holder.tagText2;
        // Both tags are hidden first so a recycled card does not keep tags from its previous item;
        // INVISIBLE keeps their space in the layout.
        tagText1.setVisibility(View.INVISIBLE);
        tagText2.setVisibility(View.INVISIBLE);

        // Example: two or more names show the first two in order, one name shows only tagText1,
        // and names past the second are ignored. tagName must not be null.
        if (item.tagName.size() >= 1) {
            tagText1.setText(item.tagName.get(0));
            tagText1.setVisibility(View.VISIBLE);
        }

        if (item.tagName.size() >= 2) {
            tagText2.setText(item.tagName.get(1));
            tagText2.setVisibility(View.VISIBLE);
        }
    }

    // 不支持无参构造
    public ExamExplainAdapter() {
        // throw null raises a NullPointerException, so this constructor always fails.
        throw null;
    }

    /**
     * The int is ignored, and every field stays unset for the caller to fill.
     */
    public ExamExplainAdapter(int unused) {}

    /**
     * Holds the card's views, looked up once per inflated item so binding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView subjectText;
        public final TextView provinceText;
        public final ImageView labelIcon;
        public final TextView tagText1;
        public final TextView tagText2;
        public final StudyUsersIconView userAvatars;
        public final View divider;
        public final RecyclingImageView thumbnail;
        public final TextView titleText;
        public final TextView playCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(2131301480);
            thumbnail = itemView.findViewById(2131301481);
            titleText = itemView.findViewById(2131301483);
            playCountText = itemView.findViewById(2131301482);
            tagText1 = itemView.findViewById(2131301477);
            tagText2 = itemView.findViewById(2131301478);
            userAvatars = itemView.findViewById(2131301486);
            labelIcon = itemView.findViewById(2131297592);
            provinceText = itemView.findViewById(2131297591);
            subjectText = itemView.findViewById(2131297595);
        }
    }
}
