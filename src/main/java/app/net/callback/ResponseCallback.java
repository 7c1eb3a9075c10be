/*
 * API result callback; T picks the parsed data type, and the no-authorization hook does nothing by
 * default.
 */
package app.net.callback;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(BaseRespEntity<T> resp);

    public abstract void onFailed(int errcode, String errstr);

    public void onNoAuthorizationRequired() {

    }
}
