/*
 * Supplies a RecyclerView with one row per entry of a list of image references, each row showing
 * the image and its 1-based position. getItemCount and onBindViewHolder read the shared data list,
 * and onCreateViewHolder inflates rows through the activity field, so both fields must be assigned
 * before the adapter is attached. Each method first offers its call to PatchProxy and, when the
 * result reports isSupported, returns that result instead of running its own body.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class CheckHomeworkAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the entries as plain objects, and onBindViewHolder casts each one to String, so every
     * element must be a String.
     */
    public ArrayList data;
    public SearchScanCodeResultActivity activity;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9317, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the RecyclerView shows no rows until data is assigned.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 9318, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        // A second PatchProxy check under a different id, made with the holder already cast, lets
        // the binding step be replaced apart from the outer override.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9316, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the entry at the 0-based adapter position and hands it to the image view; position
        // must be below data.size().
        String item = (String) data.get(position);
        holder.coverImage.bind(item);
        // Shows a 1-based index, so position 0 displays 1 and position 4 displays 5.
        holder.indexText.setText(String.valueOf(position + 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9319, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9315, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderResult.isSupported) {
            return (ViewHolder) holderResult.result;
        }
        // Inflating with the activity as context and no parent means the row root's layout width
        // and height attributes from the XML are not applied.
        View view = View.inflate(activity, R.layout.check_homework_row_item, null);
        return new ViewHolder(view);
    }

    public CheckHomeworkAdapter() {
        throw null;
    }

    public CheckHomeworkAdapter(int i) {}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final RecyclingImageView coverImage;
        public final TextView indexText;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // Looks up the image and index views once per holder, so binding does not search the
            // view tree again on every scroll.
            coverImage = view.findViewById(R.id.homework_image);
            indexText = view.findViewById(R.id.homework_index);
        }
    }
}
