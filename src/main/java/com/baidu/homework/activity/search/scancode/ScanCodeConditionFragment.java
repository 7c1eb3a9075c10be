/*
 * Shows a filterable list of book search results: a drop-down menu of grade, subject and
 * textbook-version conditions sits above a pull-to-refresh list fed by paged text searches.
 * onCreateView wires the views, labels the grade tab from the search tree cached in preferences,
 * loads or refreshes that tree, and starts the first search at offset 0. search builds each
 * request from the grade, subject, textbookVersion, filterTypeId and searchText fields, so callers
 * such as SearchConditionActivity.applySearchText change those fields first and then call it.
 * loadSearchTree stores the tree in preferences and onCreateView reads it back from there. Each
 * method first offers the call to the Robust patch proxy and returns early when a patch handles
 * it.
 */
package com.baidu.homework.activity.search.scancode;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.fudao.widget.dropdownmenu.DropDownMenu;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.search.scancode.adapter.ConditionPagerAdapter;
import com.baidu.homework.activity.search.scancode.adapter.SearchResultListAdapter;
import com.baidu.homework.activity.search.scancode.utils.ScanCodePreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BookSearchTree;
import com.baidu.homework.common.net.model.v1.BookTextSearch;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.display2.ListStateView;
import app.search.scanresult.BookFeedbackClickListener;
import app.search.scanresult.BookFeedbackSpan;
import app.search.scanresult.BookSearchErrorListener;
import app.search.scanresult.BookSearchResponseListener;
import app.search.scanresult.ScanCodePullListener;
import app.search.scanresult.ScanCodeTabClickListener;
import app.grade2.GradeHelper;
import ui.ToastUtil;

