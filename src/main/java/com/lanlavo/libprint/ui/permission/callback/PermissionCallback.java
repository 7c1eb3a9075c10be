/*
 * Defines the callback that a permission request reports to: one success method, and one failure
 * method that carries an error code and a type. It also holds the numeric error codes. Because it
 * extends Serializable, its implementations can be serialized.
 */
package com.lanlavo.libprint.ui.permission.callback;

import java.io.Serializable;

public interface PermissionCallback extends Serializable {
    /**
     * The five codes run from 0 to 4 and are all distinct.
     */
    int ERROR_SUCCESS = 0;
    int ERROR_REQUEST_CANCELED = 1;
    int ERROR_TYPE_ERROR = 2;
    int ERROR_PERMISSION_NOT_GRANTED = 3;//权限被拒绝
    int ERROR_PERMISSION_NOT_GRANTED_GO_TO_APP_DETAIL = 4;//权限已拒绝且不再询问

    /**
     * 获取权限的结果回调
     */
    void onGetPermissionSuccess();

    /**
     * 获取权限失败
     *
     * @param code {@link PermissionCallback#ERROR_REQUEST_CANCELED
     *             PermissionCallback.ERROR_REQUEST_CANCELED(用户拒绝？)
     *             } {@link PermissionCallback#ERROR_TYPE_ERROR
     *             PermissionCallback.ERROR_TYPE_ERROR
     *             }
     */
    void onGetPermissionFailed(int code, int type);

}
