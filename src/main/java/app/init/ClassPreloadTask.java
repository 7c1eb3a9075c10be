/*
 * Startup task that refreshes the app's directory paths and then loads several activity and
 * utility classes up front through Class.forName. It then queries the ROM type and saves the
 * device cuid the first time it runs. A failure in the loading or preference work is printed and
 * ignored, so the later steps are skipped but startup goes on.
 */
package app.init;

import android.text.TextUtils;

import app.ranking.BaseTask;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.RomUtils2;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClassPreloadTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClassPreloadTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24688, new Class[0], Void.TYPE).isSupported) {
            DirectoryManager.update(BaseApplication.getApplication());
            try {
                // Class.forName with only a name also runs static initializers, so that cost is
                // paid here rather than on first use.
                Class.forName(InitActivity.class.getName());
                Class.forName(IndexActivity.class.getName());
                Class.forName(DeviceUtils.class.getName());
                Class.forName(StatusBarHelper.class.getName());
                Class.forName(MessageUnreadManager.UnreadType.class.getName());
                Class.forName(IndexActivity.TabBarController.class.getName());

                RomUtils2.getRomType();
                // 首次记录cuid
                StartUpPrefs prefs = StartUpPrefs.INSTANCE;
                String cuidLastTime = prefs.getString("DP_CUID", null);
                // TextUtils.isEmpty treats null and "" alike, so both count as not yet recorded,
                // and a stored value is never overwritten.
                if (TextUtils.isEmpty(cuidLastTime)) {
                    prefs.putString("DP_CUID", BaseApplication.getCuid());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
