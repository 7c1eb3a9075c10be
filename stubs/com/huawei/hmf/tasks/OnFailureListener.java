// Stand-in for the vendor mobile services SDK (com.huawei.hms / hmf, not served by any registry): told that a
// task failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