public class ScanCodeConditionFragment extends BaseFragment implements ConditionPagerAdapter.ConditionFragmentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab labels in menu order; onCreateView writes the current grade's title into slot 0 of this
     * static array before passing it to the menu adapter.
     */
    public static final String[] CONDITION_NAMES = new String[]{"年级", "学科", "教材版本"};
    public int grade;
    public int subject;
    public int textbookVersion;
    public SearchResultListAdapter resultAdapter;
    public RecyclerPullView recyclerPullView;
    /**
     * search compares this against two fixed ids to pick the type parameter; any other value sends
     * 0.
     */
    public int filterTypeId;
    public ListStateView pullPresenter;
    /**
     * Used in this class only to show and dismiss the waiting dialog around loadSearchTree.
     */
    public final ToastUtil loadingHelper = new ToastUtil();
    public View emptyView;
    public String searchText = "";
    /**
     * Most recent search call; search cancels it while still live, so a newer query does not
     * compete with an older one.
     */
    public Request searchRequest;
    public LayoutInflater inflater;
    public DropDownMenu dropDownMenu;
    public int pageIndex;
    /**
     * Backing list for the result adapter; onCreateView assigns this same list object to the
     * adapter's items, so both refer to one list.
     */
    public final ArrayList resultItems = new ArrayList<>();
    /**
     * Hint with its two 反馈 characters coloured and clickable; built in onCreateView.
     */
    public SpannableString hintText = null;
    public View rootView;

    /**
     * Sends one page request of up to 20 results starting at offset, using the current condition
     * fields and searchText; 0 starts a fresh query.
     */
    public final void search(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 9236, new Class[]{Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the two ids below map to a type; any other filterTypeId keeps 0.
        int typeParam = 0;
        switch (filterTypeId) {
            case 16715777:
                typeParam = 1;
                break;
            case 16715778:
                typeParam = 2;
                break;
        }
        // Negative selections are sent as 0.
        int gradeParam = grade < 0 ? 0 : grade;
        int subjectParam = subject < 0 ? 0 : subject;
        int versionParam = textbookVersion < 0 ? 0 : textbookVersion;
        // The page size of 20 matches prepareLoad(20) in onCreateView.
        BookTextSearch.Input input = BookTextSearch.Input.buildInput(gradeParam, subjectParam, versionParam, typeParam, searchText, offset, 20);
        // A request already cancelled or never made is left alone; a live one is cancelled before
        // the replacement is sent.
        if (this.searchRequest != null && !this.searchRequest.isCanceled()) {
            this.searchRequest.cancel();
        }
        // The response listener is built with offset, so it receives the page start along with
        // this fragment.
        this.searchRequest = NetRequest.request(getActivity(), input, new BookSearchResponseListener(this, offset), new BookSearchErrorListener(this));
    }

    /**
     * Fetches the grade, subject and version tree, caches it, and rebuilds the condition menu from
     * it, with a waiting dialog shown while the request runs.
     */
    public final void loadSearchTree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingHelper.showWaitingDialog(getActivity());
        BookSearchTree.Input input = BookSearchTree.Input.buildInput();
        NetRequest.request(getActivity(), input, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9249, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                BookSearchTree bookSearchTree = (BookSearchTree) obj;
                if (!PatchProxy.proxy(new Object[]{bookSearchTree}, this, changeQuickRedirect, false, 9248, new Class[]{BookSearchTree.class},
                        Void.TYPE).isSupported) {
                    ScanCodeConditionFragment.this.loadingHelper.dismissWaitingDialog();
                    // Caching the tree lets onCreateView label the grade tab and build the menu
                    // without waiting for the network next time.
                    PreferenceHelper.setObject(ScanCodePreference.SEARCH_TREE, bookSearchTree);
                    // Replaces any menu adapter built earlier from an expired cached tree.
                    ScanCodeConditionFragment.this.dropDownMenu.setMenuAdapter(new ConditionPagerAdapter(ScanCodeConditionFragment.this.getActivity
                            (), ScanCodeConditionFragment.CONDITION_NAMES, ScanCodeConditionFragment.this));
                }
            }

        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 9250, new Class[]{NetException.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // On failure only the dialog is closed; the cache and any menu already built from
                // it stay as they were.
                ScanCodeConditionFragment.this.loadingHelper.dismissWaitingDialog();
            }

        });
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // When a patch handles the call, its view is returned and none of the setup below runs.
        PatchProxyResult viewResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 9229,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (viewResult.isSupported) {
            return (View) viewResult.result;
        }
        this.inflater = layoutInflater;
        this.rootView = layoutInflater.inflate(2131493519, viewGroup, false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9230, new Class[0], Void.TYPE).isSupported) {
            this.dropDownMenu = this.rootView.findViewById(R.id.dropdown_menu);
            this.recyclerPullView = this.rootView.findViewById(R.id.recycler_pull_view);
            this.pullPresenter = new ListStateView(getActivity(), this.recyclerPullView, new ScanCodeTabClickListener(this));
            this.recyclerPullView.getRecyclerView().setVerticalScrollBarEnabled(false);
            // Load-more page size, kept equal to the 20 rows search requests.
            this.recyclerPullView.prepareLoad(20);
            this.emptyView = this.inflater.inflate(2131493007, null, false);
            this.emptyView.findViewById(2131301043).setVisibility(View.GONE);
            ((TextView) this.emptyView.findViewById(R.id.no_result_text_top)).setText("没有找到符合条件的资料\n请重新筛选或者反馈新的教材");
            ((TextView) this.emptyView.findViewById(2131301044)).setOnClickListener(new BookFeedbackClickListener(this));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9231, new Class[0], Void.TYPE).isSupported) {
            // The hint string must contain 反馈: indexOf would otherwise return -1 and setSpan would
            // get a negative start. Both spans cover exactly the two characters at its first
            // occurrence.
            int indexOf = getString(2131822213).indexOf("反馈");
            this.hintText = new SpannableString(getString(2131822213));
            this.hintText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100292)), indexOf, indexOf + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.hintText.setSpan(new BookFeedbackSpan(this), indexOf, indexOf + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.grade = GradeHelper.getGrade();
            // Title of the current grade in the cached search tree, or the default menu title.
            PatchProxyResult gradeResult = PatchProxy.proxy(new Object[]{new Integer(this.grade)}, null, GradeHelper.changeQuickRedirect,
                    true, 9350, new Class[]{Integer.TYPE}, String.class);
            String gradeStr;
            gradeLookup:
            {
                if (gradeResult.isSupported) {
                    gradeStr = (String) gradeResult.result;
                } else {
                    // A negative grade skips the cache lookup and falls through to the default
                    // title.
                    if (this.grade >= 0) {
                        BookSearchTree cachedTree = PreferenceHelper.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
                        if (cachedTree != null && cachedTree.segmentList.size() > 0) {
                            // Null segments and items are skipped; the first item whose grade
                            // equals the current one ends the labelled block. For grade 7 and a
                            // cached item of grade 7, that item's title becomes the tab label; if
                            // nothing matches, 年级 is used.
                            for (BookSearchTree.SegmentListItem segment : cachedTree.segmentList) {
                                if (segment == null) {
                                    continue;
                                }
                                for (BookSearchTree.SegmentListItem.GradeListItem gradeItem : segment.gradeList) {
                                    if (gradeItem == null || gradeItem.grade != this.grade) {
                                        continue;
                                    }
                                    gradeStr = gradeItem.title;
                                    break gradeLookup;
                                }
                            }
                        }
                    }
                    gradeStr = "年级";
                }
            }
            String[] strArr = CONDITION_NAMES;
            // strArr is the static CONDITION_NAMES array itself, so this overwrites its first
            // entry.
            strArr[0] = gradeStr;
            // Needs an arguments bundle; SearchConditionActivity sets one when it creates this
            // fragment. Null or empty text keeps the default "".
            String string = getArguments().getString("INPUT_SEARCH_TEXT");
            if (!TextUtils.isEmpty(string)) {
                this.searchText = string;
            }
            BookSearchTree bookSearchTree = PreferenceHelper.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
            // With a cached tree the menu appears at once, and an expired tree is refreshed in the
            // background; without one the menu waits for loadSearchTree's response.
            if (bookSearchTree != null) {
                this.dropDownMenu.setMenuAdapter(new ConditionPagerAdapter(getActivity(), strArr, this));
                // Expiry is checked against server time, not the device clock.
                if (bookSearchTree.expireTime < TimeUtils.getServerTimeMillis()) {
                    loadSearchTree();
                }
            } else {
                loadSearchTree();
            }
            // The adapter shares resultItems and gets a back reference to this fragment before the
            // first search fills the list.
            SearchResultListAdapter adapter = new SearchResultListAdapter(0);
            adapter.inflater = LayoutInflater.from(getActivity());
            adapter.items = this.resultItems;
            this.resultAdapter = adapter;
            this.recyclerPullView.getRecyclerView().setAdapter(this.resultAdapter);
            this.recyclerPullView.refresh(false, false, false);
            this.resultAdapter.fragment = this;
            this.recyclerPullView.setOnUpdateListener(new ScanCodePullListener(this));
            // First page for the initial conditions and any search text from the arguments.
            search(0);
        }
        return this.rootView;
    }

}
