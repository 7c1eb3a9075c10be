/*
 * Shows a grid of selectable buttons backed by a list of items. initView inflates the layout, sets
 * a grid of mSpanCount columns and binds an adapter over mMenuListBeans. addItems replaces that
 * list's contents and refreshes the grid. A button click clears all selections, marks the clicked
 * item selected and redraws, so after a click at most one item is selected. Items are cast to
 * TreeItem when bound, so in practice T must be a TreeItem type.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import popup.item.TreeItem;

public class ChoiceView<T> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomRecyclerView mRecyclerView;  //列表view
    private CommonAdapter mCommonAdapter;  //适配器
    /**
     * This is the list handed to the adapter in initView; addItems changes it in place and never
     * assigns a new one.
     */
    private List<T> mMenuListBeans = new ArrayList<>();
    private ChoiceCallBack mIChoiceCallBack;

    /**
     * Both constructors overwrite this with their spanCount argument, so the default of 3 is never
     * used.
     */
    private int mSpanCount = 3;  //列数.默认为3.

    public ChoiceView(Context context, int spanCount) {
        this(context, null, spanCount);
    }

    public ChoiceView(Context context, @Nullable AttributeSet attrs, int spanCount) {
        super(context, attrs);
        this.mSpanCount = spanCount;
        // initView reads mSpanCount, so it must run after the assignment above.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.recycle_choice_view, this);
        mRecyclerView = findViewById(R.id.choice_menu_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        mCommonAdapter = new CommonAdapter<T>(getContext(), mMenuListBeans, R.layout.item_grade_choice_button) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void d(ViewHolder holder, final T t, final int position) {
                if (PatchProxy.proxy(new Object[]{holder, t, new Integer(position)}, this, changeQuickRedirect, false, 13267, new Class[]{ViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                TreeItem bean = (TreeItem) t;
                Button buttonsview = holder.getView(R.id.cheack_item_btn);
                buttonsview.setSelected(bean.getItemSelected());
                if (!StringUtils.isEmpty(bean.getItemText())) {
                    buttonsview.setText(bean.getItemText());
                }
                buttonsview.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13268, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clearing before selecting keeps a single selection; notifyDataSetChanged
                        // rebinds every row so the cleared buttons redraw too.
                        clearSelceted();
                        // position is the row index captured when this button was bound, looked up
                        // again in the backing list.
                        TreeItem dataInfo = (TreeItem) ChoiceView.this.mMenuListBeans.get(position);
                        if (dataInfo != null) {
                            dataInfo.setItemSelected(true);
                            ChoiceView.this.mCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mCommonAdapter);
    }
   //页面数据填充.
    public void addItems(List<T> items) {
        // A null list is ignored and the current items stay; an empty list clears the grid.
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 13264, new Class[]{List.class}, Void.TYPE).isSupported || items == null) {
            return;
        }
        mMenuListBeans.clear();
        for (T data : items) {
            mMenuListBeans.add(data);
        }
        // mCommonAdapter is null only when initView returned early through PatchProxy.
        if (mCommonAdapter != null) {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空选择
     */
    public void clearSelceted() {
        // Only TreeItem entries are changed and others are skipped. The adapter is not notified
        // here, so callers must refresh to show the change, as the click handler does.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13266, new Class[0], Void.TYPE).isSupported || mMenuListBeans == null) {
            return;
        }
        for (int i = 0; i < mMenuListBeans.size(); i++) {
            if (mMenuListBeans.get(i) instanceof TreeItem) {
                TreeItem dataInfo = (TreeItem) mMenuListBeans.get(i);
                dataInfo.setItemSelected(false);
            }
        }
    }

    public void setChoiceCallBack(ChoiceCallBack mChoiceCallBack) {
    }

    public interface ChoiceCallBack {
    }
}
