// Adapter for the object storage SDK (com.baidubce): the app's upload progress callback takes
// (request, current, total), as the SDK's Android flavour (not served by any registry) has it. The
// served bce-java-sdk reports progress as (current, total, data) through its model
// BosProgressCallback, which this class extends and hands on.
package com.baidubce.services.bos.callback;

public abstract class BosProgressCallback<T> extends com.baidubce.services.bos.model.BosProgressCallback<T> {
    public abstract void onProgress(T request, long currentSize, long totalSize);

    @Override
    public void onProgress(long currentSize, long totalSize, T data) {
        onProgress(data, currentSize, totalSize);
    }
}
