/*
 * Shows a non-cancelable centered dialog that lists paper widths in a RecyclerView, and on
 * confirmation writes the chosen width to the current device and reports it to the caller. The
 * list can arrive before or after the views exist: setDataList keeps it for the adapter built in
 * findViewById, or pushes it into an adapter already built. Tapping an item records it and moves
 * the adapter's highlight. The OK button falls back to the adapter's current selection when
 * nothing was tapped.
 */
package com.lanlavo.libprint.ui.module.device.paperwidth;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.dialog.BaseDialog;
import com.lanlavo.libprint.ui.module.device.adapter.ChoosePaperWidthAdapter;
import com.lanlavo.libprint.ui.module.device.model.PaperWidthChooseModel;
import com.lanlavo.libprint.ui.widget.adapter.OnAdapterItemClickListener;
import com.lanlavo.libprint.ui.widget.layoutmanager.PrintLinearLayoutManager;
import com.lanlavo.sdk.device.DeviceInfo;

import java.util.List;

public class ChoosePaperWidthDialog extends BaseDialog {

    private ChoosePaperWidthAdapter widthAdapter;

    private List<PaperWidthChooseModel> dataList;

    /**
     * Item last tapped; stays null until the first tap, which makes OK read the adapter's current
     * selection instead.
     */
    private PaperWidthChooseModel currentChooseModel;

    public ChoosePaperWidthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViewById() {
        RecyclerView recyclerView = findViewById(R.id.rv_paper_width);
        PrintLinearLayoutManager layoutManager = new PrintLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        widthAdapter = new ChoosePaperWidthAdapter(dataList);
        recyclerView.setAdapter(widthAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_choose_paper_width;
    }

    public void setDataList(List<PaperWidthChooseModel> dataList) {
        this.dataList = dataList;
        // Before findViewById runs there is no adapter, so the list is only stored and handed to
        // the constructor later.
        if (widthAdapter != null) {
            widthAdapter.setDataList(dataList);
        }
    }

    private OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void setViewData() {
        // Back presses and outside touches do not close the dialog; in this class the only dismiss
        // call is in the OK handler.
        setCancelable(false);
    }

    @Override
    public void setViewListener() {
        // Relies on widthAdapter having been created in findViewById; setting listeners earlier
        // would hit a null adapter.
        widthAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                currentChooseModel = (PaperWidthChooseModel) widthAdapter.getItem(position);
                widthAdapter.setCurrentSelectItem(position);
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChooseModel == null) {
                    currentChooseModel = (PaperWidthChooseModel) widthAdapter.getItem(widthAdapter.getCurrentSelectItem());
                }
                // If the fallback also yields no item, the click does nothing and the dialog stays
                // open.
                if (currentChooseModel != null) {
                    DeviceInfo deviceInfo = CurrentDeviceProvider.getCurrentDevice();
                    // Without a current device the dialog stays open, the width is not written and
                    // the callback is not called.
                    if (deviceInfo == null){
                        return;
                    }
                    // The width is written to the device before the callback, so onConfirmClick
                    // sees the device already updated; the cast drops any fractional part.
                    deviceInfo.setDevPaperWidth((int) currentChooseModel.getPaperWidth());
                    if (onAction != null) {
                        onAction.onConfirmClick(currentChooseModel);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setWindowParams() {
        super.setWindowParams();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            // Full screen width with height following the content, centered with no offset.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }


    public interface OnAction {
        void onConfirmClick(PaperWidthChooseModel paperWidthChooseModels);
    }
}
