/*
 * Shows an expandable, grouped list of textbooks inside this frame once a caller passes a subject
 * id, the current book id and a type to setData. setData stores those values and inflates the list
 * layout. It then runs initView and loadData in that order, because loadData depends on the
 * adapter and the state switcher that initView creates. loadData shows a loading state and
 * requests the textbook list. A reply is handed to the shared adapter and the list is shown. A
 * failure shows an error or no-network state whose tap runs loadData again. The expand listener
 * keeps at most one group open at a time.
 */
package com.baidu.homework.activity.exercises;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.ui.BooklistAdapter;
import com.baidu.homework.activity.exercises.ui.RotateArrowUtil;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.TextbookList;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import click.ClickGuard;
import ui.ToastUtil;

/**
 * initView casts the context to Activity when it builds the state switcher, so this view must be
 * inflated or constructed with an Activity context.
 */
public class ExerciseBookChoiceView extends FrameLayout {
    /**
     * Every PatchProxy.proxy call in this class checks this slot. When a call reports isSupported,
     * the redirected implementation has handled it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created anew in initView and shared with the response callback, which stores the fetched
     * TextbookList on it.
     */
    BooklistAdapter mAdapter;
    AnimatedExpandableListView mListView;
    ClickGuard mItemClickListener;
    private View mRootView;
    private int mSubjectId;
    /**
     * initView copies this into the adapter's selectedBookId when it builds the adapter.
     */
    private String mBookId;
    private int mType;
    /**
     * Switches the area over mListView between the loading, main, error and no-network views. It
     * stays null until initView runs, so loadData must not run before setData.
     */
    ListStateSwitcher switchListViewUtil;

    public ExerciseBookChoiceView(Context context) {
        super(context);
    }

    public ExerciseBookChoiceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExerciseBookChoiceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setItemClickListener(ClickGuard itemClickListener) {
    }

