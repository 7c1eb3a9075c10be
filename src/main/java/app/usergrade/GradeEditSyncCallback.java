/*
 * Response listener that stores the education-system list a request returns through GradeCatalog,
 * then records the timestamp handed to its constructor under KEY_GRADE_EDIT_TIMESTAMP.
 */
package app.usergrade;

import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GradeEditSyncCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction; written to preferences only after a non-null response is saved.
     */
    public final long timestamp;

    public GradeEditSyncCallback(long j) {
        this.timestamp = j;
    }

    private void saveGradeInfo(Napiv2_user_getedusystemlist napiv2_user_getedusystemlist) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{napiv2_user_getedusystemlist}, this, changeQuickRedirect, false, 16774, new Class[]{Napiv2_user_getedusystemlist.class}, Void.TYPE);
        // A null response or a claiming patch skips both the save and the timestamp, so the old
        // timestamp stays.
        if (!proxy.isSupported && napiv2_user_getedusystemlist != null) {
            GradeCatalog.saveEduSystemList(napiv2_user_getedusystemlist);
            PreferenceUtils2.setLong(UserCommon.KEY_GRADE_EDIT_TIMESTAMP, this.timestamp);
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16775, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The response must be a Napiv2_user_getedusystemlist; any other type fails the cast
            // with ClassCastException.
            saveGradeInfo((Napiv2_user_getedusystemlist) obj);
        }
    }
}
