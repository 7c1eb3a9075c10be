/*
 * Startup task that checks whether the stored server-plus-version key still matches the current
 * base URL and version name. On a mismatch it stores the new key, records a fresh start time and
 * clears the crypto helper's cached value under the helper's lock. Whether or not the key changed,
 * it then installs a new cache object into BaseUtils and runs BaseUtils.init, reporting any
 * throwable instead of letting startup fail.
 */
package app.init;

import android.os.SystemClock;

import app.baseutil.BaseUtils;
import app.init2.NetStatisticsTask;
import app.init2.ParameterTask;
import app.ranking.BaseTask;
import app.task3.CryptoHelper;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public final class AntispamInitTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AntispamInitTask() {
        super("InitAntispamIfNeededTask");
    }

    @Override
    public List<Class<? extends BaseTask>> getDependencies() {
        // When a patch handles this method, its list is returned instead of the two classes below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24684, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Class<? extends BaseTask>> list = new ArrayList<>();
        list.add(ParameterTask.class);
        list.add(NetStatisticsTask.class);
        return list;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24685, new Class[0], Void.TYPE).isSupported) {
            // 服务器地址或版本变化时重置
            if (!PreferenceUtils2.getString(CommonPreference.SERVER_VC_NAME).equals(AppEnvironment.getBaseUrl() + BaseApplication.getVersionName())) {
                PreferenceUtils2.setString(CommonPreference.SERVER_VC_NAME, AppEnvironment.getBaseUrl() + BaseApplication.getVersionName());
                // A NoClassDefFoundError here is swallowed, so the new key is already saved even
                // if the time and cache reset could not run.
                try {
                    BaseUtils.setStartTime(SystemClock.elapsedRealtime());
                    CryptoHelper helper = CryptoHelper.INSTANCE;
                    // Clearing the value inside the helper's own lock orders this write with any
                    // other code that synchronizes on the same lock.
                    synchronized (helper.lock) {
                        helper.cached = null;
                    }
                } catch (NoClassDefFoundError unused) {
                }
            }
            try {
                BaseUtils.cache = new androidx.collection.ValueSuffixText();
                BaseUtils.init();
            } catch (Throwable th) {
                ExceptionReporter.report(th);
            }
        }
    }
}
