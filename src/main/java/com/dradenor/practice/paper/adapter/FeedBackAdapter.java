/*
 * Shows feedback types as a list of toggleable text items and reports which ones the user picked.
 * The constructor copies each incoming type into a FeedBackTypesItemWithState that starts
 * unselected, and that object, not the view, holds the selection. Binding restores the view's
 * selected flag from the item, and a click flips both the view and the item before calling the
 * listener without arguments. The caller then reads getSelectedTids, which joins the ids of the
 * selected items with commas. Every method is first offered to PatchProxy and returns the proxy's
 * result when it is isSupported.
 */
package com.dradenor.practice.paper.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.R;
import com.dradenor.practice.paper.data.FeedBackTypesItemWithState;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the constructor receives a null list; getItemCount and getSelectedTids treat that
     * as empty.
     */
    List<FeedBackTypesItemWithState> feedBackItems;
    ItemClickListener listener;
    /**
     * Fired after every toggle with no arguments; the listener must query getSelectedTids to learn
     * the new selection.
     */
    public interface ItemClickListener{
        void itemClick();
    }

    public FeedBackAdapter(List<TestPaper.Profile.FeedBackTypesItem> feedBackTypesItems, ItemClickListener listener) {
        this.feedBackItems = transData(feedBackTypesItems);
        this.listener = listener;
    }

    private List<FeedBackTypesItemWithState> transData(List<TestPaper.Profile.FeedBackTypesItem> list){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this,  changeQuickRedirect, false, 51367, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<FeedBackTypesItemWithState>) proxyResult.result;
        }
        // A null input yields null rather than an empty list, so callers must check for it.
        if (list == null) return null;
        List<FeedBackTypesItemWithState> result = new ArrayList<FeedBackTypesItemWithState>();
        for (int i=0; i<list.size();i++){
            TestPaper.Profile.FeedBackTypesItem arg = list.get(i);
            // Only id and name are copied, and every item starts unselected whatever the source
            // held.
            result.add(new FeedBackTypesItemWithState(arg.id, arg.name, false));
        }
        return result;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 51365, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return feedBackItems == null? 0 : feedBackItems.size();
    }

    @NonNull
    public String getSelectedTids(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 51366, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string instead of null, as the NonNull annotation promises.
        if (feedBackItems == null) return "";
        StringBuilder tids = new StringBuilder();
        for (int i=0; i<feedBackItems.size();i++){
            FeedBackTypesItemWithState feedBackItem = feedBackItems.get(i);
            // Null entries are skipped rather than failing the whole join.
            if (feedBackItem == null) continue;
            if (feedBackItem.isSelected){
                // Each selected id is followed by a comma; selecting ids 3 and 7 builds "3,7,".
                tids .append(feedBackItem.id+",");
            }
        }
        // With nothing selected the builder is empty and there is no trailing comma to remove.
        if (TextUtils.isEmpty(tids.toString())) return "";
        try {
            // Drops the trailing comma, turning "3,7," into "3,7".
            tids.deleteCharAt(tids.length() - 1);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // The return in finally gives the builder's current text even if the deletion throws.
            return tids.toString();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,  changeQuickRedirect, false, 51368, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast selects the more specific overload below rather than recursing; it holds
        // because onCreateViewHolder builds only this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,  changeQuickRedirect, false, 51369, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Delegates so the concrete ViewHolder type is created in one place.
        return onCreateViewHolder_2(parent, viewType);
    }

    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,  changeQuickRedirect, false, 51364, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Selection is read from the item, so a recycled view shows the right state for its new
        // position.
        final FeedBackTypesItemWithState item = feedBackItems.get(position);
        holder.textView.setText(item.name);
        // The tag carries the item id on the view for code that reads views instead of items.
        holder.textView.setTag(item.id);
        holder.textView.setSelected(item.isSelected);
        // A fresh listener is attached on every bind and captures the item now bound, so a click
        // on a recycled view changes the current item only.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the anonymous listener, this is the listener and changeQuickRedirect is
                // the outer class's static field.
                if (PatchProxy.proxy(new Object[]{view}, this,  changeQuickRedirect, false, 51370, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view's and the item's flags are set together so the display and
                // getSelectedTids stay in agreement.
                if (view.isSelected()){
                    view.setSelected(false);
                    item.isSelected = false;
                } else {
                    view.setSelected(true);
                    item.isSelected = true;
                }

                if(listener != null) {
                    listener.itemClick();
                }
            }
        });
    }

    @NonNull
    public ViewHolder onCreateViewHolder_2(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,  changeQuickRedirect, false, 51363, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflated without a parent; the holder then looks up its text view by id.
        View view = View.inflate(parent.getContext(), R.layout.pprecommend_search_rec_item, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder( View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_feedback_item);
        }
    }
}
