/*
 * Handles the file option of the chooser dialog. A click dismisses the dialog. It then cancels at
 * once when no MIME types are given, or else requests storage permission and passes the types,
 * activity and web view to OpenDocumentCallback, which opens the document picker. Three nested
 * PatchProxy checks guard the click, the type check and the permission step, and any of them can
 * replace the rest of the flow.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import app.permission3.StoragePermissionRequest;
import app.dialog2.DialogFactory;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FileListClickListener implements View.OnClickListener {

    public final DialogFactory dialog;
    public final Activity activity;
    public final HybridWebView webView;
    /**
     * Raw list expected to hold Strings, since OpenDocumentCallback copies it into a String[]; a
     * non-String element would throw ArrayStoreException there.
     */
    public final List mimeTypes;

    public FileListClickListener(DialogFactory dialog, Activity activity, HybridWebView webView, List mimeTypes) {
        this.dialog = dialog;
        this.activity = activity;
        this.webView = webView;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public final void onClick(View view) {
        // The slot order dialog, activity, web view, list, view is read back by index just below.
        Object[] objArr = new Object[]{this.dialog, this.activity, this.webView, this.mimeTypes, view};
        if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14629, new Class[]{DialogFactory.class, Activity.class, HybridWebView.class, List.class, View.class}, Void.TYPE).isSupported) {
            DialogFactory dialogFactory = (DialogFactory) objArr[0];
            Activity activity = (Activity) objArr[1];
            HybridWebView hybridWebView = (HybridWebView) objArr[2];
            List list = (List) objArr[3];
            // Dismiss does not fire DialogCancelListener, so every path below must release the chooser
            // itself.
            dialogFactory.dismissDialog();
            FileChooserHelper fileChooserHelper = FileChooserHelper.INSTANCE;
            Object[] objArr2 = new Object[]{activity, hybridWebView, list};
            if (!PatchProxy.proxy(objArr2, fileChooserHelper, FileChooserHelper.changeQuickRedirect, false, 14623, new Class[]{Activity.class, HybridWebView.class, List.class}, Void.TYPE).isSupported) {
                // Null and empty are treated alike. With no accepted types the chooser is
                // cancelled without asking for permission, so an empty list goes straight to
                // cancelChooser and returns.
                if (list == null || list.isEmpty()) {
                    fileChooserHelper.cancelChooser(hybridWebView);
                    return;
                }
                // A fresh array with the same three values is built for the inner proxy check.
                Object[] objArr3 = new Object[]{activity, hybridWebView, list};
                if (!PatchProxy.proxy(objArr3, fileChooserHelper, FileChooserHelper.changeQuickRedirect, false, 14625, new Class[]{Activity.class, HybridWebView.class, List.class}, Void.TYPE).isSupported) {
                    StoragePermissionRequest permissionRequest = new StoragePermissionRequest(activity);
                    OpenDocumentCallback callback = new OpenDocumentCallback(list, activity, hybridWebView);
                    permissionRequest.requestPermission(callback);
                }
            }
        }
    }
}
