/*
 * Applies one legal-check result to every photo in its list. Each photo's originPid is mapped to
 * the result in the LegalCheckState, the state's counter goes up, and the state's own callback is
 * called once isAllChecked holds.
 */
package app.belnoto;

import android.app.Activity;

import animation.ResultCallback;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PhotoUploadCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ArrayList<PhotoInfo> photos;
    public final LegalCheckState uploadState;

    public PhotoUploadCallback(LegalCheckState legalCheckState, ArrayList<PhotoInfo> list, Activity activity) {
        this.uploadState = legalCheckState;
        this.photos = list;
        this.activity = activity;
    }

    private void callback(Integer num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 32075, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            for (PhotoInfo photoInfo : this.photos) {
                // This check runs before each photo, so if the activity starts finishing part way,
                // the remaining photos are neither recorded nor counted.
                if (this.activity.isFinishing()) {
                    return;
                }
                LegalCheckState state = this.uploadState;
                // A duplicate originPid overwrites the earlier entry, yet successCount still rises
                // once per photo. With three distinct photos and num 0, three entries of 0 are
                // written and successCount goes up by 3.
                state.statusMap.put(photoInfo.originPid, num);
                // count this photo as checked and report once every photo has a result
                if (!PatchProxy.proxy(new Object[]{state}, null, LegalCheckState.changeQuickRedirect, true, 32074, new Class[]{LegalCheckState.class}, Void.TYPE).isSupported
                        && !PatchProxy.proxy(new Object[0], state, LegalCheckState.changeQuickRedirect, false, 32068, new Class[0], Void.TYPE).isSupported) {
                    // The guards use LegalCheckState's redirect, so a patch there skips the count
                    // and the report, while the statusMap entry above is already written.
                    state.successCount++;
                    if (state.isAllChecked()) {
                        ResultCallback<Integer> resultCallback = state.callback;
                        if (resultCallback != null) {
                            // Reports 1 whatever the individual results were; those stay in
                            // state.statusMap.
                            resultCallback.callback(1);
                        }
                    }
                }
            }
        }
    }

    @Override // animation.ResultCallback
    public void callback(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32076, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // A null obj casts to a null Integer, which is stored as each photo's status.
            callback((Integer) obj);
        }
    }
}
