/*
 * Loads the user's favorited articles from the server page by page, turns each entry into an
 * ArticleCollectionModel collected in articles, then sorts them newest first and shows either the
 * list with a count or the empty layout. Views are bound in onCreateView and the sync starts in
 * onActivityCreated. A waiting dialog stays up until the last page or an error arrives. Tapping an
 * item opens the article detail screen for a result; a returned deletePosition removes that entry
 * and refreshes the adapter, falling back to the empty layout when nothing is left.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.android.db.model.ArticleCollectionModel;
import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryArticleSync;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WordCollectorArticleFragment extends BaseFragment implements CustomRecyclerView.OnItemClickListener {

    /**
     * Robust patch redirect used by the PatchProxy checks in each method; when a patch reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CustomRecyclerView recyclerView;
    private LinearLayout noWordLayout;
    private RelativeLayout articleNumLayout;
    private TextView articleNumText;

    /**
     * Collects entries across every page of one sync and stays in server order until sortArticles
     * runs after the last page; its indexes are the adapter positions used by onItemClick and
     * onActivityResult.
     */
    private List<ArticleCollectionModel> articles = new ArrayList<>();
    private WordCollectorArticleAdapter adapter;
    /**
     * Set in onAttach with a cast, so attaching this fragment to any other activity type throws
     * ClassCastException; it is the context for the adapter, the layout manager, the request and
     * the dialog.
     */
    private WordCollectorActivity activity;
    private DialogUtils loadingDialog = new DialogUtils();
    /**
     * Start index of the next page request, advanced by the size of each page received; pageSize
     * asks for up to 100 items per request.
     */
    private int offset = 0;
    private int pageSize = 100;

    public static WordCollectorArticleFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12251, new Class[0], WordCollectorArticleFragment.class);
        if (result.isSupported) {
            return (WordCollectorArticleFragment) result.result;
        }
        WordCollectorArticleFragment wordCollectorArticleFragment = new WordCollectorArticleFragment();
        return wordCollectorArticleFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 12252, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = (WordCollectorActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12253, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.word_collector_article_fragment_layout, container, false);
        // Views must be bound before syncData runs, because the response and error handlers change
        // their visibility and text.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12254, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // By this point onAttach has set activity and onCreateView has bound the views, which the
        // dialog and the request handlers both need.
        syncData();
    }

    private void initData() {
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12255, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        noWordLayout = view.findViewById(R.id.ll_no_word);
        articleNumLayout = view.findViewById(R.id.rl_article_num);
        articleNumText = view.findViewById(R.id.article_num);
        recyclerView = view.findViewById(R.id.recyclerview_collector_article_data);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with no articles and gets them only when the sync finishes with a
        // non-empty result.
        adapter = new WordCollectorArticleAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void syncData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown once per sync; later pages call requestArticles directly so it is
        // not reopened, and it is dismissed only on the last page or on an error.
        loadingDialog.showWaitingDialog(activity,"","正在同步数据...",false,false,null);
        requestArticles();
    }

    private void requestArticles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches one page starting at offset; the response handler calls this method again until
        // the server says there is nothing more.
        DictionaryArticleSync.Input input = DictionaryArticleSync.Input.buildInput(offset, pageSize);
        NetRequest.request(activity, input,
                        new NetRequest.ResponseListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(Object response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12264, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                onSyncResult((DictionaryArticleSync) response);
                            }

                            public void onSyncResult(DictionaryArticleSync response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12263, new Class[]{DictionaryArticleSync.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                List<DictionaryArticleSync.FavorListItem> favorListItems = response.favorList;
                                ListUtils.isEmpty(favorListItems);
                                for (int i = 0; i < favorListItems.size(); i++) {
                                    DictionaryArticleSync.FavorListItem item = favorListItems.get(i);
                                    ArticleCollectionModel model = new ArticleCollectionModel();
                                    model.articleId = item.articleId;
                                    // Multiplying by 1000L does the arithmetic in long, so a
                                    // favorTime of 1500 becomes 1500000 without int overflow.
                                    model.favorTime = item.favorTime * 1000L;
                                    model.url = item.url;
                                    model.title = item.title;
                                    model.content = item.content;
                                    model.grade = item.grade;
                                    model.theme = item.theme;
                                    model.wordCountDesc = item.wordCountDesc;
                                    model.qualityFlag = item.qualityFlag;
                                    articles.add(model);
                                }
                                // The offset grows by the number of items actually returned, not
                                // by pageSize: a first page of 100 with hasMore set makes the next
                                // request start at 100.
                                if (response.hasMore) {
                                    offset += favorListItems.size();
                                    requestArticles();
                                } else {
                                    loadingDialog.dismissWaitingDialog();
                                    if (articles.size() > 0) {
                                        // Sorting runs once after all pages have arrived, so the
                                        // order on screen is newest favorite first whatever order
                                        // the pages came in.
                                        sortArticles();
                                        noWordLayout.setVisibility(View.GONE);
                                        articleNumLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        // The count covers the items from every page, for example
                                        // 230 after pages of 100, 100 and 30.
                                        articleNumText.setText("共" + articles.size() + "篇");
                                        adapter.setArticles(articles);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        noWordLayout.setVisibility(View.VISIBLE);
                                        articleNumLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        },
                        new NetRequest.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(NetException error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12265, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Any failure, on the first page or a later one, ends the sync and
                                // shows the empty layout; entries added by earlier pages stay in
                                // articles but are not handed to the adapter.
                                loadingDialog.dismissWaitingDialog();
                                noWordLayout.setVisibility(View.VISIBLE);
                                articleNumLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
        );
    }

    /**
     * Sorts articles in place by favorTime, largest first.
     */
    private void sortArticles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ArticleCollectionModel> articles = this.articles;
        if (articles != null) {
             Collections.sort(articles, new Comparator() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Newest favorites first
                public int compareModels(ArticleCollectionModel model1, ArticleCollectionModel model2) {
                    // The arguments are swapped to give descending order: model1 at 2000 and
                    // model2 at 1000 gives Long.compare(1000, 2000) = -1, so model1 comes first.
                    return Long.compare(model2.favorTime, model1.favorTime);
                }

                @Override
                public int compare(Object model1, Object model2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{model1, model2}, this, changeQuickRedirect, false, 12266, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // The casts work because articles holds only ArticleCollectionModel objects.
                    return compareModels((ArticleCollectionModel)model1,(ArticleCollectionModel)model2);
                }
             });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 12259, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position indexes articles directly, which relies on the adapter listing articles in
        // the same order.
        ArticleCollectionModel currentModel = articles.get(position);
        // The detail screen is started for a result so onActivityResult can pick up a deletion;
        // position + 1 passes a 1-based index, and the other literal arguments are passed as they
        // stand.
        startActivityForResult(CompositionDetailActivity.createIntent(activity, currentModel.url, "", position + 1, 1,currentModel.title,20,currentModel.content,currentModel.articleId,1,"WORD_EXPANDING_READING"), 0);
    }

    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12260, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent is handled; the request code is not checked.
        if (getActivity() != null && getActivity() != null && resultCode == Activity.RESULT_OK && data != null) {
            // The default of -1 means no deletion, and the range check ignores any index outside
            // the current list.
            int deletePosition = data.getIntExtra("deletePosition", -1);
            if (deletePosition >= 0 && deletePosition < articles.size()) {
                // Removing by index shifts later entries down by one, so the adapter is fully
                // refreshed to keep its positions in step with articles.
                articles.remove(deletePosition);
                adapter.setArticles(articles);
                adapter.notifyDataSetChanged();
                if (articles.isEmpty()) {
                    noWordLayout.setVisibility(View.VISIBLE);
                    articleNumLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

}
