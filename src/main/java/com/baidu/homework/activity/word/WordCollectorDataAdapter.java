/*
 * Shows collected words in a RecyclerView, each row with a date header, the word, and an
 * interpretation built from the model's JSON paraphrase string. In edit mode each row shows a
 * selection control; tapping it flips the model's isSelected and reports the change through
 * CollectionActionListener, while selectAll sets the flag on every model. Outside edit mode,
 * tapping a row reports its position through onCollectionAction. A row shows its date header when
 * it is first or when its date differs from the row above, so rows from one day share a header
 * only when they are next to each other.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WordCollectorDataAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CollectionActionListener listener;
    /**
     * Null until setData is called; getItemCount then reports zero rows, while selectAll and
     * bindItem dereference it directly.
     */
    private List<WordCollectionModel> articleList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read when a row binds and again at click time, so changing it affects row taps at once but
     * shows or hides the selection control only after the rows are rebound.
     */
    private boolean editMode;

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout wordLayout;
        TextView timeText;
        LinearLayout timeLayout;
        TextView wordText;
        TextView interpretationText;
        ImageView deleteIcon;
        View selectedView;

        public ViewHolder(View itemView) {
            super(itemView);
            wordLayout = itemView.findViewById(R.id.ll_word);
            timeText = itemView.findViewById(R.id.word_time);
            timeLayout = itemView.findViewById(R.id.ll_word_time);
            wordText = itemView.findViewById(R.id.word_name);
            interpretationText = itemView.findViewById(R.id.word_interpretation);
            deleteIcon = itemView.findViewById(R.id.word_delete);
            selectedView = itemView.findViewById(R.id.word_selected_view_layout);
            deleteIcon.setSelected(false);
        }
    }

    public WordCollectorDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<WordCollectionModel> list) {
        // The list is kept by reference, so selection toggles and selectAll write into the
        // caller's own model objects.
        this.articleList = list;
    }

    public void setListener(CollectionActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        // Nothing is redrawn here; the caller has to notify the adapter for rows to show or hide
        // the selection control.
        this.editMode = editMode;
    }


    public void selectAll(boolean isActive) {
        if (PatchProxy.proxy(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12267, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every model's flag is set, then a full refresh redraws each row's icon from its flag.
        for (int i = 0; i < articleList.size(); i++) {
            articleList.get(i).isSelected = isActive;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12273, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The viewType is ignored; every row uses the same layout.
        return newViewHolder(parent, viewType);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12268, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(inflater.inflate(R.layout.word_collector_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12272, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders come only from newViewHolder, so the cast to this adapter's ViewHolder holds.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder item, final int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 12269, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final WordCollectionModel model;
        // The model and position are final so the click listeners created below can capture them;
        // new listeners are set on every bind, so a recycled holder never keeps another row's
        // model.
        model = articleList.get(position);
        if (editMode) {
            item.selectedView.setVisibility(View.VISIBLE);
        } else {
            item.selectedView.setVisibility(View.GONE);
        }
        // The selected state and the background drawable are both set from the flag so the icon
        // matches the model after recycling.
        item.deleteIcon.setSelected(model.isSelected);
        if(model.isSelected){
            item.deleteIcon.setBackgroundResource(R.drawable.sort_selected);
        }else{
            item.deleteIcon.setBackgroundResource(R.drawable.sort_unchecked);
        }

        item.selectedView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12274, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a listener the tap does nothing, not even changing the flag.
                if (listener != null) {
                    model.isSelected = !model.isSelected;
                    item.deleteIcon.setSelected(model.isSelected);
                    if(model.isSelected){
                        item.deleteIcon.setBackgroundResource(R.drawable.sort_selected);
                    }else{
                        item.deleteIcon.setBackgroundResource(R.drawable.sort_unchecked);
                    }
                    listener.onCollectionChanged(model.isSelected, model);
                }
            }
        });
        item.wordLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12275, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Row taps are reported only outside edit mode, with the position captured when
                // the row was bound.
                if (listener != null&&!editMode) {
                    listener.onCollectionAction(v, position);
                }

            }
        });
        item.deleteIcon.setTag(position);
        item.wordLayout.setTag(position);
        String date = formatDate(model.favorTime);

        item.timeText.setText(date);//yyyy-MM-dd 格式

        item.wordText.setText(model.word);
        String interpretation = "";
        // The paraphrase is parsed on every bind, and the property and meaning of each item are
        // joined with single spaces: items (n., apple) and (v., eat) give "n.apple v.eat".
        List<DictionarySync.FavorListItem.ParaphraseItem> paraphrases = GsonUtils.fromJsonSafe(model.paraphrase, new TypeToken<List<DictionarySync.FavorListItem.ParaphraseItem>>() {
        }.getType());
        for (int i = 0; i < paraphrases.size(); i++) {
            DictionarySync.FavorListItem.ParaphraseItem paraphrase = paraphrases.get(i);
            if (i == 0) {
                interpretation += paraphrase.property + paraphrase.meaning;
            } else {
                interpretation += " " + paraphrase.property + paraphrase.meaning;
            }
        }
        item.interpretationText.setText(interpretation);
        if (position == 0) {//第一条数据显示时间条
            item.timeLayout.setVisibility(View.VISIBLE);
        } else {//判断是否和上一条为相同日期，如果是相同日期，不显示时间。不同则显示时间
            // Each row formats the row above it to decide whether its own date header is needed.
            String time = formatDate(articleList.get(position - 1).favorTime);
            if (time.equals(date)) {
                item.timeLayout.setVisibility(View.GONE);
            } else {
                item.timeLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12270, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return articleList != null ? articleList.size() : 0;
    }

    private String formatDate(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 12271, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter is made on each call, using the device's default time zone and locale to
        // turn the millisecond time into a date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

}
