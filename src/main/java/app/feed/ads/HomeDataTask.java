/*
 * Loads the saved home index data from preferences and publishes it to HomeDataHolder.homeData.
 * work reads the object stored under KEY_JGW_DATA_DHOME, and post casts its argument to
 * Home_indexv3 and stores it in the holder. Each method first lets PatchProxy hand the call to an
 * installed patch, and returns early when that patch result isSupported.
 */
package app.feed.ads;

import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

public final class HomeDataTask extends TaskExecutor.TaskCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object work() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22780, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult homeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22778, new Class[0], Home_indexv3.class);
        if (homeResult.isSupported) {
            return (Home_indexv3) homeResult.result;
        }
        // A null from PreferenceHelper passes through unchanged.
        return (Home_indexv3) PreferenceHelper.getObject(HomeworkPreference.KEY_JGW_DATA_DHOME, Home_indexv3.class);
    }

    @Override
    public final void post(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22781, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // data must be a Home_indexv3 or null; any other type throws ClassCastException here.
        Home_indexv3 param = (Home_indexv3) data;
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 22779, new Class[]{Home_indexv3.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any earlier value, and null is stored as it is.
        HomeDataHolder.homeData = param;
    }
}
