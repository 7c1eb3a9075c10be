/*
 * Success listener for an AB test request. On a parsed Abengine_api_client response it queues an
 * AbTestDataTask on AbTestExecutors.executor, passing along the start time, request type, context
 * and request captured at construction.
 */
package abtest;

import android.content.Context;

import com.baidu.homework.common.net.NetRequest;
import com.homework.abtest.model.Abengine_api_client;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbTestSuccessCallback extends NetRequest.ResponseListener<Abengine_api_client> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final int requestType;
    public final long startTime;
    public final AbTestRequest request;

    @Override
    public final void onResponse(Abengine_api_client response) {
        // The patch hook is checked twice, first for the generic Object signature and then for the
        // concrete response type. The task is queued only when neither check claims the call.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25648, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 25647, new Class[]{Abengine_api_client.class}, Void.TYPE).isSupported) {
                AbTestExecutors.executor.execute(new AbTestDataTask(this.startTime, response, this.requestType, this.context, this.request));
            }
        }
    }

    public AbTestSuccessCallback(long startTime, int requestType, Context context, AbTestRequest request) {
        this.startTime = startTime;
        this.requestType = requestType;
        this.context = context;
        this.request = request;
    }
}
