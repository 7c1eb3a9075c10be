/*
 * Presents a reader's chapter list in a RecyclerView, built from ChapterView.ListItem entries.
 * setData copies the given items into the adapter's own list and redraws. Each item's type field
 * becomes its view type. createHolder turns that type into a unit, chapter or blank holder, and
 * onBindViewHolder passes the item at that position to the holder's bindView. Only chapter holders
 * receive the click listener, and each gets the one stored when it is created.
 */
package com.dradenor.practice.reader.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.practice.reader.ChapterView;
import com.dradenor.practice.reader.ReaderViewController;
import com.dradenor.practice.reader.holder.ReaderBaseHolder;
import com.dradenor.practice.reader.holder.ReaderListBlankHolder;
import com.dradenor.practice.reader.holder.ReaderListChapterHolder;
import com.dradenor.practice.reader.holder.ReaderListUnitHolder;

import java.util.ArrayList;

public class ReaderChapterListAdapter extends RecyclerView.Adapter{
    Context context;
    public ReaderChapterListAdapter(Context mContext) {
        context = mContext;
    }

    ArrayList<ChapterView.ListItem> items = new ArrayList<ChapterView.ListItem>();
    ReaderViewController.OnCharpterListItemClickListener listener;

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    /**
     * A null list is treated as empty, so passing null clears the list. The items are copied with
     * clear then addAll, so later changes to the caller's list have no effect until setData is
     * called again.
     */
    public void setData(ArrayList<ChapterView.ListItem> list, ReaderViewController.OnCharpterListItemClickListener listener) {
        if (list == null){
            list = new ArrayList<ChapterView.ListItem>();
        }
        this.listener = listener;
        items.clear();
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that createHolder builds is a ReaderBaseHolder, which is why this cast
        // holds.
        onBindViewHolder((ReaderBaseHolder)holder, position);
    }

    public void onBindViewHolder(ReaderBaseHolder holder, int position) {
        // A null holder returns without binding anything.
        if (holder == null) {
            return;
        }
        holder.bindView(position, items.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * For example, an item of type TYPE_CHAPTER gets a ReaderListChapterHolder that is wired to
     * the current listener.
     */
    public ReaderBaseHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == ChapterView.ListItem.TYPE_UNIT) {
            return new ReaderListUnitHolder(context, parent);
        } else if (viewType == ChapterView.ListItem.TYPE_CHAPTER) {
            return new ReaderListChapterHolder(context, parent, listener);
        } else if (viewType == ChapterView.ListItem.TYPE_BLANK){
            return new ReaderListBlankHolder(context, parent);
        } else {
            return null;
        }
    }
}
