// Stand-in for the vendor mobile services SDK (com.huawei.hms / hmf, not served by any registry): told a
// task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
