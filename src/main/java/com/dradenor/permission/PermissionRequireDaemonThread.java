/*
 * Runs its own looper thread that opens a permission activity and waits for the answer through a
 * Messenger. run prepares a Looper, builds a Handler on it, passes a Messenger for that Handler
 * and the permission array to the activity, then loops. When a reply arrives, handleMessage stores
 * the outcome in the two volatile flags and notifies the shared lock, so a thread waiting on that
 * lock can wake and read the flags. exit() quits the looper, which ends run.
 */
package com.dradenor.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  处理权限申请请求的守护线程
 *  启动用于通信的Activity，当用户
 *  回复是否同意权限时，Activity通过Messenger返回用
 *  户权限回复结果
 */
public class PermissionRequireDaemonThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set inside run after Looper.prepare; it stays null until then, and exit() does nothing while
     * it is null.
     */
    private Looper looper;
    private Handler handler;
    private Object lock;
    private Context application;
    private String[] permissions;
    /**
     * Volatile because the looper thread writes these flags and other threads read them through
     * the getters.
     */
    private volatile boolean permissionPass;
    private volatile boolean needExit;
    private Class<? extends PermissionRequireActivity> communicateActivityClass;

    public PermissionRequireDaemonThread(
            Context application,
            Object lock,
            String[] permissions,
            Class<? extends PermissionRequireActivity> communicateActivityClass) {
        this.application = application;
        this.lock = lock;
        this.permissions = permissions;
        this.communicateActivityClass = communicateActivityClass;
    }

    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51243, new Class[0], void.class).isSupported || looper == null) {
            return;
        }
        looper.quit();
    }

    public boolean isNeedExit() {
        return needExit;
    }

    public boolean isPermissionPass() {
        return permissionPass;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, run returns at once: no looper is
        // prepared and no activity is started.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51242, new Class[0], void.class).isSupported) return;
        Looper.prepare();
        looper = Looper.myLooper();
        // The no-argument Handler binds to the calling thread's looper, so it must come after
        // Looper.prepare or construction throws.
        handler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 51244, new Class[]{Message.class}, void.class).isSupported) return;
                // 1：权限通过；-2：需要退出
                permissionPass = msg.what == 1;
                // Each reply resets both flags: what 1 gives pass=true, exit=false; what -2 gives
                // pass=false, exit=true; any other value, such as 0, leaves both false.
                needExit = msg.what == -2;
                PermissionCheck.log("PermissionCheck", "received permission permissionPass : " + permissionPass);
                // Object.notify must be called while holding the lock's monitor, and it wakes only
                // one waiting thread.
                synchronized (lock) {
                    lock.notify();
                }
            }
        };
        Messenger messenger = new Messenger(handler);
        Intent intent = new Intent(application, communicateActivityClass);
        // Needed because the activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PARAM_PERMISSIONS", permissions);
        intent.putExtra("PARAM_MESSENGER", messenger);
        application.startActivity(intent);
        // Blocks here and runs handleMessage for each reply until exit() quits the looper.
        Looper.loop();
    }
}
