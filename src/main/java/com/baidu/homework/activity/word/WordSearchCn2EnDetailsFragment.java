/*
 * Fragment that shows dictionary search results for a word inside WordSearchNewActivity. Android
 * calls onAttach, onCreate, onCreateView and onActivityCreated in that order. onAttach keeps the
 * host activity, onCreateView inflates the result list layout and binds its views, and
 * onActivityCreated reads SOURCE and SEARCH_WORD from the arguments and sends a DictionarySearchcn
 * request. Handling the reply is left to WordSearchCn2EnResponseListener and
 * WordSearchCn2EnErrorListener; both receive this fragment, so they can reach its public views,
 * results and loadingDialog.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionarySearchcn;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import ui.ToastUtil;

public class WordSearchCn2EnDetailsFragment extends BaseFragment {
    public TextView statusText;
    public ListView resultList;
    public FrameLayout loadingContainer;
    public String source;
    public RelativeLayout contentLayout;


    public WordSearchNewActivity searchActivity;
    /**
     * Starts as an empty list rather than null, so code holding this fragment can add to it
     * without a null check.
     */
    public List<DictionarySearchcn.ListItem> results = new ArrayList<>();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance per fragment, so the waiting dialog opened in onActivityCreated can be reached
     * through this field by code that holds the fragment.
     */
    public final ToastUtil loadingDialog = new ToastUtil();

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment; the
     * search word arrives through the arguments instead.
     */
    public WordSearchCn2EnDetailsFragment() {
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14708, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14708, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            // getArguments must be non-null here, so the fragment has to be created with a Bundle;
            // SOURCE is kept in a field, while SEARCH_WORD is used only for the request.
            this.source = this.getArguments().getString("SOURCE");
            String searchWord = this.getArguments().getString("SEARCH_WORD");
            // A separate patch check guards only the request step; when it reports support, no
            // dialog is shown and no request is made.
            if (!PatchProxy.proxy(new Object[]{searchWord}, this, changeQuickRedirect, false, 14711, new Class[]{String.class}, Void.TYPE).isSupported) {
                // An empty or missing SEARCH_WORD sends no request and shows no dialog, leaving
                // the list as inflated.
                if (!TextUtils.isEmpty(searchWord)) {
                    FragmentActivity thisActivity = this.getActivity();
                    // The dialog is shown before the request is sent so that it covers the whole
                    // wait.
                    this.loadingDialog.showWaitingDialog(thisActivity, "正在加载", true);
                    DictionarySearchcn.Input input = DictionarySearchcn.Input.buildInput(searchWord);
                    // The request starts in onActivityCreated, after onCreateView, so the views
                    // the listeners may touch are already bound.
                    NetRequest.request(this.getActivity(), input, new WordSearchCn2EnResponseListener(this, searchWord), new WordSearchCn2EnErrorListener(this));
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 14705, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 14705, new Class[]{Activity.class}, Void.TYPE);
        } else {
            super.onAttach(activity);
            // The cast requires the host to be a WordSearchNewActivity; any other host throws
            // ClassCastException on attach.
            this.searchActivity = (WordSearchNewActivity) activity;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14706, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14706, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14707, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14707, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to container itself.
            View rootView = inflater.inflate(R.layout.word_result_list, container, false);
            this.resultList = rootView.findViewById(R.id.result_list);
            this.statusText = rootView.findViewById(R.id.status_text);
            this.loadingContainer = rootView.findViewById(R.id.status_container);
            this.contentLayout = rootView.findViewById(R.id.input_layout);
            ViewUtils.setConsumeTouch(rootView);
            return rootView;
        }
    }

}
