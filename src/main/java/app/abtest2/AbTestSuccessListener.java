/*
 * Receives a successful network response and hands it to an AnalysisRepository task on
 * AbTestExecutors. It passes the request start time, index, application and AbTestConfig that the
 * listener was built with.
 */
package app.abtest2;

import android.app.Application;

import com.baidu.homework.common.net.NetRequest;
import com.homework.abtest.model.Abengine_api_client;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import abtest.AbTestExecutors;

public final class AbTestSuccessListener extends NetRequest.ResponseListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Application application;
    public final long startTime;
    public final int index;
    public final AbTestConfig config;

    public AbTestSuccessListener(long time, int index, Application application, AbTestConfig config) {
        this.startTime = time;
        this.index = index;
        this.application = application;
        this.config = config;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25664, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the response is anything other than
        // Abengine_api_client.
        final Abengine_api_client client = (Abengine_api_client)response;
        // This is a second redirect check, keyed on the cast client. If either check reports
        // isSupported, the response is never analysed.
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 25663, new Class[]{Abengine_api_client.class}, Void.TYPE).isSupported) {
            return;
        }
        // This uses AbTestExecutors.INSTANCE.execute, not the executor field that the error
        // listener uses.
        AbTestExecutors.INSTANCE.execute(new AnalysisRepository(startTime, client, index, application, config));
    }
}
