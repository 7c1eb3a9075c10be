/*
 * Gates the self-study room red point: showSelfStudyRoom records the room type and notifies
 * RedPointStore listeners, but only when the room is enabled by the static flag or by the stored
 * preference. Each method first offers its call to PatchProxy, and when the result reports
 * isSupported, that result replaces the method body.
 */
package com.baidu.homework.activity.user.user_tab.selfstudy;

import com.baidu.homework.activity.message.MessagePointType;
import com.baidu.homework.activity.message.RedPointStore;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自习室
 */
public class SelfStudyRoomHelper {
    private static boolean selfStudyEnabled;
    private static int roomType;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showSelfStudyRoom(int roomType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(roomType)}, null, changeQuickRedirect, true, 10704, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // When the room is unavailable, the roomType argument is dropped and listeners hear
            // nothing.
            if (isSelfStudyRoomAvailable()) {
                SelfStudyRoomHelper.roomType = roomType;
                notifySelfStudyRoom();
            }
        }
    }

    private static void notifySelfStudyRoom() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10705, new Class[0], Void.TYPE).isSupported) {
            RedPointStore.notifyListeners(MessagePointType.SELF_STUDY_ROOM);
        }
    }

    private static boolean isSelfStudyRoomAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10707, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The in-memory flag short-circuits, so the preference is read only while the flag is
        // false.
        return selfStudyEnabled || PreferenceUtils2.getBoolean(CommonPreference.KEY_SELF_STUDY_ROOM);
    }
}
