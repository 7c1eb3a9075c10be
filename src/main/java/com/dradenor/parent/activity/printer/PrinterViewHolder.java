/*
 * Looks up the print preview screen's views from the activity once, in the constructor, and
 * exposes them as public fields for the other holders. The checks report which of those views were
 * found: isSafe needs the root container, PDF view, page prompt, share row and five share buttons,
 * and isXsSafe also needs pdfMultiPrinter.
 */
package com.dradenor.parent.activity.printer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class PrinterViewHolder {
    public ViewGroup pdfRootContainer;
    public PDFView pdfView;
    public TextView pdfPagePrompt;
    public LinearLayout pdfShareView;
    public TextView pdfShareViewNewPrint,
            pdfShareMailNewPrint, pdfShareWeixinNewPrint, pdfShareQqNewPrint, pdfShareDdNewPrint, pdfMultiPrinter;
    public Activity activity;

    /**
     * The activity is dereferenced at once, so it must not be null. Views are found only if its
     * layout is already set, and any missing id leaves its field null.
     */
    public PrinterViewHolder(Activity activity) {
        this.activity = activity;
        // Lookups happen only here; views added or replaced later are not picked up.
        pdfRootContainer = activity.findViewById(R.id.pdf_root_container);
        pdfView = activity.findViewById(R.id.pdfView);
        pdfPagePrompt = activity.findViewById(R.id.pdf_page_prompt);
        pdfShareView = activity.findViewById(R.id.pdf_share_view);

        pdfShareViewNewPrint = activity.findViewById(R.id.pdf_share_view_new_print);
        pdfShareMailNewPrint = activity.findViewById(R.id.pdf_share_mail_new_print);
        pdfShareWeixinNewPrint = activity.findViewById(R.id.pdf_share_weixin_new_print);
        pdfShareQqNewPrint = activity.findViewById(R.id.pdf_share_qq_new_print);
        pdfShareDdNewPrint = activity.findViewById(R.id.pdf_share_dd_new_print);
        pdfMultiPrinter = activity.findViewById(R.id.pdf_multi_printer);
    }

    /**
     * Gives the same answer as isSafe unless a patch supplies one.
     */
    public boolean isYwSafe() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35968, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return isSafe();
    }

    public boolean isXsSafe() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35969, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // Adds pdfMultiPrinter to the isSafe checks, so a layout without that view fails here but
        // can still pass isYwSafe.
        return isYwSafe() && pdfMultiPrinter != null;
    }

    public boolean isSafe() {
        // pdfMultiPrinter is left out here, so a screen lacking it still counts as safe.
        return pdfRootContainer != null && pdfView != null && pdfPagePrompt != null && pdfShareView != null && pdfShareViewNewPrint != null
                && pdfShareMailNewPrint != null && pdfShareWeixinNewPrint != null && pdfShareQqNewPrint != null && pdfShareDdNewPrint != null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
