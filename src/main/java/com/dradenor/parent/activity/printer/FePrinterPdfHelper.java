package com.dradenor.parent.activity.printer;

import android.app.Activity;

import diagnostics.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.parent.activity.printer.sx.SxPrintPdfNewActivity;
import com.dradenor.parent.activity.printer.sx.SxPrinterReqParams;
import com.dradenor.parent.activity.printer.yw.YwPrintPdfNewActivity;

import java.util.ArrayList;

import app.dialog2.DialogFactory;

/**
 * Entry to the PDF print pages: Chinese (yw) practice sheets from the web action, maths (sx)
 * sections from the practice chapter list. One shared instance.
 */
public final class FePrinterPdfHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile FePrinterPdfHelper instance;

    public static FePrinterPdfHelper getInstance() {
        if (instance == null) {
            synchronized (FePrinterPdfHelper.class) {
                if (instance == null) {
                    instance = (FePrinterPdfHelper) new FePrinterPdfInstanceProvider().invoke();
                }
            }
        }
        return instance;
    }

    /** Initializer of the shared instance. */
    public static FePrinterPdfHelper obtainInstance() {
        return new FePrinterPdfHelper();
    }

    /** Initializer of the dialog helper the print flow shows its dialogs with. */
    public static DialogFactory mPrefsDialog_delegate$lambda0() {
        return new DialogFactory();
    }

    /** Initializer of the print flow's logger. */
    public static Logger2 logger_delegate_$lambda$0() {
        return Logger2.forTag("FePrinterPdfHelper");
    }

    /** Opens the Chinese print preview for the given text ids. */
    public void tryToYwPdfPrintPage(Activity activity, String textIds, int printType, String fileTitle, int wordCount) {
        activity.startActivity(YwPrintPdfNewActivity.createIntent(activity, textIds, printType, fileTitle, wordCount));
    }

    /** Opens the maths print preview for the given sections of a book module. */
    public void tryToSxPdfPrintPage(Activity activity, int type, String bookId, int moduleId, ArrayList<SxPrinterReqParams> sections, String title) {
        activity.startActivity(SxPrintPdfNewActivity.createIntent(activity, type, bookId, moduleId, sections));
    }
}
