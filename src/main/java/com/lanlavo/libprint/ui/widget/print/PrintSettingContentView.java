/*
 * Builds a set of selectable PrintContentItemView chips from a PrintPreviewSelectorModel inside
 * the inflated content layout, and applies a must-select-one rule to a subset of them.
 * refreshContent clears all previous views and lists, then creates one chip per non-null selector
 * item. Chips at a list index other than 0 get a 16dp left margin. A chip joins the group when its
 * parameter name appears in the model's must-select-one names. One shared click listener toggles a
 * chip, refuses to deselect the last selected group member, and notifies the callback after each
 * change. getSelectParamsList reads back the selected chips' parameter names.
 */
package com.lanlavo.libprint.ui.widget.print;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlavo.libprint.ui.hybrid.model.PrintPreviewSelectorModel;
import com.lanlavo.libprint.ui.hybrid.model.SelectorItemModel;
import app.display2.DisplayUtils;
import com.lanlavo.libprint.ui.widget.base.BaseLinearLayout;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class PrintSettingContentView extends BaseLinearLayout {

    /**
     * Pixel value of 16dp, computed once in setDataToView and used as the left margin for chips at
     * a list index other than 0.
     */
    private int lefMargin;

    private LinearLayout contentLayout;

    /**
     * Holds every chip from the latest refreshContent, in selector order; getSelectParamsList
     * reads its selection from this list.
     */
    private List<PrintContentItemView> itemViewList;

    /**
     * Holds the chips whose parameter name is in the model's must-select-one list. A member of
     * this group can be deselected only while another member is still selected.
     */
    private List<PrintContentItemView> mustSelectOneViewList;

    private PrintSettingContentViewCallback callback;

    public PrintSettingContentView(Context context) {
        super(context);
    }

    public PrintSettingContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintSettingContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ui_layout_print_setting_content_view;
    }

    @Override
    public void setDataToView(AttributeSet attrs) {
        // Both lists are created here, and refreshContent and getSelectParamsList require them to
        // be non-null.
        mustSelectOneViewList = new ArrayList<>();
        itemViewList = new ArrayList<>();
        lefMargin = DisplayUtils.dpToPx(getContext(), 16);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViewById() {
        contentLayout = findViewById(R.id.layout_content);
    }


    public synchronized void refreshContent(PrintPreviewSelectorModel model) {
        // Old views and both lists are cleared before the null check, so a null model leaves the
        // view empty.
        contentLayout.removeAllViews();
        itemViewList.clear();
        mustSelectOneViewList.clear();
        if (model == null) {
            return;
        }
        List<String> mustSelectOneNameList = model.getMustSelectOne();
        // A missing must-select-one list becomes an empty one, and then no chip is protected from
        // deselection.
        if (mustSelectOneNameList == null || mustSelectOneNameList.isEmpty()) {
            mustSelectOneNameList = new ArrayList<>();
        }
        List<SelectorItemModel> selectorItemModelList = model.getSelector();
        // With no selector items the content stays empty after the clear above.
        if (selectorItemModelList == null || selectorItemModelList.isEmpty()) {
            return;
        }

        // This single listener is shared by every chip created in this refresh. It checks group
        // membership against mustSelectOneViewList at click time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDealClick(view);
            }

            private synchronized void onDealClick(View view) {
                if (!(view instanceof PrintContentItemView)) {
                    return;
                }
                PrintContentItemView printContentItemView = (PrintContentItemView) view;
                boolean oldState = printContentItemView.isOnSelectState();
                boolean doNext = !mustSelectOneViewList.contains(printContentItemView);
                // Items outside the group may always be deselected. A group member's deselect goes
                // through only while another group member is still selected.
                if (oldState) {//当前是选中状态
                    //看看是否有在mustSelectOneViewList的就判断是否可以有多余选中的
                    for (PrintContentItemView otherViews : mustSelectOneViewList) {
                        // Example: group {A, B}, with both selected. Clicking A finds B selected,
                        // so A is deselected. Clicking B next finds no other selected member, so B
                        // stays selected and the callback is not called.
                        if (otherViews == printContentItemView) {
                            continue;
                        }
                        if (otherViews.isOnSelectState()) {
                            doNext = true;
                            break;
                        }
                    }
                    if (!doNext) {
                        return;
                    }
                    printContentItemView.refreshSelectState(false);
                } else {
                    // Selecting is never blocked; the group rule only limits deselection.
                    printContentItemView.refreshSelectState(true);
                }
                // The callback runs only when a chip's state actually flipped. A refused deselect
                // returns before reaching here.
                if (callback != null) {
                    callback.onContentChange();
                }
            }
        };

        for (int i = 0; i < selectorItemModelList.size(); i++) {
            SelectorItemModel selectorItemModel = selectorItemModelList.get(i);
            if(selectorItemModel == null) {
                continue;
            }
            PrintContentItemView printContentItemView = new PrintContentItemView(getContext());
            // The chip is added before its layout params are read, because addView supplies
            // default LinearLayout params that the cast below relies on.
            contentLayout.addView(printContentItemView);
            itemViewList.add(printContentItemView);
            // The index refers to the model list, not to the chips added. If item 0 is null, the
            // first chip created still gets the margin.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) printContentItemView.getLayoutParams();
                layoutParams.leftMargin = lefMargin;
                printContentItemView.setLayoutParams(layoutParams);
            }
            // Binding the model runs the chip's refresh, which sets its label and initial
            // selection from the model.
            printContentItemView.setSelectorItemModel(selectorItemModel);
            printContentItemView.setOnClickListener(onClickListener);


            String paramName = selectorItemModel.getParamName();
            // Items with an empty parameter name never join the must-select-one group.
            if (!TextUtils.isEmpty(paramName) && mustSelectOneNameList.contains(paramName)) {
                mustSelectOneViewList.add(printContentItemView);
            }


        }
    }

    public List<String> getSelectParamsList() {
        // Names come back in display order. The result is an empty list when nothing is selected
        // or when no content has been loaded.
        List<String> paramsList = new ArrayList<>();
        for (PrintContentItemView itemView : itemViewList) {
            if (itemView.isOnSelectState()) {
                paramsList.add(itemView.getParamName());
            }
        }
        return paramsList;
    }

    public void setCallback(PrintSettingContentViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the owner to react after each accepted click that changes a chip's selection.
     */
    public interface PrintSettingContentViewCallback {
        void onContentChange();
    }
}
