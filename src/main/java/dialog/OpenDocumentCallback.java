/*
 * Takes the storage-permission outcome for a file pick. On a grant it builds an
 * ACTION_OPEN_DOCUMENT intent filtered to the given MIME types and starts it under the web view
 * chooser request code. On a denial, or when no activity can handle the intent, it releases the
 * pending chooser through FileChooserHelper. PatchProxy is asked first.
 */
package dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OpenDocumentCallback implements Function1 {
    public final List mimeTypes;
    public final Activity activity;
    public final HybridWebView webView;

    public OpenDocumentCallback(List mimeTypes, Activity activity, HybridWebView webView) {
        this.mimeTypes = mimeTypes;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object granted) {
        return invoke((Boolean) granted);
    }

    public final Unit invoke(Boolean granted) {
        boolean isGranted = granted.booleanValue();
        List mimeTypes = this.mimeTypes;
        Activity activity = this.activity;
        HybridWebView webView = this.webView;
        Object[] objArr = new Object[]{mimeTypes, activity, webView, new Byte((byte) (isGranted ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14635, new Class[]{List.class, Activity.class, HybridWebView.class, Boolean.TYPE}, Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        if (isGranted) {
            try {
                String[] strArr = (String[]) mimeTypes.toArray(new String[0]);
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                // The wildcard type lets the intent match any document, while EXTRA_MIME_TYPES
                // narrows the pick to the listed types.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
                // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
                intent.addCategory("android.intent.category.OPENABLE");
                activity.startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                FileChooserHelper.INSTANCE.cancelChooser(webView);
            }
        } else {
            FileChooserHelper.INSTANCE.cancelChooser(webView);
        }
        return Unit.INSTANCE;
    }
}
