/*
 * Shows a drop-down menu of labelled rows, each with a leading icon, under an anchor view and
 * reports the tapped row's index. showReportMenu builds the PopupWindow only on the first call and
 * keeps it in popupWindow, so later calls show it again with the same rows and listener until
 * dismiss() clears the field. setItemBackground gives each row a top, middle, bottom or single-row
 * background by its position, and thin divider views sit between rows.
 */
package com.baidu.homework.common.ui.dialog;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class ReportPopupMenu {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PopupWindow popupWindow;
    
    public interface ReportItemClickListener {
        /**
         * itemNum is the row's zero-based index into the strs array given when the menu was built.
         */
        void onItemClick(int itemNum);
    }
    
    public void showReportMenu(Activity activity, View itemView, String[] strs, int[] drawableIds, final ReportItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, itemView, strs, drawableIds, listener}, this, changeQuickRedirect, false, 16950, new Class[]{Activity.class, View.class, String[].class, int[].class, ReportItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Built once; strs, drawableIds and listener from later calls are ignored while the cached
        // window exists, including after an outside touch closed it without dismiss().
        if (this.popupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            LinearLayout rlView = (LinearLayout) inflater.inflate(R.layout.common_vw_right_more_dialog, null);
            // -2 is WRAP_CONTENT; with more than one row the width becomes 34% of the screen, e.g.
            // a 1080 px wide screen gives (int) 367.2 = 367 px.
            int width = -2;
            if (strs.length > 1) {//当超过一个item选项时，将宽度设置为屏幕的34%
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                width = (int) ((float) dm.widthPixels * 0.34f);
            }
            for (int i = 0; i < strs.length; i++) {
                View v = inflater.inflate(R.layout.common_report_window_item, null);
                TextView itemName = v.findViewById(R.id.reportItemName);
                itemName.setText(strs[i]);
                // drawableIds is read at the same index, so it needs at least as many entries as
                // strs or this throws ArrayIndexOutOfBoundsException.
                itemName.setCompoundDrawablesWithIntrinsicBounds(drawableIds[i], 0, 0, 0);
                // A final copy of i lets the click listener capture this row's index.
                final int position = i;
                v.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16953, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onItemClick(position);
                    }
                });
                //设置item的背景
                setItemBackground(v, i, strs.length);
                rlView.addView(v);
                // Adds a 2 px divider after every row but the last, so n rows get n - 1 dividers
                // and a single row gets none.
                if (strs.length > 1 && i >= 0 && i < strs.length - 1) {
                    View lineView = new View(activity);
                    lineView.setBackgroundResource(com.alrato.ks.R.color.common_activity_background);
                    lineView.setLayoutParams(new LinearLayout.LayoutParams(width, 2));
                    rlView.addView(lineView);
                }
            }
            // The window takes the rows' width and wraps its height; the false here is overridden
            // by setFocusable(true) below.
            this.popupWindow = new PopupWindow(rlView, width, -2, false);
            // The empty background drawable together with outside-touchable and focusable lets an
            // outside touch or back close the window.
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(true);
        }
        // Nothing is shown on a finishing activity; the window stays cached.
        if (!activity.isFinishing()) {
            if (activity instanceof CollectionDetailActivity) {
                popupWindow.showAsDropDown(itemView, 0, 0);//popupwindow弹屏距离itemView的偏移量
            } else {
                // Other screens place the popup 9dp below the anchor; CollectionDetailActivity
                // shows it with no offset.
                popupWindow.showAsDropDown(itemView, 0, DisplayUtils.dpToPx(9.0f));
            }
        }
    }
    
    private void setItemBackground(View view, int position, int listSize) {
        // Returns without change for a null view, a negative position or an empty list.
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(listSize)}, this, changeQuickRedirect, false, 16951, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || view == null || position < 0 || listSize <= 0) {
            return;
        }
        // With 3 rows, positions 0, 1 and 2 get the top, middle and bottom backgrounds; a single
        // row gets the single-item background.
        if (listSize == 1) {
            view.setBackgroundResource(R.drawable.common_selector_report_window_item_bg);//只有一条
        } else if (position == 0) {
            view.setBackgroundResource(R.drawable.common_selector_report_window_item_top_bg);//顶部
        } else if (position == listSize - 1) {
            view.setBackgroundResource(R.drawable.common_selector_report_window_item_bottom_bg);//最后一条
        } else {
            view.setBackgroundResource(R.drawable.common_selector_report_window_item_middle_bg);//中间一条
        }
    }
    
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a showing window is closed and dropped, so the next showReportMenu rebuilds the
        // menu with its new arguments; a window that is not showing stays cached.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }
}
