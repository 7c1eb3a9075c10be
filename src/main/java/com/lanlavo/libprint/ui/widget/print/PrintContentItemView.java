/*
 * A selectable text chip bound to one SelectorItemModel. Setting the model fills the label from
 * its show name, sets the selected state from its default-checked flag, and enables the view only
 * when the item is cancelable. The overrides give the base class its layout id and look up the
 * text view. The owning container later reads and flips the selection through isOnSelectState and
 * refreshSelectState, and collects the parameter name through getParamName.
 */
package com.lanlavo.libprint.ui.widget.print;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanlavo.libprint.ui.hybrid.model.SelectorItemModel;
import com.lanlavo.libprint.ui.widget.base.BaseLinearLayout;
import com.syronix.knowledge.R;

public class PrintContentItemView extends BaseLinearLayout {

    private SelectorItemModel selectorItemModel;

    private TextView tvContent;


    public PrintContentItemView(Context context) {
        super(context);
    }

    public PrintContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintContentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void refreshData() {
        String contentStr = "";
        boolean selectedState = true;
        if (this.selectorItemModel != null) {
            String showName = this.selectorItemModel.getShowName();
            // An empty or null show name leaves the label blank instead of showing a null string.
            if (!TextUtils.isEmpty(showName)) {
                contentStr = showName;
            }
            selectedState = this.selectorItemModel.isDefaultChecked();
        }
        tvContent.setText(contentStr);
        this.setSelected(selectedState);
        // A non-cancelable item is disabled, so a disabled chip performs no click and its state
        // cannot be toggled by the container's listener.
        this.setEnabled(selectorItemModel.isCancelable());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.ui_layout_print_content_item_view;
    }

    @Override
    public void setDataToView(AttributeSet attrs) {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void findViewById() {
        tvContent = findViewById(R.id.tv_content);
    }

    public void setSelectorItemModel(SelectorItemModel selectorItemModel) {
        this.selectorItemModel = selectorItemModel;
        this.refreshData();
    }

    public boolean isOnSelectState() {
        return isSelected();
    }

    public void refreshSelectState(boolean isSelect) {
        // Only the view's selected flag changes here; the bound model's default-checked value is
        // not updated.
        this.setSelected(isSelect);
    }

    public String getParamName(){
        // With no model bound this returns an empty string, but a bound model's own parameter name
        // is passed through as it is.
        if (selectorItemModel == null) {
            return "";
        }
        return selectorItemModel.getParamName();
    }
}
