/*
 * Binds paper width choices to rows and keeps a single selection by list position. convert marks a
 * row selected when its position equals currentSelectItem, so changing the selection needs a full
 * rebind.
 */
package com.lanlavo.libprint.ui.module.device.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.module.device.model.PaperWidthChooseModel;
import com.lanlavo.libprint.ui.widget.adapter.BaseAdapterViewHolder;
import com.lanlavo.libprint.ui.widget.adapter.BaseQuickAdapter;

import java.util.List;

public class ChoosePaperWidthAdapter extends BaseQuickAdapter<PaperWidthChooseModel, ChoosePaperWidthAdapter.ChoosePaperWidthViewHolder> {

    /**
     * Selected position, with the first row as default. The value is not range-checked, and a
     * value outside the list selects no row.
     */
    private int currentSelectItem = 0;

    public ChoosePaperWidthAdapter(List<PaperWidthChooseModel> mPaperWidthList) {
        super(R.layout.item_choosepaperwidth, mPaperWidthList);
    }

    @Override
    public void convert(@NonNull ChoosePaperWidthAdapter.ChoosePaperWidthViewHolder mViewHolder, PaperWidthChooseModel mPaperWidthChooseModel, int i) {
        mViewHolder.itemView.setSelected(i == currentSelectItem);

        mViewHolder.tvInch.setText(mPaperWidthChooseModel.getInchTitle());
        // The width is divided by 10 as a float before formatting. Example: a width of 580 becomes
        // "58.0" in device_cmtitle.
        mViewHolder.tvCm.setText(mViewHolder.tvCm.getContext().getString(R.string.device_cmtitle, mPaperWidthChooseModel.getPaperWidth() / 10f + ""));
    }

    @Override
    public ChoosePaperWidthViewHolder onCreateViewHolder(View view) {
        return new ChoosePaperWidthViewHolder(view);
    }

    public class ChoosePaperWidthViewHolder extends BaseAdapterViewHolder {
        private TextView tvInch;
        private TextView tvCm;

        public ChoosePaperWidthViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInch = itemView.findViewById(R.id.tvInch);
            tvCm = itemView.findViewById(R.id.tvCm);
        }
    }

    public int getCurrentSelectItem() {
        return currentSelectItem;
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight and sets the new one
     * in a single pass.
     */
    public void setCurrentSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
        notifyDataSetChanged();
    }

}
