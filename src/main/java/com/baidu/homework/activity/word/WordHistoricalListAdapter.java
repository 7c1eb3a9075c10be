/*
 * RecyclerView adapter that lists word-search history entries, each row showing a word name and
 * its interpretation from items. The caller fills the public inflater, listener and items fields.
 * onCreateViewHolder inflates a row whose inner ViewHolder wires the click handlers once, and
 * onBindViewHolder writes the text and stores the row position as a tag on both the row container
 * and the delete icon. A click on either view reads that tag and passes it, with the clicked view,
 * to the shared WordSearchHistoryClickHandler.
 */
package com.baidu.homework.activity.word;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import talmenia.WordHistoricalRecord;

public class WordHistoricalListAdapter extends RecyclerView.Adapter{

    /**
     * Must be set before the first onCreateViewHolder, which uses it without a null check.
     */
    public LayoutInflater inflater;
    /**
     * Read at click time, so it may be set or replaced after rows exist; while it is null, clicks
     * are ignored.
     */
    public WordSearchHistoryClickHandler listener;
    /**
     * When null, getItemCount reports 0 so nothing is bound; otherwise entries are read by
     * position on each bind.
     */
    public List<WordHistoricalRecord.WordItem> items;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getItemCount() {
        // Every method first offers the call to PatchProxy; when a patch supports it, the
        // dispatched result is returned instead of running the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14699, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14699, new Class[0], Integer.TYPE);
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14700, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14700, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The cast holds because onCreateViewHolder returns this adapter's ViewHolder on its
            // own path.
            ViewHolder holder1 = (ViewHolder) holder;
            // A second patch check guards the typed binding step separately from the generic
            // override above.
            if (PatchProxy.isSupport(new Object[]{holder1, new Integer(position)}, this, changeQuickRedirect, false, 14698, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{holder1, new Integer(position)}, this, changeQuickRedirect, false, 14698, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            } else {
                // The position is stored as a tag rather than captured, so a recycled row reports
                // the position from its latest bind; when items change, the adapter must be
                // notified so rows rebind and the tags stay current.
                holder1.itemContainer.setTag(Integer.valueOf(position));
                holder1.deleteIcon.setTag(Integer.valueOf(position));
                // position lies in 0 to items.size() minus 1 only while getItemCount reflects the
                // current list.
                WordHistoricalRecord.WordItem wordItem = items.get(position);
                holder1.wordText.setText(wordItem.getWordName());
                holder1.meaningText.setText(wordItem.getWordInterpretation());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14701, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14701, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }

        // Second patch check, this time for the typed creation step.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14697, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14697, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        } else {
            // Each call inflates a new row, and the holder binds its views and click listeners
            // here once rather than on every bind.
            View childView = inflater.inflate(R.layout.layout_word_history_item, null);
            return new ViewHolder(childView);
        }
    }

    /**
     * An inner, non-static class, so clicks reach the adapter's current listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final TextView wordText, meaningText;
        public final RelativeLayout itemContainer;
        public final ImageView deleteIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.word_record);
            meaningText = itemView.findViewById(R.id.word_meaing);
            itemContainer = itemView.findViewById(R.id.item_layout_container);

            deleteIcon = itemView.findViewById(R.id.word_record_delete_icon);
            // Both clickable views share this holder as their listener, and onClick tells them
            // apart by id.
            deleteIcon.setOnClickListener(this);
            itemContainer.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14702, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14702, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (listener == null) {
                return;
            }
            // Row and delete clicks make the same onHistoryItemClick call, so the handler can tell
            // a delete only from the passed view's id; for example, a tap on the delete icon of
            // row 3 passes that icon and Integer 3.
            if (v.getId() == R.id.item_layout_container) {
                // Reads the tag written in onBindViewHolder, which is null if the row was never
                // bound.
                Integer position = (Integer) itemContainer.getTag();
                listener.onHistoryItemClick(v, position);


            } else if (v.getId() == R.id.word_record_delete_icon) {
                Integer position = (Integer) deleteIcon.getTag();
                listener.onHistoryItemClick(v, position);
            }
        }
    }

}
