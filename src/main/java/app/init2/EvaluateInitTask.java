/*
 * Startup task that builds a GlobalConfig from the application and its cuid, sets its Cronet
 * WebSocket flag from an A/B test item, and passes the config to EvaluateManager.init.
 */
package app.init2;

import abtest.AbTestFacade;
import app.ranking.BaseTask;
import com.baidu.homework.base.BaseApplication;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;

public final class EvaluateInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlobalConfig globalConfig = new GlobalConfig(BaseApplication.getApplication());
        globalConfig.cuid = BaseApplication.getCuid();
        ABItemBean item = AbTestFacade.helper.getItem("voice_use_cronet_websocket");
        boolean z = false;
        // The flag is true only when the "voice_use_cronet_websocket" item exists, its type is "2"
        // and its value is "true"; for example, type "1" with value "true" leaves it false, and so
        // does a missing item.
        if (item != null && "2".equals(item.getType()) && "true".equals(item.getValue())) {
            z = true;
        }
        globalConfig.useCronetWebSocket = z;
        EvaluateManager.getInstance().init(globalConfig);
    }
}
