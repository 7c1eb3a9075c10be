/*
 * Handles a failed theme-list request for the activity. It remembers the class cid selected when
 * the listener was built and ignores the error if the selection has changed since. Otherwise it
 * refreshes the right pull view from whatever list is already cached for that cid.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeListErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZuoWenThemeSelectActivity activity;
    /**
     * Cid selected when the request was made; on error it is compared with the current selection
     * so a response for a class the user has left is dropped.
     */
    private final long requestCid;

    public ThemeListErrorListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
        this.requestCid = activity.selectedClass.cid;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        List<Getcompthemelist.ListItem> list;
        // When the patch hook reports isSupported, the replacement has handled the call and this
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1631, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.selectedClass.cid != this.requestCid) {
            return;
        }
        HashMap<Long, List<Getcompthemelist.ListItem>> hashMap = this.activity.themeListCache;
        List<Getcompthemelist.ListItem> list2 = hashMap.get(Long.valueOf(this.activity.selectedClass.cid));
        // If no page is cached for this cid yet, the list counts as empty.
        if (list2 == null) {
            list = new ArrayList();
        } else {
            list = list2;
        }
        this.activity.rightPullView.refresh(list.isEmpty(), true, false);
    }
}
