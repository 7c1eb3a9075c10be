/*
 * Shared state for photo export screens: context, activity, a DialogFactory for waiting dialogs,
 * one NetData for requests, the photo list and two flags. Subclasses fill photos through setPhotos
 * and export through startExport. The base versions of those two throw, so a subclass has to
 * override them.
 */
package export;

import android.app.Activity;
import android.content.Context;

import app.dialog2.DialogFactory;
import com.homework.take.paper.model.NetData;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoSelectionBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by toggleSelectAll in this class, and it decides which direction the next
     * toggle goes.
     */
    public boolean allSelected;
    public final Context context;
    public final Activity activity;
    public final DialogFactory presenter;
    public final NetData netData = new NetData();
    /**
     * PaperExportCollector.startExport sends its PDF request only while this is true.
     */
    public boolean multiSelect;
    public final ArrayList photos = new ArrayList();

    public PhotoSelectionBase(Context context, Activity activity, DialogFactory presenter) {
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
    }

    public final void clearNetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the cached PDF file and the URL held by the shared NetData are cleared.
        this.netData.clearPdfFile();
        this.netData.clearPdfUrl();
    }

    public int getSelectedCount() {
        // The base count is 0; PaperExportCollector overrides it to sum regions.
        return 0;
    }

    public final boolean toggleSelectAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31813, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext()) {
            PhotoInfo photoInfo = (PhotoInfo) iterator.next();
            // Every photo gets the opposite of the old allSelected. Starting from false, all
            // photos become selected and the method returns true; individual isSel values set
            // earlier are overwritten.
            if (this.allSelected) {
                photoInfo.isSel = false;
            } else {
                photoInfo.isSel = true;
            }
        }
        boolean selected = !this.allSelected;
        this.allSelected = selected;
        return selected;
    }

    public void startExport(int pageIndex, String filename, List data) {
        throw null;
    }

    public void setPhotos(ArrayList dataList) {
        throw null;
    }
}
