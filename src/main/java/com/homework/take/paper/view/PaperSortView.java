/*
 * Shows a panel for reordering photos. setData fills a private working list with each item's clo()
 * result and shows it in a two-column grid; a long press starts an ItemTouchHelper drag. The title
 * bar's save action hides the panel and writes the working order back into the list given to
 * setData. When a click-event listener is set, it then refreshes the edit activity's main view and
 * marks the activity modified. Back goes through QuestionUiHelper with the adapter's selectMode
 * before the sort view is hidden and the main view shown.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import animation.QuestionUiHelper;
import animation.ResultCallback;
import paper.callback.PaperSortListener;
import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.adapter.ItemDragCallback;
import com.homework.take.paper.adapter.SortPicItemAdapter;
import com.homework.take.paper.model.PhotoInfo;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 调整顺序
 */
public class PaperSortView extends FrameLayout implements android.view.View.OnClickListener {
    String TAG = "PaperSortView";
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    protected RecyclerView mRecyclerView;
    protected int mResId = R.layout.paper_view_sort;
    private List<PhotoInfo> mList = new ArrayList<>();
    private SortPicItemAdapter mPicItemSortAdapter;
    private TitleBarHolder mTitleHolder;
    /**
     * The list passed to setData; save overwrites this same instance, so the caller sees the new
     * order without receiving a new reference.
     */
    private List<PhotoInfo> mListsOrign;

    public PaperSortView(Context context) {
        this(context, null);
    }

    public PaperSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so initView runs once per instance and the adapter exists
        // before setData is called.
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        // For a non-Activity context mActivity stays null, and clickBack then does nothing.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mRootView = LayoutInflater.from(context).inflate(mResId, this, true);
        mTitleHolder = new TitleBarHolder(mRootView, new TitleBarHolder.TitleBarListener() {
            @Override
            public void onBackClick() {
                clickBack();
            }

            @Override
            public void onRightClick() {
                //点了保存后，刷新数据并保存
                PaperSortView.this.setVisibility(View.GONE);
                // Save runs before the main view refresh, so the caller's list already holds the
                // new order when the main view is rebuilt.
                PaperSortView.this.save();
                if (mClickEvent != null) {
                    // The listener passed to setClickEvent must be a PaperSortListener; any other
                    // implementation throws ClassCastException here.
                    PaperEditActivity activity = ((PaperSortListener) mClickEvent).activity;
                    activity.mainView.refreshPosView(0);
                    activity.mainView.refreshView(activity.photoInfoList);
                    activity.modified = true;
                }
            }
        });
        int btn_blue = ContextCompat.getColor(mContext, R.color.btn_blue);
        mTitleHolder.titleBar.getRightTextView().setTextColor(btn_blue);

        mRecyclerView = mRootView.findViewById(R.id.preview_sort_recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        //适配器
        mPicItemSortAdapter = new SortPicItemAdapter(mActivity, mList);
        //条目拖动事件处理类
        ItemDragCallback itemDragCallback = new ItemDragCallback(mPicItemSortAdapter);
        //触发条目拖动类
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        //为RecyclerView添加条目拖动功能
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        //设置适配器
        mRecyclerView.setAdapter(mPicItemSortAdapter);
        //设置长按图片进行拖动
        mPicItemSortAdapter.longPressListener = new ItemDragStarter(itemTouchHelper);
    }

    /**
     * Reports the adapter's selectMode flag, which setData resets to false.
     */
    public boolean isModify() {
        if (mPicItemSortAdapter == null) return false;
        return mPicItemSortAdapter.selectMode;
    }

    private void clickBack() {
        // If the listener, the activity or the adapter is missing, back does nothing; otherwise
        // the helper receives selectMode and the unsaved-changes prompt, and the callback swaps
        // the sort view for the main view.
        if (mClickEvent != null && mActivity != null && mPicItemSortAdapter != null) {
            QuestionUiHelper.showDialogOrCallback(mActivity, mPicItemSortAdapter.selectMode, "调整顺序未保存，确定退出么？", new ResultCallback() {
                @Override
                public void callback(Object result) {
                    PaperEditActivity activity = ((PaperSortListener) mClickEvent).activity;
                    activity.sortView.setVisibility(View.GONE);
                    activity.mainView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void setClickEvent(ClickEventListener event) {
        mClickEvent = event;
    }

    private ClickEventListener mClickEvent;

    public interface ClickEventListener {
    }

    public void save() {
        // Does nothing before setData. Clear plus addAll replaces the contents in place: a caller
        // list [A,B,C] dragged to [C,A,B] becomes [C,A,B] and afterwards holds the clo() results,
        // not the original items.
        if (mListsOrign != null) {
            mListsOrign.clear();
            mListsOrign.addAll(mList);
        }
    }

    public boolean onBackPressed() {
        boolean ret = false;
        // Returns true only while the panel is visible, so the host can tell whether the back
        // press was handled.
        if (getVisibility() == VISIBLE) {
            ret = true;
            clickBack();
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
    }

    public void setData(List<PhotoInfo> lists) {
        // A null list is ignored, and the panel keeps its current data and visibility.
        if (mPicItemSortAdapter == null || lists == null) return;
        mListsOrign = lists;
        mList.clear();
        for (PhotoInfo photoInfo : lists) {
            // Drags reorder only this working list, so the caller's list is untouched until save.
            mList.add(photoInfo.clo());
        }
        setVisibility(View.VISIBLE);
        //有数据了才更新adapter
        mPicItemSortAdapter.selectMode = false;
        mPicItemSortAdapter.notifyDataSetChanged();
    }
}
