/*
 * Static entry points that pass an activity and a paper file on to TakePaperService, skipping the
 * call when either argument is null or when a Robust patch handles it.
 */
package app.paper.ui;

import android.app.Activity;

import com.homework.take.paper.TakePaperService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class TakePaperLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launchPaperPreview(Activity hostActivity, File paperFile) {
        Object[] objArr = {hostActivity, paperFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Activity.class, File.class};
        Class cls = Void.TYPE;
        // This entry point calls the service's uploadPaperFile.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31994, clsArr, cls).isSupported && hostActivity != null && paperFile != null) {
            ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).uploadPaperFile(hostActivity, paperFile);
        }
    }

    public static void launchTakePaper(Activity hostActivity, File paperFile) {
        Object[] objArr = {hostActivity, paperFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Activity.class, File.class};
        Class cls = Void.TYPE;
        // This entry point calls the service's previewPaperFile with the same arguments.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31995, clsArr, cls).isSupported && hostActivity != null && paperFile != null) {
            ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).previewPaperFile(hostActivity, paperFile);
        }
    }
}