    /**
     * Takes i as the subject id, str as the book id and i2 as the type, all of which later feed
     * the adapter or the request. The layout is inflated with attachToRoot false and then added by
     * addView, so each call attaches exactly one copy.
     */
    public void setData(int i, String str, int i2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, Integer.valueOf(i2)}, this, changeQuickRedirect, false, 2306, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mSubjectId = i;
        this.mBookId = str;
        this.mType = i2;
        this.mRootView = LayoutInflater.from(getContext()).inflate(R.layout.exercise_booklist_view, this, false);
        addView(this.mRootView);
        // initView must come first, because loadData shows a view on switchListViewUtil, which
        // initView creates.
        initView();
        loadData();
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2307, new Class[0], Void.TYPE).isSupported) {
            this.mListView = this.mRootView.findViewById(R.id.list_system);
            this.mListView.setVerticalScrollBarEnabled(false);
            BooklistAdapter adapter = new BooklistAdapter();
            adapter.inflater = LayoutInflater.from(getContext());
            adapter.selectedBookId = this.mBookId;
            this.mAdapter = adapter;
            this.mListView.setAdapter(this.mAdapter);
            // Returning true consumes the click, so the list does not also run its own expand or
            // collapse on top of the animated one here. The arrow in the group row rotates to
            // match the new state.
            this.mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                    Object[] objArr = {expandableListView, view, Integer.valueOf(i), Long.valueOf(j)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class cls = Integer.TYPE;
                    Class cls2 = Long.TYPE;
                    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2309, new Class[]{ExpandableListView.class, View.class, cls, cls2}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (ExerciseBookChoiceView.this.mListView.isGroupExpanded(i)) {
                        ExerciseBookChoiceView.this.mListView.collapseGroupWithAnimation(i);
                        RotateArrowUtil.rotateArrow(view.findViewById(R.id.tvGroupIcon), false);
                    } else {
                        ExerciseBookChoiceView.this.mListView.expandGroupWithAnimation(i);
                        RotateArrowUtil.rotateArrow(view.findViewById(R.id.tvGroupIcon), true);
                    }
                    return true;
                }
            });
            this.mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
                    Object[] objArr = {expandableListView, view, Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class cls = Integer.TYPE;
                    Class cls2 = Long.TYPE;
                    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2310, new Class[]{ExpandableListView.class, View.class, cls, cls, cls2}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Returns false, so the list still applies its default child-click handling
                    // after this lookup.
                    ExerciseBookChoiceView.this.mAdapter.getBooklistItem(i, i2);
                    return false;
                }
            });
            // Fires after any group opens, including the animated expand started by the group
            // click handler. For example, with three groups and group 1 opening, the loop
            // collapses groups 0 and 2.
            this.mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGroupExpand(int i) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // Keep only the newly expanded group open
                        for (int i2 = 0; i2 < ExerciseBookChoiceView.this.mAdapter.getGroupCount(); i2++) {
                            if (i != i2) {
                                ExerciseBookChoiceView.this.mListView.collapseGroupWithAnimation(i2);
                            }
                        }
                    }
                }
            });
            // The switcher wraps mListView, so its state views replace or overlay the list until
            // showView(MAIN_VIEW) is called.
            this.switchListViewUtil = new ListStateSwitcher((Activity) getContext(), this.mListView);
            // The error view and the no-network view share the same listener, so tapping either
            // one retries loadData.
            this.switchListViewUtil.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, this.mSwitchClickListener);
            this.switchListViewUtil.setViewOnClickListener(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, this.mSwitchClickListener);
        }
    }

    public void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2308, new Class[0], Void.TYPE).isSupported) {
            // The loading view goes up before the request, so a retry from the error view replaces
            // the error state at once.
            this.switchListViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
            // The request is built from the subject id and type stored by setData, plus the fixed
            // arguments 0 and 20. The book id is not part of the request.
            NetRequest.request(getContext(), TextbookList.Input.buildInput(this.mSubjectId, 0, 20, this.mType), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Shows the main view first, then stores the list on the adapter and calls
                // notifyDataSetChanged so the list redraws with the new data.
                private void onTextbookListResponse(TextbookList textbookList) {
                    if (!PatchProxy.proxy(new Object[]{textbookList}, this, changeQuickRedirect, false, 2312, new Class[]{TextbookList.class}, Void.TYPE).isSupported) {
                        ExerciseBookChoiceView.this.switchListViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                        BooklistAdapter adapter = ExerciseBookChoiceView.this.mAdapter;
                        // The adapter's setter step goes through its own proxy check against
                        // BooklistAdapter's redirect slot. When that check is supported, the
                        // adapter is not updated here.
                        if (!PatchProxy.proxy(new Object[]{textbookList}, adapter, BooklistAdapter.changeQuickRedirect, false, 2699, new Class[]{TextbookList.class}, Void.TYPE).isSupported) {
                            adapter.textbook = textbookList;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2313, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The reply object is cast without a check, so a reply of any other type
                    // throws ClassCastException here.
                    onTextbookListResponse((TextbookList) obj);
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    // The toast is shown before the state is picked. If the device reports a
                    // connection, the failure counts as a data error and the error view appears.
                    // Otherwise the no-network view appears. Both views offer a retry.
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2314, new Class[]{NetException.class}, Void.TYPE).isSupported && ExerciseBookChoiceView.this.getContext() != null) {
                        ToastUtil.showToast(ExerciseBookChoiceView.this.getResources().getString(R.string.activity_paperset_data_error));
                        if (NetworkUtils.isNetworkConnected2() || ExerciseBookChoiceView.this.switchListViewUtil == null) {
                            ExerciseBookChoiceView.this.switchListViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                        } else {
                            ExerciseBookChoiceView.this.switchListViewUtil.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                        }
                    }
                }
            });
        }
    }

    /**
     * As a field initializer, this runs during construction, before setData, so it already exists
     * when initView registers it on the state views.
     */
    private View.OnClickListener mSwitchClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2315, new Class[]{View.class}, Void.TYPE).isSupported) {
                ExerciseBookChoiceView.this.loadData();
            }
        }
    };
}
