/*
 * Forwards a ResultCallback result to AdAdapter.handleMaterialCheck. It passes along the adapter
 * and Runnable captured at construction.
 */
package ad.alrato;

import com.baidu.homework.base.ResultCallback;
import com.homework.alrato.model.CheckMaterialModel;

public final class MaterialCheckCallback implements ResultCallback {
    public final AdAdapter owner;
    public final Runnable completion;

    public MaterialCheckCallback(AdAdapter adapter, Runnable runnable) {
        this.owner = adapter;
        this.completion = runnable;
    }

    /**
     * The result is cast to CheckMaterialModel, so a result of any other non-null type throws
     * ClassCastException here.
     */
    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object result) {
        Runnable finishCallback = this.completion;
        AdAdapter.handleMaterialCheck(this.owner, finishCallback, (CheckMaterialModel) result);
    }
}
