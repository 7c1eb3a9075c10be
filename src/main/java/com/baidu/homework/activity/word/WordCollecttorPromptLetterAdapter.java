/*
 * Shows a list of prompt strings in a RecyclerView, one TextView row for each string. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which pass the work to createItemViewHolder and
 * bindViewHolder, and getItemCount reports the list size. Each of these methods first asks
 * PatchProxy whether a redirect handles the call; if it does, its result is returned and the body
 * below does not run.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class WordCollecttorPromptLetterAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Row i shows element i, so the item count and every bound position depend on this one list.
     */
    private List<String> promptLetters;

    public WordCollecttorPromptLetterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Starts with an empty list, so getItemCount returns 0 until setPromptLetters supplies
        // real data.
        if (promptLetters == null) {
            promptLetters = new ArrayList<String>();
        }
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so the caller must
     * trigger a refresh for new letters to appear.
     */
    public void setPromptLetters(List<String> promptLetters) {
        this.promptLetters = promptLetters;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int position) {

        // When the redirect reports isSupported, its result becomes the holder and no layout is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 12361, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View view = inflater.inflate(R.layout.word_collector_prompt_letter_layout, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12362, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Position comes from RecyclerView and stays below getItemCount, which is the size of the
        // same list.
        holder.promptText.setText(promptLetters.get(position));
        holder.promptText.setTag(position);
    }

    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12363, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return promptLetters.size();
    }

    /**
     * Holds the row's TextView so binding does not search the view tree on every bind; its click
     * and touch handlers do nothing, and onTouch returns false.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        TextView promptText;

        public ViewHolder(View v) {
            super(v);
            promptText = v.findViewById(R.id.prompt_letter);
        }

        public void onClick(View v) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12364, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because onCreateViewHolder builds every holder through
        // createItemViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 12365, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return createItemViewHolder(parent, position);
    }
}
