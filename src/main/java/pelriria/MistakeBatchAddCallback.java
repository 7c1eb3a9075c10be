/*
 * Handles a successful batch add from the item selection screen. It dismisses the progress dialog,
 * then chooses its next step from the activity's fromType: open the record page, or set an OK
 * result. The batch id and source captured at construction are forwarded to the record page. The
 * response body is only cast; none of its fields are read.
 */
package pelriria;

import com.baidu.homework.common.net.NetRequest;
import com.homework.record.errors.PelriRiaItemSelectActivity;
import com.homework.record.errors.model.MistakeBatchAdd;
import com.homework.record.errors.util.PelriRiaService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MistakeBatchAddCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PelriRiaItemSelectActivity activity;
    /**
     * The batch id and source are fixed when the request is made and are later passed on to the
     * record page.
     */
    public final int batchId;
    public final String source;

    public MistakeBatchAddCallback(PelriRiaItemSelectActivity activity, int batchId, String source) {
        this.activity = activity;
        this.batchId = batchId;
        this.source = source;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31337, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Object overload casts and delegates to the typed overload; a different response type
        // would throw ClassCastException.
        onResponse((MistakeBatchAdd) obj);
    }

    private void onResponse(MistakeBatchAdd mistakeBatchAdd) {
        if (PatchProxy.proxy(new Object[]{mistakeBatchAdd}, this, changeQuickRedirect, false, 31336, new Class[]{MistakeBatchAdd.class}, Void.TYPE).isSupported) {
            return;
        }
        PelriRiaItemSelectActivity selectActivity = this.activity;
        int addedBatchId = this.batchId;
        String addSource = this.source;
        // Dismissed before the activity's patch checks, so the dialog closes even when a patch
        // takes over the rest.
        selectActivity.progressDialog.dismissDialog();
        if (PatchProxy.proxy(new Object[]{selectActivity, new Integer(addedBatchId), addSource}, null, PelriRiaItemSelectActivity.changeQuickRedirect, true, 31331, new Class[]{PelriRiaItemSelectActivity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{Integer.valueOf(addedBatchId), addSource}, selectActivity, PelriRiaItemSelectActivity.changeQuickRedirect, false, 31323, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // fromType 2 opens the record page with the selected count, source and batch id; fromType
        // 1 sets result -1 (RESULT_OK) for the caller; any other value just finishes.
        if (selectActivity.fromType == 2) {
            ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).openRecordPage(selectActivity, selectActivity.selectedCount, addSource, addedBatchId);
        } else if (selectActivity.fromType == 1) {
            selectActivity.setResult(-1);
        }
        // Every path that gets past the patch checks ends by closing the selection screen.
        selectActivity.finish();
    }
}
