/*
 * Routes string commands to ModuleCommand classes. call looks the name up in a static table that
 * is filled once at class load. It creates a fresh command instance for each call and hands it the
 * parameter and callback. Unknown names, and classes that fail to instantiate, are reported to the
 * callback as -1.
 */
package com.baidu.homework.module;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.module.IModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModuleHomework implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ArrayMap<String, Class<? extends ModuleCommand>> mModuleCommands = new ArrayMap<>();

    @Override
    public void initWithContext(Context context) {

    }

    @Override
    public void release() {

    }

    static {
        mModuleCommands.put("cartoon_share", ShareFileCommand.class);
        mModuleCommands.put("choose_grade", ChooseGradeCommand.class);
        mModuleCommands.put("permissionCheck", PermissionCheckCommand.class);
        mModuleCommands.put("speak_share", SpeakShareCommand.class);
    }

    @Override
    public void call(String cmd, Object param, ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{cmd, param, callback}, this, changeQuickRedirect, false, 19970, new Class[]{String.class, Object.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        Class<? extends ModuleCommand> commandClass = mModuleCommands.get(cmd);
        if (commandClass != null) {
            try {
                // Reflective creation needs an accessible no-argument constructor; any exception
                // is printed and falls through to the -1 report.
                ModuleCommand command = commandClass.newInstance();
                if (command != null) {
                    command.execute(param, callback);
                    // Once a command runs, reporting results is left to that command, so no -1 is
                    // sent even if the command never calls back.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null)
            callback.callback(-1);
    }
}
