package com.baidu.homework.permission.api;

import com.yanzhenjie.permission.Action;
import com.dradenor.router.IServiceProvider;

import java.util.List;

/**
 * Router service provider. One of the two callbacks runs for the requested permissions, which are
 * passed as varargs.
 */
public interface IPermissionApplyService extends IServiceProvider {
    /**
     * @param Granted  当权限申请成功后执行的接口
     * @param Denied   当权限申请失败后执行的接口
     * @param permissionsDescList 权限  内容参数
     */
    void checkPermission(Action<List<String>> Granted, Action<List<String>> Denied, String... permissionsDescList);

}
