/*
 * Reads the tag list stored in preferences for the signed-in user's id and looks up a tag name by
 * its id in such a list; both methods are static and keep no state.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.model.UserRecordTagModel;
import com.baidu.homework.common.net.model.v1.Syncsearchrecord;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class UserSearchTagHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when no user is logged in, nothing is stored, the stored map is missing, or the
     * map has no entry for the current uid; otherwise it returns the stored list for that uid.
     */
    public static List<Syncsearchrecord.UsertagsItem> getUserTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8721, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Syncsearchrecord.UsertagsItem> userTags = null;
        if (LoginManager.getInstance().isLoggedIn()) {
            UserRecordTagModel userRecordTagModel = PreferenceUtils2.getObject(CommonPreference.KEY_USER_SEARCH_RECORD_TAGS, UserRecordTagModel.class);
            Long id = LoginManager.getInstance().getUid();
            if (userRecordTagModel != null && userRecordTagModel.tagMap != null && userRecordTagModel.tagMap.containsKey(id)) {
                userTags = userRecordTagModel.tagMap.get(id);
            }
        }
        return userTags;
    }

    /**
     * Scans in order and returns the name of the first item whose tagId equals tagId, so among
     * duplicates the earliest wins; a null list or no match gives null.
     */
    public static String getTagName(List<Syncsearchrecord.UsertagsItem> userTags, int tagId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userTags, new Integer(tagId)}, null, changeQuickRedirect, true, 8722, new Class[]{List.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (userTags != null) {
            Iterator<Syncsearchrecord.UsertagsItem> iterator = userTags.iterator();
            while (iterator.hasNext()) {
                Syncsearchrecord.UsertagsItem item = iterator.next();
                if (item.tagId == tagId) {
                    return item.tagName;
                }
            }
        }
        return null;
    }
}
