/*
 * Shows the user's collected words newest-first in a RecyclerView, tracks which ones the adapter
 * reports as checked, and acts on that selection. Checked words can be unfavorited through a
 * network request or sent to the printer. The word list, the selection and the id builder are
 * shared by all of these operations. The order of calls matters: onAttach stores the host activity
 * and creates the id builder, and onCreateView builds the adapter with that activity.
 * onActivityCreated then fills the list and creates selectedList. selectAll, delete and
 * sendSelectedWords rely on that state, so they should only be called after loading.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.printer.PrinterLauncher;
import com.baidu.homework.activity.printer.util.PrinterStatsLogger;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryFavorDel;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：单词收藏-按照日期展示
 */
public class WordCollectorDateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field. When the
     * returned result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private WordTipListener listener;
    private WordCollectorActivity activity;
    /**
     * Supplies the stored collections in loadData, and drops each word locally in
     * handleDeleteResponse once the server delete has succeeded.
     */
    private WordCollectionManager collectionManager = WordCollectionManager.getInstance();
    /**
     * Sorted in place, and this same reference is handed to adapter.setData. Positions from
     * adapter callbacks index into it.
     */
    private List<WordCollectionModel> wordList;//原始数据
    private RecyclerView recyclerView;
    private WordCollectorDataAdapter adapter;
    /**
     * Mirrors the checked rows as reported by onCollectionChanged and selectAll. It is created in
     * loadData.
     */
    private List<WordCollectionModel> selectedList;
    /**
     * Created once in onAttach and reused by every delete. Each delete clears it before appending.
     */
    private StringBuilder deleteIdBuilder;

    public static WordCollectorDateFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12276, new Class[0], WordCollectorDateFragment.class);
        if (result.isSupported) {
            return (WordCollectorDateFragment) result.result;
        }
        return new WordCollectorDateFragment();
    }

    public void setListener(WordTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 12277, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        // The host must be a WordCollectorActivity, or this cast throws. It is stored here because
        // initViews passes it to the adapter later.
        this.activity = (WordCollectorActivity) activity;
        if (deleteIdBuilder == null) {
            deleteIdBuilder = new StringBuilder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12278, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.word_collector_date_fragment_layout, container, false);
        // Must run before setupAdapterListener, because the listener is attached to the adapter
        // that initViews creates.
        initViews(view);
        setupAdapterListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12279, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Loading happens here rather than in onCreateView's caller path, after initViews has set
        // recyclerView and adapter, which loadData uses.
        loadData();
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(selectedList == null){
            selectedList = new ArrayList<WordCollectionModel>();
        }
        // A null result from the manager becomes an empty list, so later size() and remove calls
        // do not fail.
        this.wordList = collectionManager.getCollections();
        if(wordList == null) {
            wordList = new ArrayList<WordCollectionModel>();
        }
        /**
         * 从最后一次收藏时间到最早收藏时间排序
         */
        sortByFavorTime();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setData(wordList);
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12281, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = view.findViewById(R.id.recyclerview_collector_word_data);
        adapter = new WordCollectorDataAdapter(activity);
    }

    /**
     * 切换编辑模式
     */
    public void setEditMode(boolean isEdit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12282, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.setEditMode(isEdit);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选或取消全选
     * 
     * @param isSelectAll
     */
    public int selectAll(boolean isSelectAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSelectAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12283, new Class[]{Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        /**
         * 总数大于100个 全选不可用
         */
        if(wordList.size() > 100){
            return -1;
        }
        // The adapter is updated first. selectedList is then rebuilt from wordList, or emptied, so
        // both agree on the selection.
        adapter.selectAll(isSelectAll);
        if (isSelectAll) {
            selectedList.clear();
            selectedList.addAll(wordList);
        } else {
            selectedList.clear();
        }
        return 1;
    }

    /**
     * 删除
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When nothing is selected, no request is sent. The listener still receives the full count
        // and a close, just as it does after a request finishes.
        if(selectedList.size() > 0){
            // 清空上一次删除时拼接的id
            deleteIdBuilder.setLength(0);
            /**
             * 需要删除的单词的id，以"_"拼接
             */
            for (int i = 0; i < selectedList.size(); i++) {
                WordCollectionModel collection = selectedList.get(i);
                if (i == 0) {
                    deleteIdBuilder.append(collection.wordId);
                } else {
                    deleteIdBuilder.append("_" + collection.wordId);
                }

            }
            cancelFavorites();
        }else{
            if(listener != null){
                listener.onTipShown(wordList.size());
                listener.onTipClosed();
            }
        }
        
    }

    /**
     * 选中打印
     */
    public void sendSelectedWords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Printing is capped at 100 words. A larger selection only shows a toast, and nothing is
        // launched or logged.
        if(selectedList.size() > 100){
            DialogUtils.showToast("最多勾选100个单词");
            return;
        }
        if (selectedList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Ids are joined with commas. The break on the last index prevents a trailing comma,
            // so a, b and c give "a,b,c". That string becomes the wordId value in the JSON passed
            // to the printer, under the "WordsCollect" source tag that is also logged.
            for (int i = 0; i < selectedList.size(); i++) {
                builder.append(selectedList.get(i).wordId);
                if (i == selectedList.size() - 1) {
                    break;
                }
                builder.append(",");
            }
            PrinterLauncher.Companion.launch(getActivity(), "{\"wordId\":\""+builder.toString()+"\"}", "WordsCollect");
            PrinterStatsLogger.logPrinterButtonClick("WordsCollect");
        }
    }

    /**
     * adapter的接口，处理具体的操作
     */
    private void setupAdapterListener() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.setListener(new CollectionActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCollectionAction(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 12289, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only taps on the ll_word view act. The position picks the word from wordList,
                // and that word opens the search page.
                if (view.getId() == R.id.ll_word) {
                    WordCollectionModel collection = wordList.get(position);
                    // 跳转到单词搜索页
                    Intent intent = WordSearchNewActivity.createHotWordIntent(activity, collection.word, "FROM_WORD_COLLECTOR");
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onCollectionChanged(boolean isSelected, WordCollectionModel data) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 12290, new Class[]{Boolean.TYPE, WordCollectionModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Checking appends the data, and unchecking removes the first equal entry. The
                // listener then gets the new selection size.
                if (isSelected) {
                    selectedList.add(data);
                } else {
                    selectedList.remove(data);
                }
                if(listener != null){
                    listener.onTipClicked(selectedList.size());
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelFavorites() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request carries an empty first argument and the underscore-joined ids built in
        // delete().
        DictionaryFavorDel.Input input = DictionaryFavorDel.Input.buildInput("", deleteIdBuilder.toString());
        NetRequest.request(activity, input, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12292, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleDeleteResponse((DictionaryFavorDel) response);
            }

            public void handleDeleteResponse(DictionaryFavorDel response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12291, new Class[]{DictionaryFavorDel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs only after the server succeeds. Each selected word is removed from the
                // manager and from wordList before the adapter refreshes and the selection is
                // cleared. For example, with 10 words and 3 selected, the listener then receives
                // onTipShown(7).
                for (int i = 0; i < selectedList.size(); i++) {
                    WordCollectionModel collection = selectedList.get(i);
                    collectionManager.deleteCollection(collection.wordId);
                    wordList.remove(collection);
                }
                adapter.notifyDataSetChanged();
                selectedList.clear();
                DialogUtils.showToast(activity, 0, "取消收藏成功");
                if(listener != null){
                    listener.onTipShown(wordList.size());
                    listener.onTipClosed();
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12293, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure, wordList and selectedList stay unchanged, so the same words remain
                // selected. The listener gets the current, unchanged count.
                DialogUtils.showToast(activity, 0, "取消收藏失败");
                if(listener != null){
                    listener.onTipShown(wordList.size());
                    listener.onTipClosed();
                }
            }
        });
    }

    /**
     * 把数据，按照favorTime,从最新的到最早的进行排序
     */
    private void sortByFavorTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(wordList != null){
            try{
                // Any exception thrown while sorting is printed and swallowed, so loadData still
                // binds the list.
                Collections.sort(wordList,  new Comparator() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(Object first, Object second) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 12294, new Class[]{Object.class, Object.class}, Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                return this.compareByFavorTime((WordCollectionModel) first, (WordCollectionModel) second);
                    }

                            // Subtracting src from dest puts later favorTime values first.
                            // Comparing a word saved at 100 with one saved at 200 gives 100 - ...
                            // = 200 - 100 = 100, which is positive, so the 200 word sorts ahead.
                            public int compareByFavorTime(WordCollectionModel src, WordCollectionModel dest) {
                                return (int) (dest.favorTime - src.favorTime);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {}
}
