/*
 * Runs a search panel for compositions with two sections: past search words kept in preferences,
 * and hot words shown as tags a page at a time. isSearchEnglish selects which preference key the
 * history is read from, trimmed on delete and cleared. setIsSearchEnglish sets it and then reloads
 * both sections. setHotWords stores the keyword list, and refreshHotWord fades the tag layout out,
 * refills the shared hotWordList from getHotWordList (which moves hotWordsIndex forward), then
 * fades it back in. A click on a history row or a hot tag passes the word to the
 * SearchItemClickListener and logs an event; each method first offers the call to PatchProxy and
 * returns early when a patch handles it.
 */
package com.baidu.homework.activity.composition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.activity.search.scancode.widget.TagAdapter;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.baidu.homework.activity.word.BaseWordAdapter;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * refreshHistory registers this view as the history adapter's deleteListener, so a row deletion
 * comes back through onHistoryWordDelete.
 */
public class CompositionHistoryAndHotWordView extends ScrollView implements HistoryWordAdapter.HistoryWordDeleteListener {

    /**
     * Passed, together with a number per method, to each PatchProxy.proxy call in this class; the
     * nested listeners carry their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Upper bound on the tags in one hot-word page; getHotWordList stops collecting at this count.
     */
    public static final int MAX_RECORD = 6;
    public static final int MAX_HISTORY_RECORD = 15;
    boolean isSearchEnglish;
    ListView historyListView;
    TagFlowLayout hotFlowLayout;
    TagAdapter<CompositionKeywdList.ListItem> hotWordAdapter;
    private HistoryWordAdapter historyAdapter;
    private CompositionKeywdList hotWords;
    private View historyTitle, hotWordTitle;
    /**
     * Backs the hot-word adapter, which is built over this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<CompositionKeywdList.ListItem> hotWordList = new ArrayList<>();
    /**
     * Next position in hotWords.list to take a tag from; -1 means no start has been picked yet,
     * and refreshHotWord then picks one at random.
     */
    private int hotWordsIndex = -1;
    public CompositionHistoryAndHotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks for confirmation before wiping the history of the current language; the dialog is only
     * built when the context is an Activity, so any other context makes this a no-op.
     */
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getContext() instanceof Activity) {
            final ToastUtil helper = new ToastUtil();
            MessageDialogBuilder builder = helper.messageDialog((Activity) getContext());
            builder.title = getContext().getString(R.string.delete_search_history);
            builder.message = getContext().getString(R.string.refuse_sync_history_tips);
            builder.footer = getContext().getString(R.string.refuse);
            ((ConfirmDialogBuilder) builder.setListener(new ToastUtil.DialogButtonListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The left button only closes the dialog and leaves the stored history
                            // untouched.
                            helper.dismissDialog();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 829, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            helper.dismissDialog();
                            // The right button confirms: the key for the current language is
                            // overwritten with an empty string, and refreshHistory re-reads it so
                            // the section hides when no words come out of it.
                            if(isSearchEnglish) {
                                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH, "");
                            } else {
                                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, "");
                            }
                            refreshHistory();
                        }
                    })).build();
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The super call comes first so the child views are inflated before the lookups below;
        // each id must exist in the layout, or the listener calls that follow fail on a null view.
        super.onFinishInflate();
        LinearLayout clearHistory = findViewById(R.id.clear_history);
        LinearLayout changeHotWord = findViewById(R.id.change_hot_word);
        historyListView = findViewById(R.id.history_words);
        hotFlowLayout = findViewById(R.id.recommend_words);
        historyTitle=findViewById(R.id.history_title);
        hotWordTitle=findViewById(R.id.hot_word_title);
        historyListView.setOnItemClickListener(itemClickListener);
        hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, 825, new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The title stays empty when no click listener is set, and the event is still
                // logged with that empty title.
                String title = "";
                if (onSearchItemClickListener != null) {
                    // The clicked tag view is cast directly, so the root of each tag view must be
                    // a TextView.
                    title = ((TextView) view).getText().toString();
                    onSearchItemClickListener.onSearchWordClick(title);
                }
                String statisticKey = isSearchEnglish ?"ENGLISH_COMPOSITION_HOT_SEARCH_CLICK" : "CHINESE_COMPOSITION_HOT_SEARCH_CLICK";
                StatisticsLogger.logEvent(statisticKey, "title", title);
                return false;
            }
        });
        changeHotWord.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 826, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("COMPOSITION_CHANGE_CLICK");
                refreshHotWord();
            }
        });
        clearHistory.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 827, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                clearHistory();
            }
        });

    }

    public <T> void addAll(ArrayAdapter<T> adapter, Collection<T> words) {
        if (PatchProxy.proxy(new Object[]{adapter, words}, this, changeQuickRedirect, false, 823, new Class[]{ArrayAdapter.class, Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Turning off automatic notification lets the loop add every word and then raise a single
        // notifyDataSetChanged for the batch, instead of one per add; notification is switched
        // back on afterwards.
        adapter.setNotifyOnChange(false);
        for (T word : words) {
            adapter.add(word);
        }
        adapter.notifyDataSetChanged();
        adapter.setNotifyOnChange(true);
    }

    private void delSearchHistory(final List<String> list, final String word) {
        if (PatchProxy.proxy(new Object[]{list, word}, this, changeQuickRedirect, false, 824, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty word, a null or empty list, or a word not in the list leaves both the list and
        // the preferences untouched.
        if (TextUtils.isEmpty(word) || list == null || list.size() <= 0 || !list.contains(word)) {
            return;
        }
        // Removes only the first match, and mutates the caller's list in place before the adapter
        // and storage get it.
        list.remove(word);
        if (historyAdapter != null) {
            historyAdapter.setWords(list);
        }
        // The trimmed list is saved back as JSON under the key of the current language, so the
        // deletion survives the next refreshHistory.
        if(isSearchEnglish) {
            PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH, GsonUtils.toJson(list));
        } else {
            PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, GsonUtils.toJson(list));
        }
    }

    /**
     * Builds the next page by walking hotWords.list in a ring from hotWordsIndex; for example,
     * with 8 items and the index at 5 it takes items 5, 6, 7, wraps to 0, 1, 2, and leaves the
     * index at 3 for the next page. It needs hotWords set and hotWordsIndex not negative, which
     * refreshHotWord ensures before the fade that calls it.
     */
    public List<CompositionKeywdList.ListItem> getHotWordList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 822, new Class[0], List.class);
        if (result.isSupported) {
            return (List<CompositionKeywdList.ListItem>) result.result;
        }
        List<CompositionKeywdList.ListItem> list = new ArrayList<>();
        int visited = 0;
        // Stops at MAX_RECORD tags, at the list's own size (a 4-item list gives a 4-tag page), or
        // after visiting every item once, so the loop ends even when items are null.
        while (list.size() < MAX_RECORD && list.size() < hotWords.list.size() && visited < hotWords.list.size()) {
            // The index can reach or pass the size after the previous increment or a shorter new
            // list, so it wraps before get() is called.
            if (hotWordsIndex >= hotWords.list.size()) {
                hotWordsIndex = 0;
            }
            CompositionKeywdList.ListItem listItem = hotWords.list.get(hotWordsIndex);
            hotWordsIndex++;
            visited++;
            // A null item uses up a visit but adds nothing, so a list with nulls can yield a page
            // shorter than MAX_RECORD.
            if (listItem != null) {
                list.add(listItem);
            }
        }
        return list;
    }

    @Override
    public void onHistoryWordDelete(List<String> mHistoryWordList, String word) {
        if (PatchProxy.proxy(new Object[]{mHistoryWordList, word}, this, changeQuickRedirect, false, 815, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        delSearchHistory(mHistoryWordList, word);

    }

    /**
     * Reloads the history of the current language from preferences and shows it, or hides the
     * title and list when nothing comes back; it reads isSearchEnglish, so that flag must be set
     * first.
     */
    public void refreshHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final List<String> list;
        if(isSearchEnglish) {
            String historyString = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            list = GsonUtils.fromJsonSafe(historyString, type);
        } else {
            String historyString = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            list = GsonUtils.fromJsonSafe(historyString, type);
        }
        if (list == null || list.isEmpty()) {
            historyTitle.setVisibility(GONE);
            historyListView.setVisibility(GONE);
            return;
        }
        // The adapter is created only on the first non-empty load; later calls reuse it and only
        // pass in the new words through setWords.
        if(historyAdapter==null){
            historyAdapter= new HistoryWordAdapter(getContext(), (ArrayList<String>) list);
            historyListView.setAdapter(historyAdapter);
        }
        // Set on every refresh so deletions from any row reach onHistoryWordDelete.
        historyAdapter.deleteListener = this;
        historyListView.setVisibility(VISIBLE);
        historyTitle.setVisibility(VISIBLE);
        historyAdapter.setWords(list);
    }

    /**
     * Handles a tap on a history row: it reads the word from the row's title view, forwards it,
     * and logs a click event for the current language.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 832, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, void.class).isSupported) {
                return;
            }
            String title = "";
            if (onSearchItemClickListener != null) {
                // Each history row layout must contain a TextView with id title, since the word is
                // read from there rather than from the adapter.
                title = ((TextView) view.findViewById(R.id.title)).getText().toString();
                onSearchItemClickListener.onSearchWordClick(title);
            }
            String statisticKey = isSearchEnglish ?"ENGLISH_COMPOSITION_SEARCH_HISTORY_CLICK" : "CHINESE_COMPOSITION_SEARCH_HISTORY_CLICK";
            StatisticsLogger.logEvent(statisticKey, "title", title);

        }
    };

    /**
     * May stay null; both click handlers then only log, with an empty title.
     */
    SearchItemClickListener onSearchItemClickListener;

    public void setOnSearchWordClickListener(SearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public interface SearchItemClickListener {
        void onSearchWordClick(String s);
    }


    /**
     * Shows the next page of hot words, or hides the section when there are none; hotWords.list
     * must be non-null, since isEmpty is called on it directly.
     */
    public void refreshHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 820, new Class[0], void.class).isSupported) {
            return;
        }
        if (hotWords == null || hotWords.list.isEmpty()) {
            hotFlowLayout.setVisibility(View.GONE);
            hotWordTitle.setVisibility(GONE);
            return;
        }
        // The adapter is made once over hotWordList; later pages reach it by changing that list
        // and notifying, not by setting a new adapter.
        if(hotWordAdapter==null){
            HotWordFlowAdapter adapter = new HotWordFlowAdapter(hotWordList);
            adapter.context = getContext();
            hotWordAdapter = adapter;
            hotFlowLayout.setAdapter(hotWordAdapter);
        }
        hotFlowLayout.setVisibility(VISIBLE);
        hotWordTitle.setVisibility(VISIBLE);
        // The start is picked only once; for 10 words, Math.random() times 9.0 is in [0, 9), and
        // the cast gives an index from 0 to 8.
        if (hotWordsIndex == -1) {
            hotWordsIndex = (int) (Math.random() * (hotWords.list.size() - 1.0d));
        }
        // The swap waits for the fade-out to end, so the old tags stay visible until the layout is
        // transparent.
        hotFlowLayout.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 830, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 831, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                hotFlowLayout.clearAnimation();
                // The shared list is refilled in place, and getHotWordList moves hotWordsIndex
                // forward, so each fade shows the following page.
                hotWordList.clear();
                hotWordList.addAll(getHotWordList());
                // tell the flow layout that the tags changed
                if (!PatchProxy.proxy(new Object[0], hotWordAdapter, TagAdapter.changeQuickRedirect, false, 9376, new Class[0], Void.TYPE).isSupported) {
                    hotWordAdapter.onDataChangedListener.onChanged();
                }
                // The fade-in gets an empty listener because the view's animator keeps its last
                // listener; without replacing it, the end of the fade-in would run this swap
                // again.
                hotFlowLayout.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                });
            }
        });
    }

    /**
     * Replacing the data keeps hotWordsIndex, so the next page continues from the old position,
     * and the wrap in getHotWordList handles a shorter new list.
     */
    public void setHotWords(CompositionKeywdList hotWords) {
        if (PatchProxy.proxy(new Object[]{hotWords}, this, changeQuickRedirect, false, 819, new Class[]{CompositionKeywdList.class}, void.class).isSupported) {
            return;
        }
        this.hotWords=hotWords;
        refreshHotWord();
    }

    /**
     * Turns each ListItem into a tag view by showing its keyWord; context must be set before the
     * first getView, as refreshHotWord does.
     */
    public final class HotWordFlowAdapter extends BaseWordAdapter<CompositionKeywdList.ListItem>{

        public static ChangeQuickRedirect changeQuickRedirect;

        public Context context;
        public HotWordFlowAdapter(List datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CompositionKeywdList.ListItem item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position), item}, this, changeQuickRedirect, false, 835, new Class[]{FlowLayout.class, Integer.TYPE, Object.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            CompositionKeywdList.ListItem listItem = (CompositionKeywdList.ListItem) item;
            PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{parent, new Integer(position), listItem}, this, changeQuickRedirect, false, 833, new Class[]{FlowLayout.class, Integer.TYPE, CompositionKeywdList.ListItem.class}, View.class);
            if (itemResult.isSupported) {
                return (View) itemResult.result;
            }
            // A new tag view is inflated on every call, with no view reuse.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_search_hot_word_flow_item, parent, false);
            TextView tv = view.findViewById(R.id.tv_word);
            if (PatchProxy.proxy(new Object[]{parent, new Integer(position), listItem, tv}, this, changeQuickRedirect, false, 834, new Class[]{FlowLayout.class, Integer.TYPE, CompositionKeywdList.ListItem.class, TextView.class}, Void.TYPE).isSupported) {
                return view;
            }
            tv.setText(listItem.keyWord);
            return view;
        }
    }

    /**
     * Switches the panel between the English and Chinese history.
     */
    public void setIsSearchEnglish(boolean isSearchEnglish) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSearchEnglish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 818, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored before the reloads, because refreshHistory picks its preference key
        // from it; setHotWords with the same data then starts a fresh fade to the next hot-word
        // page.
        this.isSearchEnglish = isSearchEnglish;
        setHotWords(hotWords);
        refreshHistory();
    }
}
