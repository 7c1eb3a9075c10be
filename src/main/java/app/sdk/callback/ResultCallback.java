/*
 * Result handler for SDK calls, receiving either a failure code with its message or a typed
 * response entity.
 */
package app.sdk.callback;

import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

abstract public class ResultCallback<T> {
    public abstract void onFailed(int code, String errMsg);
    public abstract void onSuccess(BaseRespEntity<T> result);
    /**
     * No-op by default, so subclasses override it only when they need it.
     */
    public void onNoAuthorizationRequired() {}
}
