/*
 * Handles the PhotoInfo list returned through ResultCallback for a PaperDetailActivity. When the
 * activity's fromType is 1 it simply finishes; otherwise it marks each photo's originPid unchecked
 * in LegalCheckState and opens PaperEditActivity for result under request code 1, passing the list
 * and the activity's ocrType.
 */
package paper.callback;

import animation.ResultCallback;

import app.belnoto.LegalCheckState;

import com.homework.take.paper.PaperDetailActivity;
import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public final class BelnoToCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public BelnoToCallback(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31690, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The untyped result is cast without a check to ArrayList<PhotoInfo> and then offered to
        // PatchProxy again as that type.
        ArrayList<PhotoInfo> list = (ArrayList<PhotoInfo>) obj;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31689, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity paperDetailActivity = this.activity;
        if (paperDetailActivity.fromType == 1) {
            paperDetailActivity.finish();
        } else {
            // A null list skips the marking loop but is still handed to createIntent.
            if (list != null) {
                Iterator<PhotoInfo> it = list.iterator();
                while (it.hasNext()) {
                    LegalCheckState.INSTANCE.markUnchecked(it.next().originPid);
                }
            }
            paperDetailActivity.startActivityForResult(PaperEditActivity.createIntent(paperDetailActivity, 3, list, paperDetailActivity.ocrType), 1);
        }

    }
}
