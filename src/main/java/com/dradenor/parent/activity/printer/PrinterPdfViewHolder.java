/*
 * Loads a PDF file into the PDFView taken from a PrinterViewHolder and sizes it by page count. A
 * one-page file keeps a fixed height in A4 proportions, capped to the free screen height; a file
 * with any other page count fills its parent. The view is hidden while loading and shown again 200
 * ms later. If the constructor gets a null activity or holder, the view fields stay null and
 * refreshPdf does nothing because isSafe fails.
 */
package com.dradenor.parent.activity.printer;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.display2.DisplayUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.c.d;
import com.github.barteksc.pdfviewer.c.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class PrinterPdfViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public PrinterViewHolder mViewHolder;
    public PDFView pdfView;
    public TextView pdfPagePrompt;

    /**
     * Used as dp when it is added to pdfHeight, but passed to the loader as a raw number.
     */
    private int startSpacing = 7;
    private int endSpacing = DisplayUtils.dpToPx(16.0F);//下16
    //A4纸 宽 210  高 297
    private int pdfHeight = (int) ((DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(15.0F)) / 210.0f * 297.0f) + DisplayUtils.dpToPx(startSpacing) + endSpacing;

    public PrinterPdfViewHolder(Activity activity, PrinterViewHolder mViewHolder) {
        // These early returns leave pdfView and pdfPagePrompt null, so isSafe returns false and
        // refreshPdf ignores every file.
        if (activity == null) return;
        this.activity = activity;
        if (mViewHolder == null) return;
        this.mViewHolder = mViewHolder;
        this.pdfView = mViewHolder.pdfView;
        this.pdfPagePrompt = mViewHolder.pdfPagePrompt;
        // Free height is screen height minus 176 dp minus the status bar, and pdfHeight is capped
        // to it. Take a 1080 by 2340 px screen where 15, 7, 16 and 176 dp are 45, 21, 48 and 528
        // px, with a 72 px status bar. (1080 − 45) / 210 × 297 gives 1463, plus 21 and 48 makes
        // 1532. The free height is 2340 − 528 − 72 = 1740, so 1532 stays.
        int avaiableHeight = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(176.0F) - DisplayUtils.getStatusBarHeight(activity);
        pdfHeight = pdfHeight > avaiableHeight ? avaiableHeight : pdfHeight;
    }

    public boolean isSafe() {
        return pdfView != null && pdfPagePrompt != null;
    }

    public void refreshPdf(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35961, new Class[]{File.class}, Void.TYPE).isSupported) return;
        if (!isSafe()) return;
        // PrinterTool.isDebug gates only logging; loading runs the same either way.
        if (PrinterTool.isDebug) {
            Log.d("PrinterPdfViewHolder", "pdfView");
        }
        // The view stays hidden until the delayed runnable below shows it again.
        pdfView.setVisibility(View.INVISIBLE);
        // The single-page height is set before the page count is known; loadComplete changes it if
        // needed.
        ViewGroup.LayoutParams lp = pdfView.getLayoutParams();
        if (lp != null) {
            lp.height = pdfHeight;
            pdfView.setLayoutParams(lp);
        }
        pdfView.fromFile(file)
                .a(true)
                .a(new d() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void loadComplete(int nbPages) {
                        if (PatchProxy.proxy(new Object[]{new Integer(nbPages)}, this, changeQuickRedirect, false, 35962, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        ViewGroup.LayoutParams lp = pdfView.getLayoutParams();
                        if (lp == null) return;
                        // Only exactly one page keeps the fixed height; zero pages, like many,
                        // switches to MATCH_PARENT.
                        if (nbPages == 1) {
                            lp.height = pdfHeight;
                        } else {
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        pdfView.setLayoutParams(lp);
                        // The view is re-laid-out and redrawn at its new size.
                        pdfView.requestLayout();
                        pdfView.invalidate();
                    }
                })
                .a(10)
                /**
                 * pdf 留白
                 */
                .b(startSpacing)
                .c(endSpacing)
                .a(new f() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .a();
        // This timer starts right after loading begins and does not wait for loadComplete, so the
        // view can reappear before or after it is resized.
        pdfView.postDelayed(new Runnable() {                             // 延迟 200ms 后再显示
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35963, new Class[0], Void.TYPE).isSupported)
                    return;
                if (PrinterTool.isDebug) {
                    Log.d("PrinterPdfViewHolder", "pdfView View.VISIBLE ");
                }
                pdfView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }
}
