/*
 * Shows collected words as a RecyclerView list, one row per WordCollectionModel, with the word and
 * a meaning line built from its JSON paraphrase. The owner passes in its own list through setWords
 * and receives callbacks through a CollectionActionListener. onCreateViewHolder and
 * onBindViewHolder forward to createItemHolder and bindItem. Selection state is stored on the
 * models themselves (isSelected): a tap on a row's selection area flips that flag and reports it,
 * and selectAll sets every flag and redraws. In selection mode the check icon is shown and row
 * taps no longer reach onCollectionAction. Each method first asks PatchProxy whether a patch
 * handles it, and returns the patch's result when it does.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.common.net.model.v1.DictionarySync;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;

import java.util.List;

public class WordCollectorLetterAdapter extends RecyclerView.Adapter {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Holds the caller's list object itself, so removals the owner makes there appear here after
     * notifyDataSetChanged. getItemCount treats null as empty, but selectAll and bindItem read it
     * directly.
     */
    private List<WordCollectionModel> words;
    private CollectionActionListener itemListener;
    /**
     * When true, rows show the check icon and row taps are not passed to onCollectionAction. The
     * setter does not redraw, so the caller must call notifyDataSetChanged afterwards.
     */
    private boolean selectionMode;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 12333, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindItem((ViewHolder) viewHolder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 12334, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return createItemHolder(viewGroup, i);
    }

    public WordCollectorLetterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setWords(List<WordCollectionModel> list) {
        this.words = list;
    }

    public void setItemListener(CollectionActionListener collectionActionListener) {
        this.itemListener = collectionActionListener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Writes the flag into every model, then redraws all rows so bindItem repaints each icon. The
     * owner's own record of selected items is not changed here.
     */
    public void selectAll(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12329, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.words.size(); i++) {
            this.words.get(i).isSelected = isSelected;
        }
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12330, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View v = this.inflater.inflate(R.layout.word_collector_data_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Paints the row for words.get(i) and installs fresh click listeners on every bind, so a
     * recycled holder never acts on the word it showed before.
     */
    public void bindItem(ViewHolder viewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 12331, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WordCollectionModel word = this.words.get(i);
        if (this.selectionMode) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        // The icon's selected state and its background are both set from the model, so a recycled
        // row does not keep another word's check mark.
        viewHolder.deleteIcon.setSelected(word.isSelected);
        if (word.isSelected) {
            viewHolder.deleteIcon.setBackgroundResource(R.drawable.sort_selected);
        } else {
            viewHolder.deleteIcon.setBackgroundResource(R.drawable.sort_unchecked);
        }
        // Flips the bound model's flag, repaints the icon at once without a rebind, then reports
        // the new state and the model. With no listener set, the tap does nothing, not even the
        // toggle.
        viewHolder.selectedView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12335, new Class[]{View.class}, Void.TYPE).isSupported || WordCollectorLetterAdapter.this.itemListener == null) {
                    return;
                }
                WordCollectionModel wordCollectionModel = word;
                boolean selected = true;
                if (wordCollectionModel.isSelected) {
                    selected = false;
                }
                wordCollectionModel.isSelected = selected;
                viewHolder.deleteIcon.setSelected(selected);
                if (word.isSelected) {
                    viewHolder.deleteIcon.setBackgroundResource(R.drawable.sort_selected);
                } else {
                    viewHolder.deleteIcon.setBackgroundResource(R.drawable.sort_unchecked);
                }
                WordCollectorLetterAdapter.this.itemListener.onCollectionChanged(word.isSelected, word);
            }
        });
        // Opens the word only outside selection mode. The position passed on is the one captured
        // when this row was bound.
        viewHolder.wordLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12336, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (WordCollectorLetterAdapter.this.itemListener != null && !WordCollectorLetterAdapter.this.selectionMode) {
                    WordCollectorLetterAdapter.this.itemListener.onCollectionAction(view, i);
                }
            }
        });
        viewHolder.deleteIcon.setTag(Integer.valueOf(i));
        viewHolder.wordLayout.setTag(Integer.valueOf(i));
        // The time row is always hidden in this list.
        viewHolder.timeLayout.setVisibility(View.GONE);
        viewHolder.nameText.setText(word.word);
        // paraphrase holds JSON for a list of ParaphraseItem. The loop below joins each item as
        // property followed by meaning, with one space between items. For example, items
        // ("n.","apple") and ("v.","eat") give "n.apple v.eat".
        List<DictionarySync.FavorListItem.ParaphraseItem> paraphraseList = (List) GsonUtils.fromJsonSafe(word.paraphrase, new TypeToken<List<DictionarySync.FavorListItem.ParaphraseItem>>() {
        }.getType());
        String text = "";
        for (int index = 0; index < paraphraseList.size(); index++) {
            DictionarySync.FavorListItem.ParaphraseItem item = paraphraseList.get(index);
            if (index == 0) {
                text = text + item.property + item.meaning;
            } else {
                text = text + " " + item.property + item.meaning;
            }
        }
        viewHolder.meaningText.setText(text);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12332, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.words != null) {
            return this.words.size();
        }
        return 0;
    }

    /**
     * Looks up the row's child views once, when the holder is created. deleteIcon starts
     * unselected and bindItem then sets its real state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon;
        TextView meaningText;
        TextView nameText;
        View selectedView;
        TextView timeText;
        LinearLayout timeLayout;
        LinearLayout wordLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.wordLayout = itemView.findViewById(R.id.ll_word);
            this.timeText = itemView.findViewById(R.id.word_time);
            this.timeLayout = itemView.findViewById(R.id.ll_word_time);
            this.nameText = itemView.findViewById(R.id.word_name);
            this.meaningText = itemView.findViewById(R.id.word_interpretation);
            this.deleteIcon = itemView.findViewById(R.id.word_delete);
            this.selectedView = itemView.findViewById(R.id.word_selected_view_layout);
            this.deleteIcon.setSelected(false);
        }
    }
}
